package com.drasalia.basecommonlib.bean;

/**
 * The script info of one game, for the download-game screen.
 */
public class HotGameInfoBean {
}
