/*
 * A Lottie view that shows a download count by replacing the animation's text "2" through a
 * TextDelegate. It plays while the count is positive and stops when it is not.
 */
package com.drasalia.basecommonlib.view

import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate

class CustomLottieView : LottieAnimationView {
    private val TAG = "CustomLottieView"
    /**
     * Created with this view so the delegate can invalidate it when its text changes; it is
     * registered in the constructor.
     */
    private val textDelegate = TextDelegate(this)

    fun setDownloadCount(count: Int) {
        if(count>0){
            textDelegate.setText("2", "" + count)
            // This check avoids restarting playback from the beginning on every count update.
            if (!isAnimating) {
                playAnimation()
            }
        }else{
            cancelAnimation()
            // A zero or negative count stops and rewinds to frame 0, leaving the text mapping as
            // it was.
            frame=0
        }
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setTextDelegate(textDelegate)
        // Starts with "2" mapped to empty text, so no number shows before a count is set.
        textDelegate.setText("2", "")
    }
}
