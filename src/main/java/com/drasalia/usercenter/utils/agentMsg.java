package com.drasalia.usercenter.utils;

/**
 * One activation code of an agent purchase; soldUser 0 means not activated yet.
 */
public class agentMsg {
    /**
     * Both start empty, not null, so they can be put on a view without a check.
     */
    public String cardNum = "";
    public String soldTime = "";
    public int soldUser;
}
