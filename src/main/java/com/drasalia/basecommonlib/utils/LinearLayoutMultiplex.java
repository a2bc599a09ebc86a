/*
 * Fills a ViewGroup with size item views while reusing the children it already holds. Missing
 * items are built by reflection from a class name, existing ones are shown and rebound, and
 * surplus ones are hidden with GONE rather than removed. The callback binds the data and is told
 * whether each view was just created.
 */
package com.drasalia.basecommonlib.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

public class LinearLayoutMultiplex {


    /**
     * clzImpl must name a View subclass with a public constructor taking only a Context. Example:
     * 5 children and size 3 rebind children 0–2 and hide 3–4; 2 children and size 4 rebind 0–1 and
     * create 2–3. A failed creation is logged and that position is skipped.
     */
    public void addLinerLayoutItem(Context context, ViewGroup linearLayout, int size, String clzImpl,
                                   AddLayoutCallBack callBack) {
        Class viewImplClz = null;
        int childCount = linearLayout.getChildCount();
        //之前没添加布局,全部新建添加
        if (childCount == 0) {
            for (int i = 0; i < size; i++) {
                try {
                    viewImplClz = Class.forName(clzImpl);
                    Constructor constructor = viewImplClz.getConstructor(Context.class);
                    final View itemView = (View) constructor.newInstance(context);
                    // The callback runs before addView, so a new view is bound while still
                    // detached from the group.
                    callBack.setDataToUi(itemView,i,true);
                    linearLayout.addView(itemView, i);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (childCount >= size) { //数据变少或不变
                //拿出之前添加的进行重复利用
                for (int i = 0; i < size; i++) {
                    linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    callBack.setDataToUi(linearLayout.getChildAt(i),i,false);
                }
                // 隐藏多余的布局
                //VISIBLE 0 INVISIBLE 4 GONE 8
                for (int i = size; i < childCount; i++) {
                    // Hidden children stay in the group so a later call with a larger size can
                    // reuse them.
                    linearLayout.getChildAt(i).setVisibility(View.GONE);
                }
            } else { //数据变多了
                //拿出之前添加的进行重复利用
                for (int i = 0; i < childCount; i++) {
                    linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    callBack.setDataToUi(linearLayout.getChildAt(i),i,false);
                }
                //添加多余的布局进去
                for (int i = childCount; i < size; i++) {
                    try {
                        viewImplClz = Class.forName(clzImpl);
                        Constructor constructor = viewImplClz.getConstructor(Context.class);
                        final View itemView = (View) constructor.newInstance(context);
                        callBack.setDataToUi(itemView,i,true);
                        linearLayout.addView(itemView, i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * 回调view
     */
    public interface AddLayoutCallBack {
        /**
         *
         * @param itemView view
         * @param position view的位置,从0开始
         * @param initView 是否为新增View
         */
        void setDataToUi(View itemView, int position, boolean initView);
    }
}
