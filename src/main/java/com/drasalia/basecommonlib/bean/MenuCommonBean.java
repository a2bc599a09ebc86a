/*
 * Holds two lists of BannerBean menu items behind getters and setters. The fields are public, so
 * code may also assign them directly.
 */
package com.drasalia.basecommonlib.bean;

import java.util.List;

public class MenuCommonBean {
    public List<BannerBean> singleRectangleMenus;

    public List<BannerBean> getSingleRectangleMenus() {
        return singleRectangleMenus;
    }

    public void setSingleRectangleMenus(List<BannerBean> singleRectangleMenus) {
        this.singleRectangleMenus = singleRectangleMenus;
    }

    public List<BannerBean> getSingleSlideMenus() {
        return singleSlideMenus;
    }

    public void setSingleSlideMenus(List<BannerBean> singleSlideMenus) {
        this.singleSlideMenus = singleSlideMenus;
    }

    /**
     * Declared after the methods, but like the other list it is null until set.
     */
    public List<BannerBean> singleSlideMenus;
}
