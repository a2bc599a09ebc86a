/*
 * Serializable holder for a list of OrderInfoRespone entries and an int lastOrderIndex, set and
 * read through plain accessors.
 */
package com.zalrezo.ddysdk.order.base.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderlistResponeInfo implements Serializable {
    // =============== Properties ==================================================

    private int lastOrderIndex;

    private ArrayList<OrderInfoRespone> OrderList;

    public int getLastOrderIndex() {
        return lastOrderIndex;
    }

    public void setLastOrderIndex(final int lastOrderIndex) {
        this.lastOrderIndex = lastOrderIndex;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setOrderList is called.
     */
    public ArrayList<OrderInfoRespone> getOrderList() {
        return OrderList;
    }

    public void setOrderList(final ArrayList<OrderInfoRespone> orderList) {
        OrderList = orderList;
    }

}
