/*
 * Declares the typed binding for the layout_one_yuan_bought_fail layout, which exposes its one
 * text view and static factories. Each inflate or bind overload without a component delegates to
 * the matching overload with DataBindingUtil's default component. Those overloads call
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout id and return the concrete
 * binding as this type.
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
 * 一元购买失败结果展示
 */
public abstract class LayoutOneYuanBoughtFailBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and declared non-null.
     */
    @NonNull
    public final TextView tvBoughtFailBmb;

    /**
     * The concrete binding calls this after it has located the view. _localFieldCount tells the
     * parent how many observable fields to track.
     */
    protected LayoutOneYuanBoughtFailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                             TextView tvBoughtFailBmb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBoughtFailBmb = tvBoughtFailBmb;
    }

    /**
     * Inflates against root, and attachToRoot decides whether the new view is added to it.
     */
    @NonNull
    public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<com.lanberix.assistant.databinding.LayoutOneYuanBoughtFailBinding>inflate(inflater, R.layout.layout_one_yuan_bought_fail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<com.lanberix.assistant.databinding.LayoutOneYuanBoughtFailBinding>inflate(inflater, R.layout.layout_one_yuan_bought_fail, null, false, bindingComponent);
    }

    public static LayoutOneYuanBoughtFailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view. The layout id tells the library which binding to create, and
     * the result is cast to this type.
     */
    public static LayoutOneYuanBoughtFailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutOneYuanBoughtFailBinding) bind(bindingComponent, view, R.layout.layout_one_yuan_bought_fail);
    }
}
