/*
 * Pairs a card type with its total price, both plain ints given at construction and still
 * changeable through setters; there is no no-argument constructor, so both values must be supplied
 * up front.
 */
package com.drasalia.basecommonlib.bean;

public class SignScriptCardData {

    private int cardType;
    private int totalPrice;  //金额

    public SignScriptCardData(int cardType, int totalPrice) {
        this.cardType = cardType;
        this.totalPrice = totalPrice;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
