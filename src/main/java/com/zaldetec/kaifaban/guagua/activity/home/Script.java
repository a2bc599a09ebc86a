/*
 * Plain data holder for one script record, with public fields that callers read and write
 * directly. Most numeric fields default to 0 and most text fields to an empty string. Nothing here
 * validates the values or keeps fields consistent with one another.
 */
package com.zaldetec.kaifaban.guagua.activity.home;

public class Script {
    public int id = 0;			//Id
    public int gid = 0;			//所属游戏Id
    public int uid = 0;			//管理员Id
    public String nickName = "";		//管理员昵称
    public int studentsLevel = 0;	//管理员星级
    public String name = "";			//脚本名
    public int fee = 0;			//0:免费  1:收费
    public int price = 0;		//脚本价格
    /**
     * Times are kept as plain strings; no format is parsed or checked here.
     */
    public String uploadTime = "";
    public String updateTime = "";
    public int userNum = 0;		//脚本用户数
    public int scriptMoney = 0;	//脚本收益
    public int badNum = 0;		//差评数
    public int goodNum = 0;		//好评数
    public int state = 0;		//状态 0：未上传 1：已上传 2：待审核
    public int audit = 0;			//请求审核记录
    public String note = "";			//审核通知
    public String introduce = ""; 			//脚本介绍
    public int isGood = 0;
    public int isBad = 0;
    public String gameName = "";
    public String url = "";
    public int userPeasMax = 0;	//用户限制豆子数
    public int userPeasNum = 0;	//用户剩余豆子
    public int testTime = 0;	//试用时长
    public String agent = "";
    public String endTime = "";
    public int vipExp = 0;

    public String avaterUrl = "";
    public String gameIcon = "";
    /**
     * Unlike the earlier string fields, this one, createTime and lastModifiedTime start as null,
     * so readers must allow for null when they are never set.
     */
    public String scriptEndTime;

    public int hotState;
    public long trialTime = 0;// 高级试用时长
    public boolean isBuyAloneScript = false;//单独购买脚本
    public String monthCardPriceStr = "";
    public boolean buyIsOrNot = false;
    //判断该脚本是否点赞
    public int likeIsOrNot;
    //点赞总数
    public int totalLike;
    //无界模式
    public int rootModel;
    //超清分辨率
    public int highQuality;
    //沙盒
    public int sandbox;
    //创建时间
    public String createTime;
    //修改文件时间
    public String lastModifiedTime;
    //多开
    public int trial;
    //防封
    public int obstacles;

    @Override
    public String toString() {
        // Prints only the fields from id through vipExp; fields declared after vipExp, such as
        // avaterUrl, trialTime and sandbox, are left out of the text.
        return "Script{" +
                "id=" + id +
                ", gid=" + gid +
                ", uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", studentsLevel=" + studentsLevel +
                ", name='" + name + '\'' +
                ", fee=" + fee +
                ", price=" + price +
                ", uploadTime='" + uploadTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userNum=" + userNum +
                ", scriptMoney=" + scriptMoney +
                ", badNum=" + badNum +
                ", goodNum=" + goodNum +
                ", state=" + state +
                ", audit=" + audit +
                ", note='" + note + '\'' +
                ", introduce='" + introduce + '\'' +
                ", isGood=" + isGood +
                ", isBad=" + isBad +
                ", gameName='" + gameName + '\'' +
                ", url='" + url + '\'' +
                ", userPeasMax=" + userPeasMax +
                ", userPeasNum=" + userPeasNum +
                ", testTime=" + testTime +
                ", agent='" + agent + '\'' +
                ", endTime='" + endTime + '\'' +
                ", vipExp=" + vipExp +
                '}';
    }
}
