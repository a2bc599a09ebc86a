package com.drasalia.basecommonlib.widget.wheelView;

/**
 * 滚轮滚动监听器
 * 滚动开始和停止时通知
 */
public interface OnWheelScrollListener {
    /**
     * 当滚轮滚动开始时调用
     * @param wheel the滚轮视图
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 当滚轮滚动结束时调用。
     * @param wheel the滚轮视图
     */
    void onScrollingFinished(WheelView wheel);
}
