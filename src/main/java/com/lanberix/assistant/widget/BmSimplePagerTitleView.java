package com.lanberix.assistant.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 标题栏 tab 标题：与 SimplePagerTitleView 一样在选中色和常态色之间切换，子类再加渐变和缩放。
 */
public class BmSimplePagerTitleView extends SimplePagerTitleView {

    /**
     * Adds no behavior of its own; it is the shared base the tab title subclasses extend.
     */
    public BmSimplePagerTitleView(Context context) {
        super(context);
    }
}
