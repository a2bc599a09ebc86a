// Stand-in for XPopup (com.lxj.xpopup): no registry here serves it.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
