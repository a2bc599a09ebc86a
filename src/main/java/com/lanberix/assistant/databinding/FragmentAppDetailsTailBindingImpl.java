package com.lanberix.assistant.databinding;
import com.lanberix.assistant.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Concrete binding for the details-tail layout. It only locates views: there are no variables or
 * observable fields, so executeBindings has nothing to write.
 */
@SuppressWarnings("unchecked")
public class FragmentAppDetailsTailBindingImpl extends FragmentAppDetailsTailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids run from
        // 1 to 59. Each slot number must match the cast at the same index in the private
        // constructor, or the wrong view lands in a field or the cast fails.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.abnormal_welfare_content, 1);
        sViewsWithIds.put(R.id.abnormal_welfare_title, 2);
        sViewsWithIds.put(R.id.activity_bulletin_title, 3);
        sViewsWithIds.put(R.id.apply_for_rebate, 4);
        sViewsWithIds.put(R.id.cl_app_detail_open_service, 5);
        sViewsWithIds.put(R.id.contact_service_title, 6);
        sViewsWithIds.put(R.id.hsv_app_detail_img_container, 7);
        sViewsWithIds.put(R.id.hsv_app_detail_open_service, 8);
        sViewsWithIds.put(R.id.line_app_detail_open_service, 9);
        sViewsWithIds.put(R.id.linear_activity_bulletin_content, 10);
        sViewsWithIds.put(R.id.linear_contact_qq, 11);
        sViewsWithIds.put(R.id.linear_form_rebate, 12);
        sViewsWithIds.put(R.id.linear_travel_benefits, 13);
        sViewsWithIds.put(R.id.ll_app_detail_img_container, 14);
        sViewsWithIds.put(R.id.ll_app_detail_open_service, 15);
        sViewsWithIds.put(R.id.product_brief_content, 16);
        sViewsWithIds.put(R.id.product_brief_title, 17);
        sViewsWithIds.put(R.id.product_information_content, 18);
        sViewsWithIds.put(R.id.product_information_title, 19);
        sViewsWithIds.put(R.id.relative_abnormal_welfare, 20);
        sViewsWithIds.put(R.id.relative_activity_bulletin, 21);
        sViewsWithIds.put(R.id.relative_contact_service, 22);
        sViewsWithIds.put(R.id.relative_product_brie, 23);
        sViewsWithIds.put(R.id.relative_product_information, 24);
        sViewsWithIds.put(R.id.relative_revaluation_rebate, 25);
        sViewsWithIds.put(R.id.relative_travel_benefits, 26);
        sViewsWithIds.put(R.id.revaluation_rebate_content, 27);
        sViewsWithIds.put(R.id.revaluation_rebate_title, 28);
        sViewsWithIds.put(R.id.rl_app_detail_auto_rebate, 29);
        sViewsWithIds.put(R.id.rl_vip_form, 30);
        sViewsWithIds.put(R.id.rv_rebate, 31);
        sViewsWithIds.put(R.id.rv_vip, 32);
        sViewsWithIds.put(R.id.scroll_view, 33);
        sViewsWithIds.put(R.id.travel_benefits_title, 34);
        sViewsWithIds.put(R.id.tv_activity_rebate, 35);
        sViewsWithIds.put(R.id.tv_daily_rebate, 36);
        sViewsWithIds.put(R.id.tv_holiday_rebate, 37);
        sViewsWithIds.put(R.id.tv_open_service_explain, 38);
        sViewsWithIds.put(R.id.tv_open_service_state, 39);
        sViewsWithIds.put(R.id.tv_plain_open_service_explain, 40);
        sViewsWithIds.put(R.id.tv_rebate_distribution_method, 41);
        sViewsWithIds.put(R.id.tv_service_qq, 42);
        sViewsWithIds.put(R.id.tv_single_day_recharge, 43);
        sViewsWithIds.put(R.id.tv_travel_conditions_in, 44);
        sViewsWithIds.put(R.id.tv_travel_conditions_out, 45);
        sViewsWithIds.put(R.id.tv_travel_conditions_success, 46);
        sViewsWithIds.put(R.id.tv_travel_status, 47);
        sViewsWithIds.put(R.id.tv_weekend_rebate, 48);
        sViewsWithIds.put(R.id.view_abnormal_welfare, 49);
        sViewsWithIds.put(R.id.view_all_brief, 50);
        sViewsWithIds.put(R.id.view_all_bulletin, 51);
        sViewsWithIds.put(R.id.view_all_rebate, 52);
        sViewsWithIds.put(R.id.view_all_welfare, 53);
        sViewsWithIds.put(R.id.view_daily_rebate, 54);
        sViewsWithIds.put(R.id.view_red_dot, 55);
        sViewsWithIds.put(R.id.view_single_day_recharge, 56);
        sViewsWithIds.put(R.id.view_vip_price, 57);
        sViewsWithIds.put(R.id.view_weekend_rebate, 58);
        sViewsWithIds.put(R.id.vip_price_title, 59);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAppDetailsTailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 60 slots: the root at 0 plus the 59 ids listed above. If an id is added to
        // the map without raising this count, its slot falls out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private FragmentAppDetailsTailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields the base tracks, and onFieldChange handles
        // none.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.drasalia.basecommonlib.view.MaxHeightRecyclerView) bindings[31]
            , (com.drasalia.basecommonlib.view.MaxHeightRecyclerView) bindings[32]
            , (androidx.core.widget.NestedScrollView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.view.View) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[58]
            , (android.widget.TextView) bindings[59]
            );
        // This cast works only if the layout's root element is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag used while mapping, which leaves the root's tag null for app code.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so DataBindingUtil.getBinding on the same view returns
        // this instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a rebind. The constructor calls this, so
     * hasPendingBindings reports true until the first executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. The read happens under the same lock that
     * executeBindings uses to clear the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables. Every id is accepted, nothing is stored, and the result is
     * always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
