/*
 * Binds a layout's views to two variables: a RebateApplySubmitObservable, whose values fill six
 * text fields, four edit texts and two visibilities, and a ClickHandler that receives clicks from
 * nine views. Edits in five EditTexts flow back into the observable through inverse-binding
 * listeners. All work is driven by the shared mDirtyFlags bit mask: the setters, the
 * observable-change callbacks and invalidateAll set bits and call requestRebind, and
 * executeBindings later takes and clears the mask under the lock and updates only the views whose
 * bits are set. The constructor ends with invalidateAll, so the first pass refreshes every view
 * and attaches the text watchers.
 */
package com.lanberix.assistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.utils.DataBindAdapterKt;

public class ActivityRebateApplySubmitBindingImpl extends ActivityRebateApplySubmitBinding {

    /**
     * No included sub-layouts are bound here, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slot indexes 18 to 38 of the bindings array for views that have an id
        // but no binding expression; slots 0 to 17 are the views that carry expressions, and slot
        // 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_bab_activity_actionBar, 18);
        sViewsWithIds.put(R.id.rl_game_name, 19);
        sViewsWithIds.put(R.id.rl_sub_account_name, 20);
        sViewsWithIds.put(R.id.rl_rebate_time, 21);
        sViewsWithIds.put(R.id.tv_rebate_time_title, 22);
        sViewsWithIds.put(R.id.rl_rebate_amount, 23);
        sViewsWithIds.put(R.id.tv_rebate_amount_title, 24);
        sViewsWithIds.put(R.id.rl_fill_blank, 25);
        sViewsWithIds.put(R.id.tv_fill_blank_title, 26);
        sViewsWithIds.put(R.id.tv_fill_blank, 27);
        sViewsWithIds.put(R.id.rl_role_name, 28);
        sViewsWithIds.put(R.id.tv_role_name_title, 29);
        sViewsWithIds.put(R.id.tv_role_name_remark, 30);
        sViewsWithIds.put(R.id.tv_role_id_title, 31);
        sViewsWithIds.put(R.id.rl_role_service_name, 32);
        sViewsWithIds.put(R.id.tv_role_service_name_title, 33);
        sViewsWithIds.put(R.id.tv_role_service_name_remark, 34);
        sViewsWithIds.put(R.id.rl_role_tool_reward, 35);
        sViewsWithIds.put(R.id.tv_role_tool_reward_title, 36);
        sViewsWithIds.put(R.id.rl_role_contact, 37);
        sViewsWithIds.put(R.id.tv_role_contact_title, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etRoleContactandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // push the edited text back into rebateApplySubmit.etContact
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRoleContact);
            com.lanberix.assistant.vm.observable.RebateApplySubmitObservable rebateApplySubmit = mRebateApplySubmit;
            if (rebateApplySubmit != null) {
                rebateApplySubmit.setEtContact(text);
            }
        }
    };
    /**
     * Same round trip for etRoleId into the observable's etRoleId, skipped when mRebateApplySubmit
     * is null.
     */
    private androidx.databinding.InverseBindingListener etRoleIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // push the edited text back into rebateApplySubmit.etRoleId
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRoleId);
            com.lanberix.assistant.vm.observable.RebateApplySubmitObservable rebateApplySubmit = mRebateApplySubmit;
            if (rebateApplySubmit != null) {
                rebateApplySubmit.setEtRoleId(text);
            }
        }
    };
    /**
     * Same round trip for etRoleName into the observable's etRoleName.
     */
    private androidx.databinding.InverseBindingListener etRoleNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // push the edited text back into rebateApplySubmit.etRoleName
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRoleName);
            com.lanberix.assistant.vm.observable.RebateApplySubmitObservable rebateApplySubmit = mRebateApplySubmit;
            if (rebateApplySubmit != null) {
                rebateApplySubmit.setEtRoleName(text);
            }
        }
    };
    /**
     * Same round trip for etRoleReward into the observable's etRoleReward.
     */
    private androidx.databinding.InverseBindingListener etRoleRewardandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // push the edited text back into rebateApplySubmit.etRoleReward
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRoleReward);
            com.lanberix.assistant.vm.observable.RebateApplySubmitObservable rebateApplySubmit = mRebateApplySubmit;
            if (rebateApplySubmit != null) {
                rebateApplySubmit.setEtRoleReward(text);
            }
        }
    };
    /**
     * Writes etRoleServiceName's text into the observable's etServiceName; the view name and the
     * property name differ here.
     */
    private androidx.databinding.InverseBindingListener etRoleServiceNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // push the edited text back into rebateApplySubmit.etServiceName
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRoleServiceName);
            com.lanberix.assistant.vm.observable.RebateApplySubmitObservable rebateApplySubmit = mRebateApplySubmit;
            if (rebateApplySubmit != null) {
                rebateApplySubmit.setEtServiceName(text);
            }
        }
    };

    /**
     * mapBindings walks the root view and fills an array of 39 slots, indexes 0 to 38, which
     * covers the highest slot (38) used in sViewsWithIds.
     */
    public ActivityRebateApplySubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the count of observable local fields; only rebateApplySubmit is tracked, under
     * local id 0. Each cast must match the view type at that slot in the layout, or a
     * ClassCastException is thrown here.
     */
    private ActivityRebateApplySubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[12]
            , (com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Clears the tags that marked these expression-bearing views for mapBindings, leaving each
        // view's tag free for other use.
        this.btSubmit.setTag(null);
        this.etRoleContact.setTag(null);
        this.etRoleId.setTag(null);
        this.etRoleName.setTag(null);
        this.etRoleReward.setTag(null);
        this.etRoleServiceName.setTag(null);
        this.ivRebateAmountQuestionMark.setTag(null);
        this.ivRebateTimeQuestionMark.setTag(null);
        this.ivRoleNameQuestionMark.setTag(null);
        this.ivRoleToolRewardMark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRoleId.setTag(null);
        this.tvGameName.setTag(null);
        this.tvRebateAmount.setTag(null);
        this.tvRebateTime.setTag(null);
        this.tvRoleToolRewardRemark.setTag(null);
        this.tvSubAccountName.setTag(null);
        this.viewDividerLineRoleId.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a complete first bind; without it no view would be filled and no text watcher
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setHandler((com.drasalia.basecommonlib.viewmodel.ClickHandler) variable);
        }
        else if (10 == variableId) {
            setRebateApplySubmit((com.lanberix.assistant.vm.observable.RebateApplySubmitObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.drasalia.basecommonlib.viewmodel.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setRebateApplySubmit(@Nullable com.lanberix.assistant.vm.observable.RebateApplySubmitObservable RebateApplySubmit) {
        updateRegistration(0, RebateApplySubmit);
        this.mRebateApplySubmit = RebateApplySubmit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRebateApplySubmit((com.lanberix.assistant.vm.observable.RebateApplySubmitObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Turns the observable's property id into its dirty bit. fieldId 0 means the whole object
     * changed and sets bit 0; the others set one bit each, for example 13 sets 0x4 (tvGameName)
     * and 7 sets 0x1000 (etContact). Returning true tells the base class to schedule a rebind;
     * unknown ids return false and are ignored.
     */
    private boolean onChangeRebateApplySubmit(com.lanberix.assistant.vm.observable.RebateApplySubmitObservable RebateApplySubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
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
        java.lang.String rebateApplySubmitEtContact = null;
        java.lang.String rebateApplySubmitEtRoleName = null;
        com.drasalia.basecommonlib.viewmodel.ClickHandler handler = mHandler;
        java.lang.String rebateApplySubmitEtRoleId = null;
        java.lang.String rebateApplySubmitEtServiceName = null;
        java.lang.String rebateApplySubmitEtRoleReward = null;
        com.lanberix.assistant.vm.observable.RebateApplySubmitObservable rebateApplySubmit = mRebateApplySubmit;
        java.lang.String rebateApplySubmitTvAmount = null;
        java.lang.String rebateApplySubmitTvTime = null;
        int rebateApplySubmitRoleIdDividerLineVisible = 0;
        int rebateApplySubmitRoleIdContainerVisible = 0;
        java.lang.String rebateApplySubmitTvGameName = null;
        java.lang.String rebateApplySubmitTvSubAccountName = null;

        OnClickListenerImpl handlerOnClickAndroidViewViewOnClickListener = null;
        // 0x2002 is bit 13 or bit 1. With a null handler the local stays null, and null is passed
        // to every click adapter below.
        if (((dirtyFlags & 0x2002L) != 0) && (handler != null)) {
            // read handler::onClick

                if (mHandlerOnClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                handlerOnClickAndroidViewViewOnClickListener = mHandlerOnClickAndroidViewViewOnClickListener.setValue(handler);
        }
        // 0x3ffd is bits 0 to 13 except bit 1, so a change to the handler alone skips all
        // observable reads.
        if ((dirtyFlags & 0x3ffdL) != 0) {

            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing
            // observable leaves the divider visible.
            if ((dirtyFlags & 0x2081L) != 0) {
                // read rebateApplySubmit.roleIdDividerLineVisible
                rebateApplySubmitRoleIdDividerLineVisible = androidx.databinding.ViewDataBinding.safeUnbox(rebateApplySubmit != null ? rebateApplySubmit.getRoleIdDividerLineVisible() : null);
            }
            if (((dirtyFlags & 0x2201L) != 0) && (rebateApplySubmit != null)) {
                // read rebateApplySubmit.etRoleId
                rebateApplySubmitEtRoleId = rebateApplySubmit.getEtRoleId();
            }
            if (((dirtyFlags & 0x2021L) != 0) && (rebateApplySubmit != null)) {
                // read rebateApplySubmit.tvAmount
                rebateApplySubmitTvAmount = rebateApplySubmit.getTvAmount();
            }
            // Example: a change to etContact alone leaves the mask at 0x1000. The 0x3ffd test
            // passes, but among the reads only 0x3001 matches, so only getEtContact runs and only
            // etRoleContact is updated.
            if (((dirtyFlags & 0x3001L) != 0) && (rebateApplySubmit != null)) {
                // read rebateApplySubmit.etContact
                rebateApplySubmitEtContact = rebateApplySubmit.getEtContact();
            }
            if (((dirtyFlags & 0x2401L) != 0) && (rebateApplySubmit != null)) {
                // read rebateApplySubmit.etServiceName
                rebateApplySubmitEtServiceName = rebateApplySubmit.getEtServiceName();
            }
            // Bits 13, 8 and 0; a null observable or a null value again unboxes to 0, which means
            // visible.
            if ((dirtyFlags & 0x2101L) != 0) {
                // read rebateApplySubmit.roleIdContainerVisible
                rebateApplySubmitRoleIdContainerVisible = androidx.databinding.ViewDataBinding.safeUnbox(rebateApplySubmit != null ? rebateApplySubmit.getRoleIdContainerVisible() : null);
            }
            if (((dirtyFlags & 0x2011L) != 0) && (rebateApplySubmit != null)) {
                // read rebateApplySubmit.tvTime
                rebateApplySubmitTvTime = rebateApplySubmit.getTvTime();
            }
            if (((dirtyFlags & 0x2005L) != 0) && (rebateApplySubmit != null)) {
                // read rebateApplySubmit.tvGameName
                rebateApplySubmitTvGameName = rebateApplySubmit.getTvGameName();
            }
            if (((dirtyFlags & 0x2009L) != 0) && (rebateApplySubmit != null)) {
                // read rebateApplySubmit.tvSubAccountName
                rebateApplySubmitTvSubAccountName = rebateApplySubmit.getTvSubAccountName();
            }
            if (((dirtyFlags & 0x2801L) != 0) && (rebateApplySubmit != null)) {
                // read rebateApplySubmit.etRoleReward
                rebateApplySubmitEtRoleReward = rebateApplySubmit.getEtRoleReward();
            }
            if (((dirtyFlags & 0x2041L) != 0) && (rebateApplySubmit != null)) {
                // read rebateApplySubmit.etRoleName
                rebateApplySubmitEtRoleName = rebateApplySubmit.getEtRoleName();
            }
        }
        if ((dirtyFlags & 0x2002L) != 0) {

            // All nine views share one listener instance, which forwards to the current handler.
            // The null Long is passed as the adapter's third argument.
            DataBindAdapterKt.setClickEvent(this.btSubmit, (android.view.View.OnClickListener)  handlerOnClickAndroidViewViewOnClickListener, (java.lang.Long)  null);
            DataBindAdapterKt.setClickEvent(this.ivRebateAmountQuestionMark, (android.view.View.OnClickListener)  handlerOnClickAndroidViewViewOnClickListener, (java.lang.Long)  null);
            DataBindAdapterKt.setClickEvent(this.ivRebateTimeQuestionMark, (android.view.View.OnClickListener)  handlerOnClickAndroidViewViewOnClickListener, (java.lang.Long)  null);
            DataBindAdapterKt.setClickEvent(this.ivRoleNameQuestionMark, (android.view.View.OnClickListener)  handlerOnClickAndroidViewViewOnClickListener, (java.lang.Long)  null);
            DataBindAdapterKt.setClickEvent(this.ivRoleToolRewardMark, (android.view.View.OnClickListener)  handlerOnClickAndroidViewViewOnClickListener, (java.lang.Long)  null);
            DataBindAdapterKt.setClickEvent(this.tvGameName, (android.view.View.OnClickListener)  handlerOnClickAndroidViewViewOnClickListener, (java.lang.Long)  null);
            DataBindAdapterKt.setClickEvent(this.tvRebateTime, (android.view.View.OnClickListener)  handlerOnClickAndroidViewViewOnClickListener, (java.lang.Long)  null);
            DataBindAdapterKt.setClickEvent(this.tvRoleToolRewardRemark, (android.view.View.OnClickListener)  handlerOnClickAndroidViewViewOnClickListener, (java.lang.Long)  null);
            DataBindAdapterKt.setClickEvent(this.tvSubAccountName, (android.view.View.OnClickListener)  handlerOnClickAndroidViewViewOnClickListener, (java.lang.Long)  null);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // The adapter skips setting text equal to what is already shown. This keeps the cursor
            // in place and stops a loop with the inverse listener that just wrote the same value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleContact, rebateApplySubmitEtContact);
        }
        // Only the invalidateAll bit attaches the watchers, so they are installed once rather than
        // added again on every rebind.
        if ((dirtyFlags & 0x2000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRoleContact, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRoleContactandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRoleId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRoleIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRoleName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRoleNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRoleReward, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRoleRewardandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRoleServiceName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRoleServiceNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleId, rebateApplySubmitEtRoleId);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleName, rebateApplySubmitEtRoleName);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleReward, rebateApplySubmitEtRoleReward);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleServiceName, rebateApplySubmitEtServiceName);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            // The observable's int is applied directly as the view's visibility constant.
            this.rlRoleId.setVisibility(rebateApplySubmitRoleIdContainerVisible);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, rebateApplySubmitTvGameName);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRebateAmount, rebateApplySubmitTvAmount);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRebateTime, rebateApplySubmitTvTime);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubAccountName, rebateApplySubmitTvSubAccountName);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            this.viewDividerLineRoleId.setVisibility(rebateApplySubmitRoleIdDividerLineVisible);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.drasalia.basecommonlib.viewmodel.ClickHandler value;
        public OnClickListenerImpl setValue(com.drasalia.basecommonlib.viewmodel.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rebateApplySubmit
        flag 1 (0x2L): handler
        flag 2 (0x4L): rebateApplySubmit.tvGameName
        flag 3 (0x8L): rebateApplySubmit.tvSubAccountName
        flag 4 (0x10L): rebateApplySubmit.tvTime
        flag 5 (0x20L): rebateApplySubmit.tvAmount
        flag 6 (0x40L): rebateApplySubmit.etRoleName
        flag 7 (0x80L): rebateApplySubmit.roleIdDividerLineVisible
        flag 8 (0x100L): rebateApplySubmit.roleIdContainerVisible
        flag 9 (0x200L): rebateApplySubmit.etRoleId
        flag 10 (0x400L): rebateApplySubmit.etServiceName
        flag 11 (0x800L): rebateApplySubmit.etRoleReward
        flag 12 (0x1000L): rebateApplySubmit.etContact
        flag 13 (0x2000L): null
    flag mapping end*/
}
