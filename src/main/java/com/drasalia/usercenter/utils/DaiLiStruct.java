package com.drasalia.usercenter.utils;

import java.util.List;

/**
 * One agent card package: its price in fen and its quantity tiers; nums, discounts and shows are
 * filled in step, one index per tier.
 */
public class DaiLiStruct {
    public int id;
    public String name;
    /**
     * The price is in fen: 1990 means 19.90 yuan.
     */
    public int price;
    public List<Integer> nums;
    public List<Integer> discounts;
    public List<String> shows;
}
