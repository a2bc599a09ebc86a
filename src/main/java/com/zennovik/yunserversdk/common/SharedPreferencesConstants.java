/*
 * String keys for SharedPreferences entries. KEY_APP_CHANNEL is where RequestBase caches the
 * channel it reads from the channel file, and the key has the same text as that file's name.
 */
package com.zennovik.yunserversdk.common;

public class SharedPreferencesConstants {

    /**
     * uuid key
     */
    public static final String KEY_UUID = "key_uuid";

    /**
     * ucid key
     */
    public static final String KEY_UCID = "save_user_info_ucid";

    /**
     * 屏蔽的app渠道
     */
    public static final String KEY_APP_CHANNEL = "channel.name";

    /**
     * 获取应用列表最后更新时间 key
     */
    public static final String KEY_LAST_UPDATE_TIME = "request_apps_last_update_time";

    /**
     * 订单id key
     */
    public static final String KEY_ORDER_ID = "order_id";
}
