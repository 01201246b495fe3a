/*
 * Reads a text file from the app's assets into one String. The file's lines are joined with no
 * separator, so the line breaks are lost. Both readers decode with the platform default charset.
 */
package com.bradano.thirtymin.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonUtil {
    /**
     * Trims the result. On an IOException it empties the buffer, so a failed read returns "" and
     * never partial text.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Catches any Exception and keeps the lines read so far, so a failure partway returns partial
     * text. Building the result with += copies the whole string for each line.
     */
    public static String getFromAssets(Context context, String fileName) {
        String Result = "";
        try (InputStreamReader inputReader = new InputStreamReader(
                    context.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }


}
