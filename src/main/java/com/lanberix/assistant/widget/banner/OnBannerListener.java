package com.lanberix.assistant.widget.banner;

public interface OnBannerListener {
    /**
     * position is the index in the list passed to setImages.
     */
    void OnBannerClick(int position);
}
