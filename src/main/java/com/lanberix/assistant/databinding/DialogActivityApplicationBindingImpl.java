/*
 * Concrete binding for dialog_activity_application that copies four strings from a
 * GameCharacterInformationBean into the role name, role id, service name and contact edit texts.
 * setGameInfo stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the bits under a lock on this object; when either bit is set, it reads the four
 * getters and writes them to the fields. Binding is one way: this class never writes text typed
 * into the fields back to the bean.
 */
package com.lanberix.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;

public class DialogActivityApplicationBindingImpl extends DialogActivityApplicationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Lookup-only views map to slots 5 to 21. Slots 1 to 4 are the four edit texts with
        // binding expressions, found without ids here, and slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.rl_fill_blank, 5);
        sViewsWithIds.put(R.id.tv_fill_blank_title, 6);
        sViewsWithIds.put(R.id.tv_fill_blank, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.rl_role_name, 9);
        sViewsWithIds.put(R.id.tv_role_name_title, 10);
        sViewsWithIds.put(R.id.tv_role_name_remark, 11);
        sViewsWithIds.put(R.id.view_divider_line_role_id, 12);
        sViewsWithIds.put(R.id.rl_role_id, 13);
        sViewsWithIds.put(R.id.tv_role_id_title, 14);
        sViewsWithIds.put(R.id.iv_role_name_question_mark, 15);
        sViewsWithIds.put(R.id.rl_role_service_name, 16);
        sViewsWithIds.put(R.id.tv_role_service_name_title, 17);
        sViewsWithIds.put(R.id.tv_role_service_name_remark, 18);
        sViewsWithIds.put(R.id.rl_role_contact, 19);
        sViewsWithIds.put(R.id.tv_role_contact_title, 20);
        sViewsWithIds.put(R.id.bt_submit, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogActivityApplicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover indices 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DialogActivityApplicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, the button
        // from slot 21 comes first and the role name field from slot 1 comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[12]
            );
        // Only the four bound edit texts and the root had lookup tags, so only they are cleared.
        this.etRoleContact.setTag(null);
        this.etRoleId.setTag(null);
        this.etRoleName.setTag(null);
        this.etRoleServiceName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough to pass the 0x3 mask in executeBindings, so the first
                // pass runs even with no bean set.
                mDirtyFlags = 0x2L;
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
        // Id 11 is the one setGameInfo notifies; any other id returns false. A value of the wrong
        // type fails at the cast.
        if (11 == variableId) {
            setGameInfo((com.lanberix.assistant.bean.GameCharacterInformationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameInfo(@Nullable com.lanberix.assistant.bean.GameCharacterInformationBean GameInfo) {
        this.mGameInfo = GameInfo;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit, so a set before the first pass still gets the full
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanberix.assistant.bean.GameCharacterInformationBean gameInfo = mGameInfo;
        java.lang.String gameInfoContactInformation = null;
        java.lang.String gameInfoRoleId = null;
        java.lang.String gameInfoRoleName = null;
        java.lang.String gameInfoServiceName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all four strings stay null, and the fields are given null text,
                // which leaves them empty.
                if (gameInfo != null) {
                    // read gameInfo.contactInformation
                    gameInfoContactInformation = gameInfo.getContactInformation();
                    // read gameInfo.roleId
                    gameInfoRoleId = gameInfo.getRoleId();
                    // read gameInfo.roleName
                    gameInfoRoleName = gameInfo.getRoleName();
                    // read gameInfo.serviceName
                    gameInfoServiceName = gameInfo.getServiceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // rebinding the same values leaves the fields as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleContact, gameInfoContactInformation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleId, gameInfoRoleId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleName, gameInfoRoleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleServiceName, gameInfoServiceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
