package com.bradano.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Times as text: now, a time's seconds, and the times of day between two.
 */
public class MyTime {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public static String getTime() {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    /** The seconds since 1970 of a yyyy-MM-dd HH:mm:ss time (0 when it isn't one). */
    public static long getStringToDate(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The times of day (HH:mm) from start to end, both included, every stepSeconds. */
    public static List<String> getStringToDate(String start, String end, long stepSeconds) {
        List<String> times = new ArrayList<>();
        int from = minutes(start), to = minutes(end);
        for (long m = from; m <= to; m += stepSeconds / 60) {
            times.add(String.format(Locale.CHINA, "%02d:%02d", m / 60, m % 60));
        }
        return times;
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
