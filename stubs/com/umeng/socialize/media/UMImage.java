// Stand-in for Umeng share (com.umeng.socialize): no registry here serves it; it shares through the
// platform apps installed on the device with a plain intent and sends nothing anywhere itself.
package com.umeng.socialize.media;

import android.content.Context;

/** A thumbnail given by URL. */
public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
