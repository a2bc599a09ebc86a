/*
 * LoadSir state shown on a timeout, supplying its layout resource from onCreateView.
 */
package com.drasalia.basecommonlib.callback;

import com.kingja.loadsir.callback.Callback;
import com.drasalia.basecommonlib.R;

public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_layout_timout;
    }
}
