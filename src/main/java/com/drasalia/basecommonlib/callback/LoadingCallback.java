/*
 * LoadSir loading state whose layout holds a CommonProgressBar that animates only while the state
 * is in use.
 */
package com.drasalia.basecommonlib.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.widget.refreshload.CommonProgressBar;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {

        return R.layout.loadsir_layout_loading;
    }

    /**
     * Found and started in onViewCreate, then stopped in onDetach, so onDetach expects
     * onViewCreate to have run first.
     */
    private CommonProgressBar mLoadimg;

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        mLoadimg = view.findViewById(R.id.loadimg);
        // Starts the animation as soon as the view exists, so the bar is already moving when the
        // loading state appears.
        mLoadimg.startProgress();
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mLoadimg.stopAnim();
    }
}
