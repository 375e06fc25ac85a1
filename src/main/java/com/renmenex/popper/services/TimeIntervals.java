/*
 * Holds interval lengths in milliseconds and a slot for a time listener.
 */
package com.renmenex.popper.services;

public final class TimeIntervals {

    /**
     * These are products of int literals. The largest, 86,400,000 for a day, fits in an int before
     * widening to long.
     */
    public static long dayMillis = 1000 * 60 * 60 * 24;
    public static long halfDayMillis = 1000 * 60 * 60 * 12;
    public static long hourMillis = 1000 * 60 * 60;
    public static long halfHourMillis = 1000 * 60 * 30;
    public static long quarterHourMillis = 1000 * 60 * 15;


    public interface TimeListener{};

    private static TimeListener listener;


    /**
     * Sets the listener
     * @param listener the listener
     */
    public static void setListener(TimeListener listener){
        TimeIntervals.listener = listener;
    }
}
