// Stand-in for BackgroundLibrary (com.noober.background): no registry here serves it.
package com.noober.background;

import android.content.Context;

/**
 * The library reads bl_* shape attributes from layouts through a LayoutInflater factory. The
 * layouts here carry no bl_* attributes, so inject has nothing to install.
 */
public class BackgroundLibrary {

    public static void inject(Context context) {
    }
}
