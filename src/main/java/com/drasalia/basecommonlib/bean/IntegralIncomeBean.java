package com.drasalia.basecommonlib.bean;

import com.drasalia.basecommonlib.utils.AppUtils;

public class IntegralIncomeBean {

    private Integer totalWithdrawalIntegral;//已提現積分
    private Integer scriptIntegral;//剧本积分
    private Integer promotionIntegral;//推广积分
    private Integer amount;

    private String amountStr;

    private Integer id;
    private Integer totalAmount;
    private String totalAmountStr;
    private Integer userId;
    private Integer withdrawalAmount;

    private String withdrawalAmountStr;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * promotionIntegral must be set first, because unboxing null throws NullPointerException. The
     * division is done in double, so 250 gives 2.5. Zero or a negative
     * value gives 0.0.
     */
    public String getPromotionIntegral() {
        return AppUtils.doubleFormat(promotionIntegral > 0 ? promotionIntegral / 100.0 : 0.0);
    }

    public void setPromotionIntegral(Integer promotionIntegral) {
        this.promotionIntegral = promotionIntegral;
    }

    /**
     * The rules of getPromotionIntegral apply here: non-null is required, the division is in double,
     * and a non-positive value gives 0.0.
     */
    public String getScriptIntegral() {
        return AppUtils.doubleFormat(scriptIntegral <= 0 ? 0.0 : scriptIntegral / 100.0);
    }

    public void setScriptIntegral(Integer scriptIntegral) {
        this.scriptIntegral = scriptIntegral;
    }


    /**
     * Both scriptIntegral and promotionIntegral must be non-null. The sum is divided as a double, so
     * 150 + 99 = 249 gives 2.49.
     */
    public String getTotalIntegral() {///总积分
        return AppUtils.doubleFormat((scriptIntegral + promotionIntegral) <= 0 ? 0.0 : (scriptIntegral + promotionIntegral) / 100.0);
    }

    /**
     * Returns a formatted string even though the setter takes an Integer. The same null,
     * division and non-positive rules apply.
     */
    public String getTotalAmount() {
        return AppUtils.doubleFormat(totalAmount <= 0 ? 0.0 : totalAmount / 100.0);
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmountStr() {
        return totalAmountStr;
    }

    public void setTotalAmountStr(String totalAmountStr) {
        this.totalAmountStr = totalAmountStr;
    }

    /**
     * The same null, division and non-positive rules apply. For example, 99 gives 0.99.
     */
    public String getTotalWithdrawalIntegral() {
        return AppUtils.doubleFormat(totalWithdrawalIntegral <= 0 ? 0.0 : totalWithdrawalIntegral / 100.0);
    }

    public void setTotalWithdrawalIntegral(Integer totalWithdrawalIntegral) {
        this.totalWithdrawalIntegral = totalWithdrawalIntegral;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(Integer withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public String getWithdrawalAmountStr() {
        return withdrawalAmountStr;
    }

    public void setWithdrawalAmountStr(String withdrawalAmountStr) {
        this.withdrawalAmountStr = withdrawalAmountStr;
    }
}
