/*
 * Static factories that build NoviceGuideHelper instances for one to three views, placing each
 * indicator image from its view's on-screen position and size. Screen coordinates are passed
 * straight in as offsets, which the helper's addView reads as margins: a negative value aligns to
 * the right or bottom edge, and Integer.MAX_VALUE centers. Every factory here sets dismissAnyWhere
 * false and performViewClick true. A touch-up inside a highlighted view therefore closes the guide
 * and clicks that view, while a touch-up elsewhere leaves it open. The views must already be laid
 * out and attached, since sizes read before layout are zero.
 */
package com.drasalia.basecommonlib.widget.noviceGuide;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.drasalia.basecommonlib.widget.noviceGuide.support.HShape;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class NoviceGuideHelperProvider {

    /**
     * For left_right, OFF_RIGHT selects the right-aligned layout; OFF_LEFT and any other value
     * select the left layout.
     */
    public static final int OFF_LEFT = 1;
    public static final int OFF_RIGHT = 2;
    /**
     * The switch's default falls back to the left layout, so unknown values behave like OFF_LEFT.
     */
    public static NoviceGuideHelper provideNoviceGuideHelper(Activity activity, View highLightView, @DrawableRes int resId, int left_right, @HShape int hShape) {
        NoviceGuideHelper helper;
        switch (left_right) {
            case OFF_LEFT:
                helper = provideOffLeftNoviceGuideHelper(activity, highLightView, resId, hShape);
                break;
            case OFF_RIGHT:
                helper = provideOffRightNoviceGuideHelper(activity, highLightView, resId, hShape);
                break;
            default:
                helper = provideOffLeftNoviceGuideHelper(activity, highLightView, resId, hShape);
                break;
        }
        return helper;
    }
    /**
     * Three highlights, each indicator's left edge at its view's right edge; see the private
     * method for the vertical placement.
     */
    public static NoviceGuideHelper provideNoviceManageGuideHelper(Activity activity, View highLightView1, View highLightView2, View highLightView3,  int icon1,  int icon2, int icon3 , int left_right, @HShape int hShape) {
        return provideOffManageNoviceGuideHelper( activity,highLightView1,highLightView2,highLightView3,icon1,icon2,icon3,hShape );
    }
    public static NoviceGuideHelper provideOneNoviceManageGuideHelper(Activity activity, View highLightView, int icon1, int  left_right, @HShape int hShape) {
        return provideOneOffManageNoviceGuideHelper( activity,highLightView,icon1,hShape );
    }

    public static NoviceGuideHelper provideNoviceSilidingGuideHelper(Activity activity, View highLightView1, View highLightView2, int icon1,   int icon2, int  left_right, @HShape int hShape) {
        return provideOffSilidingNoviceGuideHelper( activity,highLightView1,highLightView2,icon1,icon2,hShape );
    }

    public static NoviceGuideHelper provideNoviceGuideHelper(Activity activity, View highLightView1, View highLightView2, int icon1,   int icon2, int  left_right, @HShape int hShape) {
        return provideOffDefaultNoviceGuideHelper( activity,highLightView1,highLightView2,icon1,icon2,hShape );
    }

    public static NoviceGuideHelper provideSlidingGuideHelper_3(Activity activity, View highLightView1, View highLightView2,View highLightView3,   int icon1,   int icon2, int  icon3, int  left_right, @HShape int hShape) {
        return provideOffSlidingNoviceGuideHelper_3( activity,highLightView1,highLightView2,highLightView3,icon1,icon2,icon3,hShape );
    }

    public static NoviceGuideHelper provideSlidingGuideHelper_2(Activity activity, View highLightView1, View highLightView2,  int icon1,   int icon2, int  left_right, @HShape int hShape) {
        return provideOffSlidingNoviceGuideHelper_2( activity,highLightView1,highLightView2,icon1,icon2,hShape );
    }
    /**
     * Both highlights use padding 7. icon1's left edge sits at view1's right edge, with its top 40
     * dp above view1's top. If view1's top is less than 40 dp from the screen top, the offset goes
     * negative and the helper bottom-aligns the icon instead. Example: top 60 px with 40 dp = 120
     * px gives -60, so bottomMargin is 60. icon2 is centered horizontally, with its top 5 dp below
     * view2's bottom.
     */
    public static NoviceGuideHelper provideSlidingGuideRebate(Activity activity, View highLightView1, View highLightView2,  int icon1, int icon2,   @HShape int hShape) {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        highLightView1.getLocationOnScreen(location1);//获取在整个屏幕内的绝对坐标
        highLightView2.getLocationOnScreen(location2);//获取在整个屏幕内的绝对坐标
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView1, hShape,7)
                .addHightArea(highLightView2, hShape,7)
                .addIndicator(icon1, Math.round(location1[0] + highLightView1.getWidth()), Math.round(location1[1] - AutoSizeUtils.dp2px(activity,40)))
                .addIndicator(icon2, Integer.MAX_VALUE, Math.round(location2[1] + highLightView2.getHeight() +AutoSizeUtils.dp2px(activity,5)))
                .dismissAnyWhere(false).performViewClick(true).build();
    }

    private static NoviceGuideHelper provideOffRightNoviceGuideHelper(Activity activity, View highLightView, int icon, @HShape int hShape) {

        int[] location = new int[2];
        highLightView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        int x = location[0];
        int y = location[1];
        // The default display's width is what the distance to the right edge is measured against.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        // The negative offset right-aligns the icon so its right edge meets the view's horizontal
        // center. Example: screen 1080, x 800, width 200 gives -(1080 - 900) = -180, so
        // rightMargin is 180. If the center falls exactly on the right edge, the value is 0, which
        // the helper treats as a left margin of 0.
        int marginLeft = - (widthPixels - (x + highLightView.getWidth()/2));
        // The icon's top sits at the view's bottom edge.
        int marginTop =  y +highLightView.getHeight() ;
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView, hShape)
                .addIndicator(icon, marginLeft, marginTop)
                .dismissAnyWhere(false).performViewClick(true).build();
    }
    public static NoviceGuideHelper provideOffNoviceGuideHelper(Activity activity, View highLightView, int icon, @HShape int hShape, int marginX,int marginY) {

        int[] location = new int[2];
        highLightView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标

        // The icon offsets are the caller's marginX and marginY as given, in the helper's
        // encoding; only the highlight depends on the view.
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView, hShape)
                .addIndicator(icon, marginX, marginY)
                .dismissAnyWhere(false).performViewClick(true).build();
    }
    public static NoviceGuideHelper provideOffNoviceGuideHelper(Activity activity, View highLightView, int icon, @HShape int hShape, int marginX,int marginY, boolean isCorde) {

        int[] location = new int[2];
        highLightView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        // With isCorde true, marginY is added to the view's screen top, so the icon's vertical
        // position follows the view. With false, marginY is absolute. Example: view top 400 and
        // marginY 60 give 460 or 60.
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView, hShape)
                .addIndicator(icon, marginX, isCorde ? location[1] +marginY : marginY)
                .dismissAnyWhere(false).performViewClick(true).build();
    }

    public static NoviceGuideHelper provideOffNoviceGuideHelper(Activity activity, View highLightView, int icon, @HShape int hShape, int marginX,int marginY, boolean isCorde, int padding) {

        int[] location = new int[2];
        highLightView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        // Same placement as the overload above, with padding passed on to the highlight area.
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView, hShape,padding)
                .addIndicator(icon, marginX, isCorde ? location[1] +marginY : marginY)
                .dismissAnyWhere(false).performViewClick(true).build();
    }
    private static NoviceGuideHelper provideOffLeftNoviceGuideHelper(Activity activity, View highLightView, int icon, @HShape int hShape) {

        int[] location = new int[2];
        highLightView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        // The icon's top-left corner goes at the view's horizontal center and bottom edge. width/2
        // is integer division: x 100 and width 201 give 200, and y 300 with height 80 gives 380.
        // Math.round on these ints adds no rounding.
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView, hShape)
                .addIndicator(icon, Math.round(location[0] + highLightView.getWidth()/2),Math.round(location[1] + highLightView.getHeight()))
                .dismissAnyWhere(false).performViewClick(true).build();
    }

    private static NoviceGuideHelper provideOffSlidingNoviceGuideHelper_3(Activity activity, View highLightView1, View highLightView2, View highLightView3,  int icon1, int icon2,   int icon3, @HShape int hShape) {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        int[] location3 = new int[2];
        highLightView1.getLocationOnScreen(location1);//获取在整个屏幕内的绝对坐标
        highLightView2.getLocationOnScreen(location2);//获取在整个屏幕内的绝对坐标
        highLightView3.getLocationOnScreen(location3);//获取在整个屏幕内的绝对坐标
        // icon1's left edge is at view1's center, and its top is view1's screen bottom divided by
        // 1.8 and truncated, e.g. 600 gives 333. icon2's left edge is at x + width/6, e.g. 300 px
        // wide at x 0 gives 50, and its top is at view2's bottom. icon3's left edge is at x +
        // width/20 - 100 px, which turns negative and right-aligned when x + width/20 is under
        // 100. icon3's top is the bottom divided by 1.2 and truncated, e.g. 700 gives 583.
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView1, hShape)
                .addHightArea(highLightView2, hShape)
                .addHightArea(highLightView3, hShape)
                .addIndicator(icon1, Math.round(location1[0] + highLightView1.getWidth()/2), (int)(Math.round(location1[1] + highLightView1.getHeight())/1.8))
                .addIndicator(icon2, Math.round(location2[0] + highLightView2.getWidth()/6), Math.round(location2[1] + highLightView2.getHeight()))
                .addIndicator(icon3, Math.round(location3[0] + highLightView3.getWidth()/20-100), (int)(Math.round(location3[1] + highLightView3.getHeight())/1.2))
                .dismissAnyWhere(false).performViewClick(true).build();
    }
    private static NoviceGuideHelper provideOffSlidingNoviceGuideHelper_2(Activity activity, View highLightView1, View highLightView2,   int icon1,  int icon2,   @HShape int hShape) {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        highLightView1.getLocationOnScreen(location1);//获取在整个屏幕内的绝对坐标
        highLightView2.getLocationOnScreen(location2);//获取在整个屏幕内的绝对坐标
        // Places the two icons exactly like the first two of the three-view sliding form.
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView1, hShape)
                .addHightArea(highLightView2, hShape)
                .addIndicator(icon1, Math.round(location1[0] + highLightView1.getWidth()/2), (int)(Math.round(location1[1] + highLightView1.getHeight())/1.8))
                .addIndicator(icon2, Math.round(location2[0] + highLightView2.getWidth()/6), Math.round(location2[1] + highLightView2.getHeight()))
                .dismissAnyWhere(false).performViewClick(true).build();
    }

    private static NoviceGuideHelper provideOffManageNoviceGuideHelper(Activity activity, View highLightView1, View highLightView2, View highLightView3,  int icon1, int icon2,   int icon3, @HShape int hShape) {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        int[] location3 = new int[2];
        highLightView1.getLocationOnScreen(location1);//获取在整个屏幕内的绝对坐标
        highLightView2.getLocationOnScreen(location2);//获取在整个屏幕内的绝对坐标
        highLightView3.getLocationOnScreen(location3);//获取在整个屏幕内的绝对坐标
        // Each icon's left edge is at its view's right edge. Each top is that view's screen bottom
        // divided by 1.3, 1.3 and 1.2 respectively, truncated in double arithmetic, e.g. 700 / 1.3
        // gives 538.
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView1, hShape)
                .addHightArea(highLightView2, hShape)
                .addHightArea(highLightView3, hShape)
                .addIndicator(icon1, Math.round(location1[0] + highLightView1.getWidth()), (int)(Math.round(location1[1] + highLightView1.getHeight())/1.3))
                .addIndicator(icon2, Math.round(location2[0] + highLightView2.getWidth()), (int)(Math.round(location2[1] + highLightView2.getHeight())/1.3))
                .addIndicator(icon3, Math.round(location3[0] + highLightView3.getWidth()), (int)(Math.round(location3[1] + highLightView3.getHeight())/1.2))
                .dismissAnyWhere(false).performViewClick(true).build();
    }
    private static NoviceGuideHelper provideOneOffManageNoviceGuideHelper(Activity activity, View highLightView, int icon1, @HShape int hShape) {
        int[] location = new int[2];
        highLightView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        // The icon's left edge is at x + width/1.2, computed in double and rounded: x 100 and
        // width 300 give 350. Its top sits at the view's bottom.
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView, hShape)
                .addIndicator(icon1, (int)Math.round(location[0] + highLightView.getWidth()/1.2), Math.round(location[1] + highLightView.getHeight()))
                .dismissAnyWhere(false).performViewClick(true).build();
    }

    private static NoviceGuideHelper provideOffDefaultNoviceGuideHelper(Activity activity, View highLightView1, View highLightView2,  int icon1,  int icon2, @HShape int hShape) {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        highLightView1.getLocationOnScreen(location1);//获取在整个屏幕内的绝对坐标
        highLightView2.getLocationOnScreen(location2);//获取在整个屏幕内的绝对坐标
        // Same shape as the three-view manage form with divisors 1.3 and 1.36, e.g. a bottom of
        // 700 gives 538 and 514.
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView1, hShape)
                .addHightArea(highLightView2, hShape)
                .addIndicator(icon1, Math.round(location1[0] + highLightView1.getWidth()), (int)(Math.round(location1[1] + highLightView1.getHeight())/1.3))
                .addIndicator(icon2, Math.round(location2[0] + highLightView2.getWidth()), (int)(Math.round(location2[1] + highLightView2.getHeight())/1.36))
                .dismissAnyWhere(false).performViewClick(true).build();
    }

    private static NoviceGuideHelper provideOffSilidingNoviceGuideHelper(Activity activity, View highLightView1, View highLightView2,  int icon1, int icon2, @HShape int hShape) {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        highLightView1.getLocationOnScreen(location1);//获取在整个屏幕内的绝对坐标
        highLightView2.getLocationOnScreen(location2);//获取在整个屏幕内的绝对坐标
        // Same shape with divisors 1.2 and 1.15, e.g. a bottom of 700 gives 583 and 608.
        return new NoviceGuideHelper.Builder(activity).addHightArea(highLightView1, hShape)
                .addHightArea(highLightView2, hShape)
                .addIndicator(icon1, Math.round(location1[0] + highLightView1.getWidth()), (int)(Math.round(location1[1] + highLightView1.getHeight())/1.2))
                .addIndicator(icon2, Math.round(location2[0] + highLightView2.getWidth()), (int)(Math.round(location2[1] + highLightView2.getHeight())/1.15))
                .dismissAnyWhere(false).performViewClick(true).build();
    }
}
