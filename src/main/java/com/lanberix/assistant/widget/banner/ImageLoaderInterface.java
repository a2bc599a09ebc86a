package com.lanberix.assistant.widget.banner;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * T must match the view createImageView returns, because Banner uses the loader as a raw type.
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
