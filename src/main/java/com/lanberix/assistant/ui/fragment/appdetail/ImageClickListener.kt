/*
 * Opens an image viewer popup at the clicked image's index within urls. As the viewer moves to
 * another position, it points the popup's source view at the matching child of the fragment's
 * image container.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lanberix.assistant.widget.XppImageLoader
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils

internal class ImageClickListener(private val context: Context, private val img: ImageView, private val urls: List<String>, private val fragment: AppDetailsTailFragment, private val data: List<String>) : View.OnClickListener {
    override fun onClick(v: View) {
        // The view's tag must hold the Int index of the clicked image within urls.
        val position = v.tag as Int
        BMDialogUtils.getImageViewerPopupView(context, img, position, urls, { popupView, targetPosition ->
            popupView.updateSrcView(fragment.baseBinding?.llAppDetailImgContainer?.getChildAt(targetPosition) as ImageView)
        }, XppImageLoader()).show()
    }
}
