// Stand-in for XPopup (com.lxj.xpopup): no registry here serves it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Full-screen pager over the given images, opened at position; a tap on an image closes it. */
public class ImageViewerPopupView extends BasePopupView {
    private final List<Object> urls;
    private final XPopupImageLoader imageLoader;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private ImageView srcView;
    private int position;

    public ImageViewerPopupView(Context context, ImageView srcView, int position, List<Object> urls,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.position = position;
        this.urls = urls == null ? new ArrayList<>() : urls;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    @Override
    protected void onCreate() {
        setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                if (imageLoader != null) {
                    imageLoader.loadImage(index, urls.get(index), imageView);
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, index);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The thumbnail the current image belongs to. */
    public void updateSrcView(ImageView srcView) {
        // This stub only stores the view and never animates from it, unlike XPopup, whose viewer
        // zooms out of and back into the source view.
        this.srcView = srcView;
    }
}
