/*
 * Holds a user's balance, total income and today's income twice over, once as numbers and once as
 * display strings, with no code linking each pair. No constructor is declared, so fields start at
 * 0 or null until the setters run.
 */
package com.drasalia.basecommonlib.bean;

public class UserIncomeBean {
    private int balance;//账号余额
    /**
     * The only double field; getTotalAmount returns it as double, while the balance and today's
     * amount are int.
     */
    private double totalAmount;//累计收益
    private int todayAmount;//今日收益

    private String balanceStr;//账号余额
    private String totalAmountStr;//累计收益
    private String todayAmountStr;//今日收益

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance() {
        return balance;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTodayAmount(int todayAmount) {
        this.todayAmount = todayAmount;
    }

    public int getTodayAmount() {
        return todayAmount;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setTotalAmountStr(String totalAmountStr) {
        this.totalAmountStr = totalAmountStr;
    }

    public String getTotalamountstr() {
        return totalAmountStr;
    }

    public void setTodayAmountStr(String todayAmountStr) {
        this.todayAmountStr = todayAmountStr;
    }

    public String getTodayAmountStr() {
        return todayAmountStr;
    }
}
