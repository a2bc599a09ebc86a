/*
 * LoadSir state for empty content; onCreateView returns the layout resource this state shows.
 */
package com.drasalia.basecommonlib.callback;

import com.kingja.loadsir.callback.Callback;
import com.drasalia.basecommonlib.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_layout_empty;
    }


}
