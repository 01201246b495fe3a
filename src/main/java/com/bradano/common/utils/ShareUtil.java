/*
 * Wraps one private SharedPreferences file named "Sysini" for storing and reading strings, ints,
 * booleans and #-joined string arrays; every write commits synchronously through a single shared
 * Editor.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Context context;

	public ShareUtil(Context context) {
		this.context = context;
		sp = this.context.getSharedPreferences("Sysini", Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	// 存数据
	public void SetContent(String name, String value) {
		editor.putString(name, value);
		editor.commit();
	}
	// 存数据Int
	public void SetIntContent(String name, int value) {
		editor.putInt(name, value);
		editor.commit();
	}
	// 设置状态保存boolean
	public void SetStatus(String name, boolean value) {
		editor.putBoolean(name, value);
		editor.commit();
	}
	// 获取状态保存boolean
	public boolean GetStatus(String name) {
		return sp.getBoolean(name, false);
	}

	// 获取状态保存boolean
	public boolean GetStatusDefTrue(String name) {
		return sp.getBoolean(name, true);
	}

	// 取出数据保存在字符串当中
	public String GetContent(String name) {
		return sp.getString(name, "");
	}
	// 取出数据保存在字符串当中Int
	public int GetIntContent(String name) {
		// A missing key reads as 1, not 0.
		return sp.getInt(name, 1);
	}
	// 删除数据
	public void RemoveContent(String name) {
		editor.remove(name);
		editor.commit();
	}
	// 删除所有数据
	public void ClearContent() {
		editor.clear();
		editor.commit();
	}

	/**
	 * 获取保存的数组数据
	 * @param name
	 */
	public String[] getContentArray(String name){
		String spContent = sp.getString(name, "");
		// String.split drops trailing empty strings, so a value saved as "a#b#" comes back as
		// {"a","b"}; an element that itself contained "#" comes back split into several.
		return spContent.split("#");
	}

	/**
	 * 存一个数组
	 */
	public void setContentArray(String name,String[] sa){
		String spContent = "";
		// A null or empty array writes nothing and leaves any earlier value under the key
		// unchanged.
		if (sa!= null && sa.length >0 ) {
			for (String s : sa) {
				spContent = spContent+s;
				spContent = spContent+"#";
			}
			editor.putString(name, spContent);
			editor.commit();
		}
	}
}
