// Stand-in for LoadSir (com.kingja.loadsir): no registry here serves it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Changes a state's view (text, image) before it is shown. */
public interface Transport {
    void order(Context context, View view);
}
