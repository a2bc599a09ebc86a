package com.drasalia.basecommonlib.utils;

/**
 * A plain static field: anything that reads it before init sees 0.
 */
public class BaseConstants {
    // environment chosen by BmConstants.init
    public static int CURRENT_NETWORK;
}
