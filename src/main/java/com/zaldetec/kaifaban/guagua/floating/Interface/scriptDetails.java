/*
 * Holds one script's listing details, such as name, id, version, price and last update time, in
 * package-visible fields with no behavior.
 */
package com.zaldetec.kaifaban.guagua.floating.Interface;

public class scriptDetails {
    String name;
    String sid;
    String version;
    String url;
    String working;
    //脚本价格
    String fee;
    String admin;
    //最后更新时间
    String updatetime;
    String brand;
    String model;
    String day;
    String week;
    String month;
    String fbl;

    String endDate;
    int ppd;
}
