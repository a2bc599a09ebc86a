/*
 * Event carrying a scroll action code: one of the three constants, or 0 by default.
 */
package com.drasalia.basecommonlib.entity;

public class HomeScollEvent {
    public final static int PAGE_SCOLL_DOWN=1;
    public final static int PAGE_SCOLL_TO_TOP=2;
    public final static int EVENT_SCOLL_TO_TOP=3;
    public int flag=0;
    public HomeScollEvent(int flag){
        this.flag=flag;
    }
}
