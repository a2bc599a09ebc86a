/*
 * Supplies banner pages to a ViewPager from a list of BannerBean items. setData replaces the held
 * list and getCount reports its size. instantiateItem inflates one page per position, loads that
 * item's image URL with a default icon as placeholder, and adds the page to the container. The
 * page view itself is the key object, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.lanberix.assistant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanberix.assistant.R;
import com.lanberix.assistant.widget.banner.OnBannerListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @func 轮播图适配器
 */
public class CyclePagerAdapter extends PagerAdapter {
    private OnBannerListener listener;
    private final Context context;
    private final List<BannerBean> mData = new ArrayList<>();

    public CyclePagerAdapter(Context context) {
        this.context = context;
    }

    public List<BannerBean> getData() {
        return mData;
    }

    /**
     * Copies the given items into the adapter's own list; no notify method is called here.
     */
    public void setData(List<BannerBean> list) {
        mData.clear();
        mData.addAll(list);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View root = LayoutInflater.from(context)
                .inflate(R.layout.item_cycle_banner, container, false);
        final ImageView imageView = root.findViewById(R.id.img_banner);
        BmImageLoader.displayImage(context, mData.get(position).getImageUrl(),imageView, R.drawable.default_icon);
        container.addView(root);
        // The listener is read when the page is created, so pages built before setListener get no
        // click handler; throttleFirst lets through at most one click per two seconds, and the
        // position passed is the one this page was built for.
        if (listener!=null)
            RxView.clicks(root).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> listener.OnBannerClick(position));
        return root;
    }

    public void setListener(OnBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
