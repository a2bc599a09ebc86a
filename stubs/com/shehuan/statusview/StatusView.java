// Stand-in for StatusView (com.shehuan.statusview): no registry here serves it.
package com.shehuan.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A FrameLayout whose first XML child is the content; showLoadingView/showEmptyView/showErrorView
 * put the app's layout status_view_loading/status_view_empty/status_view_error in its place (the
 * library's own default layouts; a plain progress or text view when the app has none), and
 * showContentView brings the content back.
 */
public class StatusView extends FrameLayout {
    private static final int LOADING = 1;
    private static final int EMPTY = 2;
    private static final int ERROR = 3;

    private View contentView;
    private View currentView;
    private final SparseArray<View> statusViews = new SparseArray<>();
    private final SparseArray<StatusViewConvertListener> listeners = new SparseArray<>();

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = currentView = getChildAt(0);
        }
    }

    public void showContentView() {
        switchTo(contentView);
    }

    public void showLoadingView() {
        show(LOADING);
    }

    public void showEmptyView() {
        show(EMPTY);
    }

    public void showErrorView() {
        show(ERROR);
    }

    public void setOnEmptyViewConvertListener(StatusViewConvertListener listener) {
        listeners.put(EMPTY, listener);
    }

    public void setOnErrorViewConvertListener(StatusViewConvertListener listener) {
        listeners.put(ERROR, listener);
    }

    private void show(int status) {
        View view = statusViews.get(status);
        if (view == null) {
            view = createStatusView(status);
            statusViews.put(status, view);
        }
        switchTo(view);
        StatusViewConvertListener listener = listeners.get(status);
        if (listener != null) {
            listener.onConvert(ViewHolder.create(view));
        }
    }

    private View createStatusView(int status) {
        String name = status == LOADING ? "status_view_loading" : status == EMPTY ? "status_view_empty" : "status_view_error";
        int layoutId = getResources().getIdentifier(name, "layout", getContext().getPackageName());
        if (layoutId != 0) {
            return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        }
        if (status == LOADING) {
            ProgressBar progressBar = new ProgressBar(getContext());
            FrameLayout holder = new FrameLayout(getContext());
            holder.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return holder;
        }
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(status == EMPTY ? "暂无数据" : "加载失败");
        return textView;
    }

    private void switchTo(View view) {
        if (view == null || view == currentView) {
            return;
        }
        if (currentView != null) {
            if (currentView == contentView) {
                currentView.setVisibility(View.GONE);
            } else {
                removeView(currentView);
            }
        }
        if (view == contentView) {
            view.setVisibility(View.VISIBLE);
        } else {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        currentView = view;
    }
}
