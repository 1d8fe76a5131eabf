package com.ralretro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats the current device date to the given pattern.
     */
    public static String formatCurrentDate(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date());
    }


    /**
     * Parses a date string (assumed yyyy-MM-dd) and returns a Calendar instance set to that date.
     */
    public static Calendar parseDateToCalendar(String dateStr) {
        // On a parse failure or a null date the Calendar still holds the current date and time, so
        // callers can't tell a bad input from today.
        Calendar calendar = Calendar.getInstance();
        // A new SimpleDateFormat per call, because instances keep mutable state and are not
        // thread-safe. Parsing is lenient, so "2025-02-30" rolls over to 2 March, and trailing
        // text after the date is ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = format.parse(dateStr);
            if (date != null) {
                calendar.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }


    /**
     * Reformats a date string from "yyyy-MM-dd" to "dd-MM-yyyy".
     */
    public static String reformatDateDashed(String dateStr) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            Date date = originalFormat.parse(dateStr);
            if (date != null) {
                return targetFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable input comes back unchanged, still in yyyy-MM-dd form.
        return dateStr;
    }


    /**
     * Formats a date string (original format "yyyy-MM-dd") to a format like "d MMM yyyy" (e.g., "5 Feb 2025").
     */
    public static String formatDateMonthName(String dateStr) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // "MMM" uses the default locale, so the month abbreviation follows the device language.
        SimpleDateFormat targetFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        try {
            Date date = originalFormat.parse(dateStr);
            if (date != null) {
                return targetFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * Formats a date string from "yyyy-MM-dd" to "dd/MM/yyyy".
     */
    public static String formatDateSlashed(String dateStr) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            Date date = originalFormat.parse(dateStr);
            if (date != null) {
                return targetFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }
}
