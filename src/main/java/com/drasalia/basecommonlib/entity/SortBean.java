/*
 * Holds a single letters string, written by setLetters and read back by getLetters unchanged.
 */
package com.drasalia.basecommonlib.entity;

public class SortBean {

    private String letters;


    public void setLetters(String sortString) {
        this.letters = sortString;
    }

    public String getLetters() {
        return this.letters;
    }
}
