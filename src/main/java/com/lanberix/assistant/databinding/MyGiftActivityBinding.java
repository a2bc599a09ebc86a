/*
 * Typed binding for the my_gift_activity layout. It holds the action bar, view pager, magic
 * indicator and divider view as final fields that the concrete constructor fills once. Static
 * inflate and bind overloads build an instance or attach one to an existing view. The overloads
 * without a DataBindingComponent use DataBindingUtil's default component, and all of them end in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.my_gift_activity.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MyGiftActivityBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final ViewPager giftViewPager;
    @NonNull
    public final MagicIndicator magicIndicatorGift;
    @NonNull
    public final View viewLine;

    /**
     * Fields are assigned in parameter order, and the concrete binding passes the views in this
     * order regardless of their slot positions.
     */
    protected MyGiftActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    SyvimexActionBar actionBar, ViewPager giftViewPager, MagicIndicator magicIndicatorGift, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.giftViewPager = giftViewPager;
        this.magicIndicatorGift = magicIndicatorGift;
        this.viewLine = viewLine;
    }

    /**
     * Delegates to the four-argument form with the default component.
     */
    @NonNull
    public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The full form that the shorter attached overloads delegate to. attachToRoot decides whether
     * the view is added to root.
     */
    @NonNull
    public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<com.lanberix.assistant.databinding.MyGiftActivityBinding>inflate(inflater, R.layout.my_gift_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, so the caller places the root view itself.
     */
    @NonNull
    public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<com.lanberix.assistant.databinding.MyGiftActivityBinding>inflate(inflater, R.layout.my_gift_activity, null, false, bindingComponent);
    }

    public static MyGiftActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from my_gift_activity, and the result is cast to this type.
     */
    public static MyGiftActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MyGiftActivityBinding) bind(bindingComponent, view, R.layout.my_gift_activity);
    }
}
