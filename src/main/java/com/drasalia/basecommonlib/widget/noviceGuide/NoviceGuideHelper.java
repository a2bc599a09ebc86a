/*
 * Builds a novice-guide overlay over an Activity, attaches it to the window's decor view, and
 * removes it on request or on touch. The Builder collects highlight areas, positioned views,
 * messages and an optional confirm button, and build passes them to the constructor, which also
 * looks up the decor view. show creates a NoviceGuideView and places each tip view on it using the
 * private addView offset rules. It then stacks the messages and the button in a vertical column
 * centered on the guide view, adds the guide view full-size to the decor view and installs the
 * touch handling. dismiss and isShowing both check whether the guide view is a child of the decor
 * view, so show must run before either of them.
 */
package com.drasalia.basecommonlib.widget.noviceGuide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.widget.noviceGuide.bean.Confirm;
import com.drasalia.basecommonlib.widget.noviceGuide.bean.HighlightArea;
import com.drasalia.basecommonlib.widget.noviceGuide.bean.Message;
import com.drasalia.basecommonlib.widget.noviceGuide.bean.TipsView;
import com.drasalia.basecommonlib.widget.noviceGuide.support.HShape;
import com.drasalia.basecommonlib.widget.noviceGuide.support.OnStateChangedListener;
import com.drasalia.basecommonlib.widget.noviceGuide.view.NoviceGuideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导Helper类
 */
public class NoviceGuideHelper {

    private Activity mActivity;
    /**
     * These empty lists are always replaced by the constructor's arguments, so with the
     * one-argument constructor all three lists are null. show and the touch handler check for null
     * before using them.
     */
    private List<HighlightArea> mAreas = new ArrayList<>();
    private List<TipsView> mIndicators = new ArrayList<>();
    private List<Message> mMessages = new ArrayList<>();
    private Confirm mConfirm;
    private OnStateChangedListener listener;
    /**
     * With this true, every touch-up on the guide view dismisses it. With it false, only a
     * touch-up inside a highlighted view does, unless there are no areas at all.
     */
    private boolean dismissAnyWhere;
    //点击高亮View时是否把点击事件传递给原View
    private boolean performViewClick;

    /**
     * Created anew on each show and null until then, so dismiss and isShowing require show to have
     * run first.
     */
    private NoviceGuideView mGuideView;
    /**
     * The window's decor view; the guide view is added to it in show and removed from it in
     * dismiss.
     */
    private FrameLayout mParentView;
    /**
     * Vertical column holding the message TextViews and the confirm button.
     */
    private LinearLayout mTipView;

    public NoviceGuideHelper(Activity mActivity, List<HighlightArea> areas, List<TipsView> indicators, List<Message> message, Confirm confirm, boolean dismissAnyWhere, boolean performViewClick) {
        this.mActivity = mActivity;
        this.mAreas = areas;
        this.mIndicators = indicators;
        this.mMessages = message;
        this.mConfirm = confirm;
        this.dismissAnyWhere = dismissAnyWhere;
        this.performViewClick = performViewClick;
        // The cast throws ClassCastException if the decor view is not a FrameLayout.
        mParentView = (FrameLayout) mActivity.getWindow().getDecorView();
    }

