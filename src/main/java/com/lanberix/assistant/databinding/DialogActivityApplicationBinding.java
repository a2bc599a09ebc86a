/*
 * Abstract binding for the dialog_activity_application layout. The layout is a form with edit
 * texts for role name, role id, role service name and contact, plus titles, remarks, a close icon,
 * a question-mark icon and a submit button. The generated subclass hands in every view once, and
 * each is kept as a public final field. The bindable GameCharacterInformationBean is stored in
 * mGameInfo by the subclass's setGameInfo, whose binding pass fills the four edit texts. The
 * static inflate and bind overloads go through DataBindingUtil, using the default component when
 * none is given.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.lanberix.assistant.bean.GameCharacterInformationBean;

public abstract class DialogActivityApplicationBinding extends ViewDataBinding {
  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etRoleContact;

  @NonNull
  public final EditText etRoleId;

  @NonNull
  public final EditText etRoleName;

  @NonNull
  public final EditText etRoleServiceName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRoleNameQuestionMark;

  @NonNull
  public final RelativeLayout rlFillBlank;

  @NonNull
  public final RelativeLayout rlRoleContact;

  @NonNull
  public final RelativeLayout rlRoleId;

  @NonNull
  public final RelativeLayout rlRoleName;

  @NonNull
  public final RelativeLayout rlRoleServiceName;

  @NonNull
  public final TextView tvFillBlank;

  @NonNull
  public final TextView tvFillBlankTitle;

  @NonNull
  public final TextView tvRoleContactTitle;

  @NonNull
  public final TextView tvRoleIdTitle;

  @NonNull
  public final TextView tvRoleNameRemark;

  @NonNull
  public final TextView tvRoleNameTitle;

  @NonNull
  public final TextView tvRoleServiceNameRemark;

  @NonNull
  public final TextView tvRoleServiceNameTitle;

  @NonNull
  public final View viewDividerLineRoleId;

  /**
   * Marked bindable so data binding assigns it a variable id. The subclass writes it in
   * setGameInfo and getGameInfo reads it back.
   */
  @Bindable
  protected GameCharacterInformationBean mGameInfo;

  /**
   * Arguments are matched by position only. Swapping two views of the same type would still
   * compile but would wire the wrong view to each field, so this order must match the subclass's
   * casts.
   */
  protected DialogActivityApplicationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btSubmit, EditText etRoleContact, EditText etRoleId,
      EditText etRoleName, EditText etRoleServiceName, ImageView ivClose,
      ImageView ivRoleNameQuestionMark, RelativeLayout rlFillBlank, RelativeLayout rlRoleContact,
      RelativeLayout rlRoleId, RelativeLayout rlRoleName, RelativeLayout rlRoleServiceName,
      TextView tvFillBlank, TextView tvFillBlankTitle, TextView tvRoleContactTitle,
      TextView tvRoleIdTitle, TextView tvRoleNameRemark, TextView tvRoleNameTitle,
      TextView tvRoleServiceNameRemark, TextView tvRoleServiceNameTitle,
      View viewDividerLineRoleId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.etRoleContact = etRoleContact;
    this.etRoleId = etRoleId;
    this.etRoleName = etRoleName;
    this.etRoleServiceName = etRoleServiceName;
    this.ivClose = ivClose;
    this.ivRoleNameQuestionMark = ivRoleNameQuestionMark;
    this.rlFillBlank = rlFillBlank;
    this.rlRoleContact = rlRoleContact;
    this.rlRoleId = rlRoleId;
    this.rlRoleName = rlRoleName;
    this.rlRoleServiceName = rlRoleServiceName;
    this.tvFillBlank = tvFillBlank;
    this.tvFillBlankTitle = tvFillBlankTitle;
    this.tvRoleContactTitle = tvRoleContactTitle;
    this.tvRoleIdTitle = tvRoleIdTitle;
    this.tvRoleNameRemark = tvRoleNameRemark;
    this.tvRoleNameTitle = tvRoleNameTitle;
    this.tvRoleServiceNameRemark = tvRoleServiceNameRemark;
    this.tvRoleServiceNameTitle = tvRoleServiceNameTitle;
    this.viewDividerLineRoleId = viewDividerLineRoleId;
  }

  /**
   * The subclass must also mark the binding dirty and request a rebind; assigning mGameInfo alone
   * would not refresh the edit texts.
   */
  public abstract void setGameInfo(@Nullable GameCharacterInformationBean gameInfo);

  @Nullable
  public GameCharacterInformationBean getGameInfo() {
    return mGameInfo;
  }

  @NonNull
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The parent supplies layout params, and attachToRoot decides whether the inflated view is
    // added to it.
    return (DialogActivityApplicationBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_activity_application, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return (DialogActivityApplicationBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_activity_application, null, false, component);
  }

  public static DialogActivityApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogActivityApplicationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated view, which is expected to be the root of
    // dialog_activity_application.
    return (DialogActivityApplicationBinding)bind(component, view, R.layout.dialog_activity_application);
  }
}
