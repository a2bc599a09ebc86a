/*
 * Holds a list of strings and one URL string with plain accessors. The setter keeps the caller's
 * list reference, and both fields are null until set.
 */
package com.drasalia.basecommonlib.bean;

import java.util.List;

public class ReviewBean {

    private List<String> reviewFlavor;
    private String reviewUrl;

    public List<String> getReviewFlavor() {
        return reviewFlavor;
    }

    public void setReviewFlavor(List<String> reviewFlavor) {
        this.reviewFlavor = reviewFlavor;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }

    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }


}
