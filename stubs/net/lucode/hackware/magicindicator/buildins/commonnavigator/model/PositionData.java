// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): no registry here serves it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Bounds of one title and of its content, in the navigator's coordinates. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
