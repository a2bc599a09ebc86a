// Stand-in for StatusView (com.shehuan.statusview): no registry here serves it.
package com.shehuan.statusview;

/** Called with the views of a status layout each time that layout is shown. */
public interface StatusViewConvertListener {
    void onConvert(ViewHolder viewHolder);
}
