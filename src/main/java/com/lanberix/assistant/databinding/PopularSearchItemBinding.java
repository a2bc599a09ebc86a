/*
 * Typed binding for the popular_search_item layout, which exposes its hot-word text view. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * matching full overload. That overload calls DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.popular_search_item and returns the concrete binding as this type.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;

/**
 * 热门搜索的item
 */
public abstract class PopularSearchItemBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor and declared non-null.
     */
    @NonNull
    public final TextView tvHotWords;

    /**
     * The concrete binding passes the view it found in slot 1, and _localFieldCount sets how many
     * observable fields the parent tracks.
     */
    protected PopularSearchItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                       TextView tvHotWords) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHotWords = tvHotWords;
    }

    @NonNull
    public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated item is added to root or only uses it for layout
     * parameters.
     */
    @NonNull
    public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PopularSearchItemBinding) androidx.databinding.DataBindingUtil.<PopularSearchItemBinding>inflate(inflater, R.layout.popular_search_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller attaches the item view itself.
     */
    @NonNull
    public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PopularSearchItemBinding) androidx.databinding.DataBindingUtil.<PopularSearchItemBinding>inflate(inflater, R.layout.popular_search_item, null, false, bindingComponent);
    }

    public static PopularSearchItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing item view, and the layout id tells the library which binding to create.
     */
    public static PopularSearchItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (PopularSearchItemBinding) bind(bindingComponent, view, R.layout.popular_search_item);
    }
}
