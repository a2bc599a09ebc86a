/*
 * Callback through which the popups report the tapped menu entry by its view id.
 */
package com.lanberix.assistant.cloudphone.ui.view.popup;

public interface OnPopupWindowViewClickListener {
    void onClick(int id);
}
