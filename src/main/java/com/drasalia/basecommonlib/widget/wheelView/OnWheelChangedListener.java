package com.drasalia.basecommonlib.widget.wheelView;

/**
 * 滚轮滑动监听器
 *  当滚轮被改变时。
 */
public interface OnWheelChangedListener {
    /**
     * 调用滚轮变化时。
     * @param wheel 滚轮
     * @param oldValue the滚轮改变之前的旧值
     * @param newValue the滚轮改变后的新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
