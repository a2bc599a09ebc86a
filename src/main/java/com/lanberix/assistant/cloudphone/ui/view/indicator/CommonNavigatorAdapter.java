package com.lanberix.assistant.cloudphone.ui.view.indicator;

import android.content.Context;

/**
 * Supplies the navigator's titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Number of pages, and so of titles the navigator shows.
     */
    public abstract int getCount();

    /**
     * A new title view for the page at index.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
