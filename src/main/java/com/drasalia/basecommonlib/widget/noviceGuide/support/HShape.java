package com.drasalia.basecommonlib.widget.noviceGuide.support;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Shape of a highlighted area.
 */
@IntDef({HShape.RECTANGLE, HShape.OVAL, HShape.CIRCLE})
@Retention(RetentionPolicy.SOURCE)
public @interface HShape {
    // The IntDef is source-only, so any int is accepted at runtime. NoviceGuideView draws unknown
    // values as rectangles.
    int RECTANGLE = 0;
    int OVAL = 1;
    int CIRCLE = 2;
}
