/*
 * Describes a navigation request: which page to open plus optional parameters. The static
 * factories each build a fresh event, set toPage and fill only the fields that page reads; all
 * other fields keep their Java defaults. For example, toGame("abc") gives toPage 5 and
 * otherParameters "abc", with vipState 0, isGameJump false and scriptId null.
 */
package com.drasalia.basecommonlib.event;

public class GotoPageEvent {

    public static final int PAGE_HOME = 0;
    public static final int PAGE_MINE = 1;
    public static final int PAGE_INTEGRAL = 2;
    public static final int PAGE_PROMOTE = 3; // 推广
    public static final int PAGE_VIP = 4;
    public static final int PAGE_GAME = 5;
    public static final int PAGE_WOOL = 6; // 薅羊毛
    public static final int PAGE_INTEGRAL_PAY = 7; // 积分充值

    public static final int PAGE_BUY_ALONE_SCRIPT = 8; // 跳转到独立购买下单页面
    // 跳转到某一页面-应用主页
    private int toPage = PAGE_HOME;
    // 跳转至会员中心时的参数，是否是游戏跳转来的
    //vipState 1：表示游戏跳转来的  2:未实名  3:未开通VIP 4:已过期 5：已过期并且余额不足
    //isGameJump  true 表示游戏跳转   false 表示其它页面跳转来的
    private int vipState;
    /**
     * Only toVipPage sets this field; events from the other factories leave it false.
     */
    private boolean isGameJump;
    //扩展参数，如跳转至推广中心时为推广数据，其它情况为游戏名
    private String otherParameters;
    //脚本id
    private String scriptId;

    public String getScriptId() {
        return scriptId;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public boolean isGameJump() {
        return isGameJump;
    }

    public void setGameJump(boolean gameJump) {
        isGameJump = gameJump;
    }

    public String getOtherParameters() {
        return otherParameters;
    }

    public void setOtherParameters(String otherParameters) {
        this.otherParameters = otherParameters;
    }

    public int getToPage() {
        return toPage;
    }

    public void setToPage(int toPage) {
        this.toPage = toPage;
    }

    public int getVipState() {
        return vipState;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    // vipState 1：表示游戏跳转来的  2:未实名  3:未开通VIP 4:已过期
    // isGameJump  true 表示游戏跳转   false 表示其它页面跳转来的
    public static GotoPageEvent toVipPage(int vipState, boolean isGameJump, String gameName) {
        // Fills vipState, isGameJump and the game name together, so a VIP-page event never arrives
        // with only some of them set.
        GotoPageEvent gotoPageEvent = new GotoPageEvent();
        gotoPageEvent.setVipState(vipState);
        gotoPageEvent.setToPage(PAGE_VIP);
        gotoPageEvent.setGameJump(isGameJump);
        gotoPageEvent.setOtherParameters(gameName);
        return gotoPageEvent;
    }

    /**
     * Stores the game name in otherParameters, the shared free-form slot; toPage is 5.
     */
    public static GotoPageEvent toGame(String gameName) {
        GotoPageEvent gotoPageEvent = new GotoPageEvent();
        gotoPageEvent.setToPage(PAGE_GAME);
        gotoPageEvent.setOtherParameters(gameName);
        return gotoPageEvent;
    }

    /**
     * This factory and the three after it differ only in the page constant. All four pass the
     * promote string through unchanged as otherParameters.
     */
    public static GotoPageEvent toMyIntegralPage(String memberPromoteString) {
        GotoPageEvent gotoPageEvent = new GotoPageEvent();
        gotoPageEvent.setToPage(PAGE_INTEGRAL);
        gotoPageEvent.setOtherParameters(memberPromoteString);
        return gotoPageEvent;
    }

    public static GotoPageEvent toPromotePage(String memberPromoteString) {
        GotoPageEvent gotoPageEvent = new GotoPageEvent();
        gotoPageEvent.setToPage(PAGE_PROMOTE);
        gotoPageEvent.setOtherParameters(memberPromoteString);
        return gotoPageEvent;
    }

    public static GotoPageEvent toWoolColumn(String memberPromoteString) {
        GotoPageEvent gotoPageEvent = new GotoPageEvent();
        gotoPageEvent.setToPage(PAGE_WOOL);
        gotoPageEvent.setOtherParameters(memberPromoteString);
        return gotoPageEvent;
    }

    public static GotoPageEvent toIntegralPay(String memberPromoteString) {
        GotoPageEvent gotoPageEvent = new GotoPageEvent();
        gotoPageEvent.setToPage(PAGE_INTEGRAL_PAY);
        gotoPageEvent.setOtherParameters(memberPromoteString);
        return gotoPageEvent;
    }

    /**
     * The only factory that sets scriptId. It pairs scriptId with page 8 and the promote string.
     */
    public static GotoPageEvent toBuyScript(String memberPromoteString,String scriptId) {
        GotoPageEvent gotoPageEvent = new GotoPageEvent();
        gotoPageEvent.setToPage(PAGE_BUY_ALONE_SCRIPT);
        gotoPageEvent.setOtherParameters(memberPromoteString);
        gotoPageEvent.setScriptId(scriptId);
        return gotoPageEvent;
    }
}
