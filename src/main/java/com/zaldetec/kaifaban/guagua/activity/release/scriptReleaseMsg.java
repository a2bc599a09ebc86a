/*
 * Holds one script's release info, filled by httpRead.getReleaseMsg with numeric fields stored as
 * text.
 */
package com.zaldetec.kaifaban.guagua.activity.release;

//脚本发布信息
public class scriptReleaseMsg {

	public String id;
	public String name;
	public String gameid;
	public String stage;
	public String fee_type;
	public String fee_price;
	public String introduce;
	public String uid;
	public String testTime;
	/**
	 * Defaults to empty so an absent tui_guang reads as "".
	 */
	public String tuiGuang = "";
}
