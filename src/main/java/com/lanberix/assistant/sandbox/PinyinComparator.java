/*
 * Orders SortBean items by their letters string for a pinyin-sorted list.
 */
package com.lanberix.assistant.sandbox;

import com.drasalia.basecommonlib.entity.SortBean;

import java.util.Comparator;

/**
 * 功能：拼音比较
 */
public class PinyinComparator  implements Comparator<SortBean> {

    public int compare(SortBean o1, SortBean o2) {
        // "@" sorts before everything and "#" after everything, so "@" < "A" < "Z" < "#"; other
        // letters use plain String order.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")|| o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }

}
