package com.zaldetec.kaifaban.guagua.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.kaifaban.guagua.Util;
import com.drasalia.basecommonlib.event.GotoPageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Overlay shown when the loaded script needs a membership the user does not have. Its buttons
 * hand over to the app's VIP centre or points mall and close the overlay.
 */
@SuppressLint("ViewConstructor")
public class FloatingPay extends LinearLayout
{
	public FloatingPay(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);
		int pad = Util.dp2px(context, 16);
		setPadding(pad, pad, pad, pad);
		
		final String game = FloatingShow.bigWindow != null && FloatingShow.bigWindow.interface1 != null
				? FloatingShow.bigWindow.interface1.mGameName : "";
		TextView msg = new TextView(context);
		msg.setTextColor(Color.BLACK);
		msg.setTextSize(16);
		msg.setGravity(Gravity.CENTER);
		msg.setText("当前脚本需要开通会员后才能运行");
		addView(msg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		addView(button(context, "开通会员", new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(GotoPageEvent.toVipPage(3, true, game));
				FloatingShow.removePayWindow(getContext());
				FloatingShow.hideBigWindow();
			}
		}));
		addView(button(context, "积分兑换", new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(GotoPageEvent.toMyIntegralPage(game));
				FloatingShow.removePayWindow(getContext());
				FloatingShow.hideBigWindow();
			}
		}));
		addView(button(context, "关闭", new OnClickListener() {
			@Override
			public void onClick(View v) {
				FloatingShow.removePayWindow(getContext());
			}
		}));
	}
	
	private TextView button(Context context, String text, OnClickListener l)
	{
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.rgb(0, 120, 221));
		tv.setTextSize(15);
		tv.setPadding(0, Util.dp2px(context, 10), 0, Util.dp2px(context, 10));
		tv.setOnClickListener(l);
		return tv;
	}
}
