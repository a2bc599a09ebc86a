/*
 * Shows the official website QR code, which BmImageLoader loads from the address held in
 * BmConstant, along with a close icon that dismisses the dialog.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;
import android.widget.ImageView;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;

public class OfficialWebsiteDialog extends BaseFragmentDialog {

    @Override
    public int setLayout() {
        return R.layout.dialog_official_website;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
        BmImageLoader.displayImage(getContext(), BmConstant.QRCODE_OFFICIAL_WEBSITE,iv_qrcode);
    }
}