    /**
     * No areas, tip views, messages or button (all null); the guide dismisses on any touch-up and
     * does not forward clicks.
     */
    public NoviceGuideHelper(Activity mActivity) {
        this(mActivity, null, null, null, null, true, false);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 显示引导
     */
    public void show() {

        // Every tip view, message and the button below is added to this fresh guide view.
        mGuideView = new NoviceGuideView(mActivity);
        mGuideView.setHighLightAreas(mAreas);

        mTipView = new LinearLayout(mActivity);
        mTipView.setGravity(Gravity.CENTER_HORIZONTAL);
        // These params are replaced when mTipView is added through addView below, which passes its
        // own params.
        mTipView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mTipView.setOrientation(LinearLayout.VERTICAL);

        if (mIndicators != null) {
            for (TipsView indicator : mIndicators) {
                // Each view is placed by its offsets and optional params; see addView for the
                // offset encoding.
                addView(indicator.view, indicator.offsetX, indicator.offsetY, indicator.params);
            }
        }
        if (mMessages != null) {
            // 5 dp of padding on every side of each message, converted to pixels once for the
            // whole loop.
            int padding = dip2px(mActivity, 5);
            for (Message msg : mMessages) {
                TextView tv = new TextView(mActivity);
                tv.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding, padding, padding, padding);
                tv.setGravity(Gravity.CENTER);
                tv.setText(msg.message);
                tv.setTextColor(Color.WHITE);
                // A textSize of -1 means unset and gives the default of 12; setTextSize(float)
                // takes sp.
                tv.setTextSize((msg.textSize == -1) ? 12 : msg.textSize);
                mTipView.addView(tv);
            }
        }
        if (mConfirm != null) {
            TextView tv = new TextView(mActivity);
            tv.setGravity(Gravity.CENTER);
            tv.setText(mConfirm.text);
            tv.setTextColor(Color.WHITE);
            // As for messages, -1 selects the default size, here 13.
            tv.setTextSize((mConfirm.textSize == -1) ? 13 : mConfirm.textSize);
            tv.setBackgroundResource(R.drawable.selector_novice_guide);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 10 dp gap above the button, then 8 dp horizontal and 5 dp vertical padding inside
            // it.
            lp.topMargin = dip2px(mActivity, 10);
            tv.setLayoutParams(lp);
            int w = dip2px(mActivity, 8);
            int h = dip2px(mActivity, 5);
            tv.setPadding(w, h, w, h);

            // A caller's listener replaces dismissal entirely, so it must call dismiss itself if
            // the guide should close.
            tv.setOnClickListener(mConfirm.listener != null ? mConfirm.listener : new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTipView.addView(tv);
        }
        // Integer.MAX_VALUE on both axes centers the message column horizontally and vertically in
        // the guide view.
        addView(mTipView, Integer.MAX_VALUE, Integer.MAX_VALUE,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        // Attaching to the decor view puts the guide above the activity content; isShowing and
        // dismiss rely on it being a child here.
        mParentView.addView(mGuideView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        // With both flags false no touch listener is set, so within this class only the confirm
        // button's default action can dismiss.
        if (dismissAnyWhere || performViewClick) {
            mGuideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    // 消费抬起之前的事件，以便收到ACTION_UP
                    if (action != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    // On ACTION_UP each area is checked in turn. The state listener is told about
                    // every area's view, hit or not. A hit dismisses and, with performViewClick,
                    // forwards a click. A miss or a null view dismisses only with dismissAnyWhere.
                    // dismiss can run several times in one loop, but after the first removal it
                    // only calls recyclerBitmap again.
                    if (mAreas != null && mAreas.size() > 0) {
                        for (HighlightArea area : mAreas) {
                            View view = area.mHighLightView;
                            if (listener != null) {
                                listener.onHighlightViewClick(view);
                            }
                            if (view != null && inRangeOfView(view, event)) {
                                //引导完毕 | 触发点击事件
                                dismiss();
                                if (performViewClick) {
                                    // dismiss has already run, so the view's click handler runs
                                    // with the guide removed.
                                    view.performClick();
                                }
                            } else {
                                if (dismissAnyWhere) {
                                    dismiss();
                                }
                            }
                        }
                    } else {
                        // With no areas, any touch-up dismisses.
                        dismiss();
                    }
                    // Returning false on ACTION_UP leaves the up event to the guide view's own
                    // onTouchEvent.
                    return false;
                }
            });
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * 移除引导
     */
    public void dismiss() {
        // Requires show to have run, since mGuideView is null before that. recyclerBitmap is
        // called on every dismiss, while removal and onDismiss happen only when the guide is a
        // child at an index above 0, so repeated calls notify the listener once.
        mGuideView.recyclerBitmap();
        if (mParentView.indexOfChild(mGuideView) > 0) {
            mParentView.removeView(mGuideView);
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    /**
     * Each axis is encoded the same way. Integer.MAX_VALUE centers the view. A negative value
     * aligns it to the right or bottom edge, with a margin equal to its magnitude. Zero or
     * positive sets a left or top margin. Example: offsetX -40 and offsetY 120 give
     * ALIGN_PARENT_RIGHT with rightMargin 40 and topMargin 120. The given params object is
     * modified in place.
     */
    private void addView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams params) {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (offsetX == Integer.MAX_VALUE) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (offsetX < 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.rightMargin = -offsetX;
        } else {
            params.leftMargin = offsetX;
        }

        if (offsetY == Integer.MAX_VALUE) {
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (offsetY < 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.bottomMargin = -offsetY;
        } else {
            params.topMargin = offsetY;
        }
        mGuideView.addView(view, params);
    }
    /**
     * @return 当前引导层是否在显示
     */
    public boolean isShowing() {
        // Uses the same index-above-0 test as dismiss.
        return mParentView.indexOfChild(mGuideView) > 0;
    }

    /**
     * Edges are inclusive. The event's x and y are relative to the guide view that received it,
     * while the bounds come from the view's on-screen location. Example: a 50x30 view at screen
     * (100, 200) matches x in 100..150 and y in 200..230.
     */
    public boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return !(ev.getX() < x) && !(ev.getX() > (x + view.getWidth()))
                && !(ev.getY() < y) && !(ev.getY() > (y + view.getHeight()));
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating. Example: 5 dp at density 2.75 is 13.75 +
     * 0.5 = 14.25, giving 14. Negative results truncate toward zero.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Defaults are dismissAnyWhere true and performViewClick false. build hands over the Builder's
     * own list objects, so adding to this Builder after build also changes the built helper's
     * lists.
     */
    public static class Builder {

        Activity activity;
        List<HighlightArea> areas = new ArrayList<>();
        List<TipsView> views = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        Confirm confirm;
        boolean dismissAnyWhere = true;
        boolean performViewClick;


        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * 添加高亮区域，高亮视图周围不缩进
         *
         * @param highLightView 高亮视图
         * @param shape         高亮的形状：矩形或者椭圆
         * @return Builder
         */
        public Builder addHightArea(View highLightView, @HShape int shape) {
            HighlightArea area = new HighlightArea(highLightView, shape, 0);
            areas.add(area);
            return this;
        }

        /**
         * 添加高亮区域
         *
         * @param highLightView 高亮的视图
         * @param shape         高亮的形状：矩形或者椭圆
         * @param padding       高亮区域的外边距
         * @return Builder
         */
        public Builder addHightArea(View highLightView, @HShape int shape, int padding) {
            HighlightArea area = new HighlightArea(highLightView, shape, padding);
            areas.add(area);
            return this;
        }

        public Builder addHightLightArea(HighlightArea highlightArea) {
            areas.add(highlightArea);
            return this;
        }

        /**
         * 添加指示器
         *
         * @param resId   指示器图片资源文件id
         * @param offsetX X轴偏移量(>0=居左 ,<0居右,int.MAX_VALUE 居中)
         * @param offsetY Y轴偏移量(>0=居上 ,<0居下,int.MAX_VALUE 居中)
         * @return Builder
         */
        public Builder addIndicator(int resId, int offsetX, int offsetY) {
            // The ImageView is created with the Builder's activity now, and placed on the guide
            // view only when show runs.
            ImageView iv = new ImageView(activity);
            iv.setImageResource(resId);
            views.add(new TipsView(iv, offsetX, offsetY));
            return this;
        }

        /**
         * 添加自定义View
         *
         * @param view    将要显示的View
         * @param offsetX x轴偏移量(>0=居左 ,<0居右,int.MAX_VALUE 居中)
         * @param offsetY Y轴偏移量(>0=居上 ,<0居下,int.MAX_VALUE 居中)
         * @return Builder
         */
        public Builder addView(View view, int offsetX, int offsetY) {
            // When the TipsView carries null params, the helper's addView falls back to
            // WRAP_CONTENT RelativeLayout params.
            views.add(new TipsView(view, offsetX, offsetY));
            return this;
        }

        /**
         * 添加自定义View
         *
         * @param view    将要显示的View
         * @param offsetX x轴偏移量(>0=居左 ,<0居右,int.MAX_VALUE 居中)
         * @param offsetY Y轴偏移量(>0=居上 ,<0居下,int.MAX_VALUE 居中)
         * @param params  RelativeLayout.LayoutParams 布局参数
         * @return Builder
         */
        public Builder addView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams params) {
            // These params are changed in place by the offset rules when show runs.
            views.add(new TipsView(view, offsetX, offsetY, params));
            return this;
        }

        /**
         * 添加消息
         *
         * @param message  消息文本
         * @param textSize 消息文本字体的大小
         * @return Builder
         */
        public Builder addMessage(String message, int textSize) {
            // Pass -1 as textSize to get the default size of 12 chosen in show.
            messages.add(new Message(message, textSize));
            return this;
        }

        /**
         * 添加确定文本
         *
         * @param text     文本
         * @param textSize 文本大小
         * @return Builder
         */
        public Builder setPositiveButton(final String text, final int textSize) {
            // There is only one button, so each call replaces the previous one; -1 as textSize
            // gives the default of 13.
            confirm = new Confirm(text, textSize);
            return this;
        }

        /**
         * 添加确定文本
         *
         * @param text     文本
         * @param textSize 文本大小
         * @param listener 文本点击回调
         * @return Builder
         */
        public Builder setPositiveButton(final String text, final int textSize, View.OnClickListener listener) {
            // A non-null listener takes over from the default dismiss-on-click in show.
            confirm = new Confirm(text, textSize, listener);
            return this;
        }

        /**
         * 是否允许触碰引导View任意区域消失
         *
         * @param dismissAnyWhere true 允许
         * @return Builder
         */
        public Builder dismissAnyWhere(boolean dismissAnyWhere) {
            this.dismissAnyWhere = dismissAnyWhere;
            return this;
        }

        /**
         * 当点击高亮View时，是否把点击事件传递给高亮View
         *
         * @param performViewClick true 是
         * @return Builder
         */
        public Builder performViewClick(boolean performViewClick) {
            this.performViewClick = performViewClick;
            return this;
        }

        /**
         * Builds the helper without showing it; call show on the result.
         */
        public NoviceGuideHelper build() {
            return new NoviceGuideHelper(activity, areas, views, messages, confirm, dismissAnyWhere, performViewClick);
        }
    }

}
