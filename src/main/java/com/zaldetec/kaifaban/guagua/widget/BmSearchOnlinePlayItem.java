package com.zaldetec.kaifaban.guagua.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.utils.PageJumpUtil;

/**
 * Header of the search results that opens the play-online page.
 */
public class BmSearchOnlinePlayItem extends AppCompatTextView {
    public BmSearchOnlinePlayItem(Context context) {
        this(context, null);
    }

    public BmSearchOnlinePlayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp on every side. At density 2.0 that is 24px; fractions are truncated.
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(15);
        setTextColor(Color.rgb(0x33, 0x33, 0x33));
        setText("在线玩");
        // This differs from the mini-game item only in the URL and the text. The page title
        // repeats the label, so change both together.
        setOnClickListener(v -> PageJumpUtil.INSTANCE.goWebView(getContext(), BmConstants.PlayOfOnlineURL, 1, "在线玩"));
    }
}
