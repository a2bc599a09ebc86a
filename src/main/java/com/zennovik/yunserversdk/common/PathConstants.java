/*
 * Holds the channel file name that RequestBase resolves under external storage.
 */
package com.zennovik.yunserversdk.common;

public class PathConstants {
     //渠道信息
     public static final String APP_CHANNEL_FILE = "channel.name";
}
