package com.drasalia.basecommonlib.widget.wheelView;

/**
 * 滚轮点击监听器
 * 当滚轮项目被点击时
 */
public interface OnWheelClickedListener {
    /**
     * 在滚轮中调用项被点击时
     * @param wheel the滚轮视图
     * @param itemIndex the项目索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
