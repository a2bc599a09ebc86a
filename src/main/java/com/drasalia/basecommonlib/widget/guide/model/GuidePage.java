package com.drasalia.basecommonlib.widget.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a newbie guide: the views it highlights and their hints.
 */
public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        // Null views are skipped, so a page can be built from views that may not exist. Returns
        // this for chaining.
        if (view != null) {
            highLights.add(new HighLight(view, shape, round, padding, relativeGuide));
        }
        return this;
    }

    public List<HighLight> getHighLights() {
        // The list itself, not a copy. Changes to it change the page.
        return highLights;
    }
}
