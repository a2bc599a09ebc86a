package com.zaldetec.kaifaban.guagua.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Read-only five-star score of a game; setStar takes the number of stars, halves included.
 */
public class RatingBar2 extends AppCompatRatingBar {
    public RatingBar2(Context context) {
        this(context, null);
    }

    public RatingBar2(Context context, AttributeSet attrs) {
        // The small style is passed as the default, so XML attributes still apply; the next three
        // calls then override them.
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
    }

    public void setStar(float star) {
        // Out-of-range input is clamped, so 7 shows 5 stars and -1 shows none. Ratings snap to
        // half stars: 3.7 shows 3.5.
        setRating(Math.max(0f, Math.min(5f, star)));
    }
}
