/*
 * Maps an experience total to a discount percentage that falls in steps of 2, from 100 down to 80,
 * as exp crosses fixed thresholds.
 */
package com.zaldetec.kaifaban.guagua.floating.Interface;

public class luckUtil {
    //经验等级的对应的折扣
    public static int expToDiscount(int exp) {
        int discount = 100;

        // Each bound is exclusive: exp 2500 falls into the next band and gets 96, and negative exp
        // gets 100.
        if (exp < 1000) {
            discount = 100;
        } else if (exp < 2500) {
            discount = 98;
        } else if (exp < 7000) {
            discount = 96;
        } else if (exp < 20000) {
            discount = 94;
        } else if (exp < 50000) {
            discount = 92;
        } else if (exp < 80000) {
            discount = 90;
        } else if (exp < 150000) {
            discount = 88;
        } else if (exp < 250000) {
            discount = 86;
        } else if (exp < 500000) {
            discount = 84;
        } else if (exp < 999999) {
            // 999999 itself and anything above it yields the floor of 80.
            discount = 82;
        } else {
            discount = 80;
        }

        return discount;
    }
}
