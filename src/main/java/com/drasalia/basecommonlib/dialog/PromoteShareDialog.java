package com.drasalia.basecommonlib.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BMToast;
import com.drasalia.basecommonlib.utils.ZxingUtils;

/**
 * Shares the user's promotion link, as text (copy text plus link) or as a QR code of the link.
 */
public class PromoteShareDialog extends DialogFragment {

    private static final String KEY_COPY = "copy";
    private static final String KEY_LINK = "link";
    private static final String KEY_QR = "qr";

    public static PromoteShareDialog createTextShare(String copy, String link) {
        return create(copy, link, false);
    }

    public static PromoteShareDialog createQrCodeShare(String copy, String link) {
        return create(copy, link, true);
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they survive when the system
     * recreates the fragment.
     */
    private static PromoteShareDialog create(String copy, String link, boolean qrCode) {
        PromoteShareDialog dialog = new PromoteShareDialog();
        Bundle args = new Bundle();
        args.putString(KEY_COPY, copy);
        args.putString(KEY_LINK, link);
        args.putBoolean(KEY_QR, qrCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The "" default applies when the key is missing or mapped to null, so copy and link are
        // non-null from here on.
        String copy = args.getString(KEY_COPY, "");
        String link = args.getString(KEY_LINK, "");
        String shareText = (copy == null ? "" : copy) + link;
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView text = new TextView(requireContext());
        text.setText(copy);
        layout.addView(text);
        if (args.getBoolean(KEY_QR)) {
            ImageView qr = new ImageView(requireContext());
            // The bitmap is 200 dp square in pixels, for example 600 px at density 3.0. This
            // matches the view's layout size, so the code is not scaled.
            Bitmap bitmap = ZxingUtils.createQRCode(link, (int) (200 * density));
            qr.setImageBitmap(bitmap);
            layout.addView(qr, new LinearLayout.LayoutParams((int) (200 * density), (int) (200 * density)));
        } else {
            TextView linkView = new TextView(requireContext());
            linkView.setText(link);
            linkView.setTextIsSelectable(true);
            layout.addView(linkView);
        }

        Button copyButton = new Button(requireContext());
        copyButton.setText("复制链接");
        copyButton.setOnClickListener(v -> {
            // Copies the whole share text, not only the link. The toast shows only when copying
            // succeeds, but the dialog closes either way.
            if (AppUtils.copy(shareText)) {
                BMToast.show(requireContext(), "复制成功");
            }
            dismiss();
        });
        layout.addView(copyButton);

        Button shareButton = new Button(requireContext());
        shareButton.setText("分享");
        shareButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The chooser asks for the target app each time. Dismissing only after startActivity
            // keeps the fragment attached while the intent launches.
            startActivity(Intent.createChooser(intent, "分享"));
            dismiss();
        });
        layout.addView(shareButton);
        return layout;
    }
}
