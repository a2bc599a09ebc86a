package com.drasalia.basecommonlib.base.activity;

import androidx.databinding.ViewDataBinding;

/**
 * The data binding activity of the page-loading screens; same life cycle as base.BmBaseActivity.
 */
public abstract class BmBaseActivity<T extends ViewDataBinding> extends com.drasalia.basecommonlib.base.BmBaseActivity<T> {
}
