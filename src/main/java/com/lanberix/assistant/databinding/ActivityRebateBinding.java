/*
 * Abstract binding for the activity_rebate layout that exposes four views as public final fields.
 * A generated subclass supplies the actual views through the protected constructor. The static
 * inflate and bind methods delegate to DataBindingUtil, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityRebateBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar idBabActivityActionBar;
    @NonNull
    public final MagicIndicator magicIndicatorRebate;
    @NonNull
    public final TextView tvRebateHint;
    @NonNull
    public final ViewPager vpRebate;
    /**
     * The local field count is passed on to ViewDataBinding, which sizes its observable-listener
     * storage from it; the subclass passes 0.
     */
    protected ActivityRebateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SyvimexActionBar idBabActivityActionBar
        , MagicIndicator magicIndicatorRebate
        , TextView tvRebateHint
        , ViewPager vpRebate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idBabActivityActionBar = idBabActivityActionBar;
        this.magicIndicatorRebate = magicIndicatorRebate;
        this.tvRebateHint = tvRebateHint;
        this.vpRebate = vpRebate;
    }
    /**
     * Inflates into the optional parent, attaching only if attachToRoot is true.
     */
    @NonNull
    public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot , @Nullable DataBindingComponent component) {
        return (ActivityRebateBinding)DataBindingUtil.inflate(inflater, R.layout.activity_rebate, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches; layout params from the XML root are not resolved
     * against a parent.
     */
    @NonNull
    public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable DataBindingComponent component) {
        return (ActivityRebateBinding)DataBindingUtil.<ActivityRebateBinding>inflate(inflater, R.layout.activity_rebate, null, false, component);
    }
    /**
     * Binds an already inflated activity_rebate view instead of inflating a new one.
     */
    public static ActivityRebateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRebateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityRebateBinding)bind(component, view, R.layout.activity_rebate);
    }
}
