/*
 * Holds two integer totals and a list of card entries. Each entry is a nested holder of prices, an
 * id, a point count and a name, and every accessor is a plain read or write.
 */
package com.drasalia.basecommonlib.bean;

import java.util.List;

public class IntegralCardBean {
    private int mixAmount;
    /**
     * Stays null until setIntegralCards runs, so callers that iterate it must check for null
     * first.
     */
    private List<IntegralCards> integralCards;
    private int moneyChang;

    public int getMixAmount() {
        return mixAmount;
    }

    public void setMixAmount(int mixAmount) {
        this.mixAmount = mixAmount;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getIntegralCards, which returns the same reference.
     */
    public void setIntegralCards(List<IntegralCards> integralCards) {
        this.integralCards = integralCards;
    }

    public List<IntegralCards> getIntegralCards() {
        return integralCards;
    }

    public void setMoneyChang(int moneyChang) {
        this.moneyChang = moneyChang;
    }

    public int getMoneyChang() {
        return moneyChang;
    }

    /**
     * A static nested entry, so it can be created without an outer instance, and none of its int
     * fields are range-checked.
     */
    public static class IntegralCards {
        private int discountPrice;
        private int id;
        private int integral;
        private String name;
        private int totalPrice;

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }
        public int getDiscountPrice() {
            return discountPrice;
        }

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }
        public void setIntegral(int integral) {
            this.integral = integral;
        }
        public int getIntegral() {
            return integral;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }
        public int getTotalPrice() {
            return totalPrice;
        }
    }
}
