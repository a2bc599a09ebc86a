/*
 * String keys that name the parts of a shared item: its title, content, image, link and ID.
 */
package com.drasalia.basecommonlib.utils;

public class ShareConstants {
    //标题
    public static final String SHARE_TITLE = "share_title";
    //内容
    public static final String SHARE_CONTENT = "share_content";
    //图片
    public static final String SHARE_IMAGE = "share_img";
    //链接地址
    public static final String SHARE_URL = "share_url";
    //分享信息ID
    public static final String SHARE_ID = "share_id";
}
