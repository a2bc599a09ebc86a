package com.drasalia.basecommonlib.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.tendcloud.tenddata.TCAgent;

/**
 * Data binding activity: view models, then the bound layout with the variables of
 * getDataBindingConfig, then initView, observe and loadData. The page is counted under
 * getClassName.
 */
public abstract class BmBaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    protected T binding;
    private ViewModelProvider activityProvider;
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View models come first, so the binding variables and initView can use them.
        initViewModel();
        // Layout id 0 skips data binding, and binding then stays null.
        if (getLayoutId() != 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
            // Lets LiveData used in the layout update the views.
            binding.setLifecycleOwner(this);
            DataBindingConfig config = getDataBindingConfig();
            if (config != null) {
                SparseArray<Object> params = config.getBindingParams();
                // SparseArray keeps keys sorted, so variables are set in ascending BR id order.
                for (int i = 0; i < params.size(); i++) {
                    binding.setVariable(params.keyAt(i), params.valueAt(i));
                }
            }
        }
        // initView, observe and loadData run in this order, after the binding exists.
        setStatusColor();
        initView();
        observe();
        loadData();
    }

    /**
     * Status bar look of the page; nothing by default.
     */
    protected void setStatusColor() {
    }

    public abstract int getLayoutId();

    public T getBinding() {
        return binding;
    }

    protected abstract void initView();

    protected abstract void loadData();

    protected void initViewModel() {
    }

    protected void observe() {
    }

    protected DataBindingConfig getDataBindingConfig() {
        return null;
    }

    /**
     * Page name for the statistics; the activity's simple name by default.
     */
    public String getClassName() {
        return getClass().getSimpleName();
    }

    protected <VM extends ViewModel> VM getActivityViewModel(Class<VM> modelClass) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(this);
        }
        return activityProvider.get(modelClass);
    }

    protected void showProgressDialog(String tips) {
        if (mProgressDialog == null) {
            // Built once with the first tips; later tips are ignored until the dialog is
            // dismissed.
            mProgressDialog = BMDialogUtils.createProgressDialog(this, tips).create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Not shown while the activity is finishing.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Cleared, so the next call builds a new dialog with its own tips.
            mProgressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String name = getClassName();
        // An empty name skips the statistics; start and end use the same name.
        if (!TextUtils.isEmpty(name)) {
            TCAgent.onPageStart(this, name);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String name = getClassName();
        if (!TextUtils.isEmpty(name)) {
            TCAgent.onPageEnd(this, name);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so no dialog outlives the page.
        dismissProgressDialog();
        super.onDestroy();
        if (binding != null) {
            // unbind removes the listeners the binding holds.
            binding.unbind();
        }
    }
}
