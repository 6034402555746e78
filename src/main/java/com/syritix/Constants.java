package com.syritix;

/**
 * Constants used throughout the application.
 */
public class Constants {


    // Unit Constants
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * This is 3,600,000 ms, and a day is 86,400,000 ms, both within int range.
     */
    public static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final int MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

}
