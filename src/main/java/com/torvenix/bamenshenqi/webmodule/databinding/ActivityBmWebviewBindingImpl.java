package com.torvenix.bamenshenqi.webmodule.databinding;
import com.torvenix.bamenshenqi.webmodule.R;
import com.torvenix.bamenshenqi.webmodule.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class ActivityBmWebviewBindingImpl extends ActivityBmWebviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are two slots: index 0 is the root FrameLayout and index 1 is the included layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        // The include under the root, index 0, fills slot 1 with a binding of webview_mult_window.
        sIncludes.setIncludes(0, 
            new String[] {"webview_mult_window"},
            new int[] {1},
            new int[] {com.torvenix.bamenshenqi.webmodule.R.layout.webview_mult_window});
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityBmWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityBmWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count. Slot 0 watches the included binding for changes.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding) bindings[1]
            );
        // The root's layout tag is cleared once mapped, and setRootTag then links the view to this
        // binding.
        this.contentPanel.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag with no variable behind it, which forces a full pass. The
                // included binding is invalidated too, because its views are bound on their own.
                mDirtyFlags = 0x2L;
        }
        webView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (webView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only webViewVM is known; any other id returns false.
        if (BR.webViewVM == variableId) {
            setWebViewVM((com.torvenix.bamenshenqi.webmodule.vm.WebViewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWebViewVM(@Nullable com.torvenix.bamenshenqi.webmodule.vm.WebViewVM WebViewVM) {
        this.mWebViewVM = WebViewVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        webView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebView((com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebView(com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding webView, int fieldId) {
        // Only a change of the whole included binding (BR._all) marks it dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are cleared, but no expression depends on them, so the pass only rebinds the
        // included layout.
        executeBindingsOn(webView);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webView
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
