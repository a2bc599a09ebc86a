package com.drasalia.basecommonlib.download.bean;

/**
 * One reward record from sharing.
 */
public class ShareRewardBean {
}
