/*
 * Connects the view fields of a ShaheAppStartActivity to the views in its inflated layout, and
 * later disconnects them. The constructor looks up each view by resource id under a root view,
 * checks it against the field's widget type and assigns it straight into the activity's
 * package-visible field. unbind then clears the same set of fields. Binding must happen after the
 * layout exists, and unbind may run only once per binding because a second call fails. Any view
 * added to or removed from the layout needs a matching line in both the constructor and unbind.
 */
package com.lanberix.assistant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.lanberix.assistant.widget.banner.Banner;

public class ShaheAppStartActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which sets it to null and
   * relies on that null to detect a repeated call.
   */
  private ShaheAppStartActivity target;

  @UiThread
  public ShaheAppStartActivity_ViewBinding(ShaheAppStartActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups below will not find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheAppStartActivity_ViewBinding(ShaheAppStartActivity target, View source) {
    // The source may be any view that contains these ids, such as the decor view passed by the
    // one-argument constructor.
    this.target = target;

    // Each lookup is required: if the id is absent under source, or the view there is not of the
    // given class, Butter Knife throws instead of leaving the field null. The quoted string only
    // names the field in that error message.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    target.appNme = Utils.findRequiredViewAsType(source, R.id.appNme, "field 'appNme'", TextView.class);
    target.appHint = Utils.findRequiredViewAsType(source, R.id.appHint, "field 'appHint'", TextView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.shareIcon, "field 'shareIcon'", ImageView.class);
    target.modType = Utils.findRequiredViewAsType(source, R.id.mod_type, "field 'modType'", TextView.class);
    target.phoneType = Utils.findRequiredViewAsType(source, R.id.phoneType, "field 'phoneType'", TextView.class);
    // The view with id adv_img must be the app's own Banner widget rather than an ImageView,
    // despite the field name.
    target.advImg = Utils.findRequiredViewAsType(source, R.id.adv_img, "field 'advImg'", Banner.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.advLayout, "field 'advLayout'", FrameLayout.class);
    target.btnStarup = Utils.findRequiredViewAsType(source, R.id.btn_starup, "field 'btnStarup'", Button.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.locallayout = Utils.findRequiredViewAsType(source, R.id.locallayout, "field 'locallayout'", LinearLayout.class);
    target.install_layout = Utils.findRequiredViewAsType(source, R.id.install_layout, "field 'install_layout'", LinearLayout.class);
    target.modifyType = Utils.findRequiredViewAsType(source, R.id.modify_type, "field 'modifyType'", TextView.class);
    target.installlocalClick = Utils.findRequiredViewAsType(source, R.id.installlocalClick, "field 'installlocalClick'", TextView.class);
    target.feedBack = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedBack'", TextView.class);
    target.rlAppDetailModifyFeature = Utils.findRequiredViewAsType(source, R.id.rl_appDetail_modify_feature, "field 'rlAppDetailModifyFeature'", RelativeLayout.class);
    target.tvModifyFeatureText = Utils.findRequiredViewAsType(source, R.id.tv_modify_feature_text, "field 'tvModifyFeatureText'", TextView.class);
    target.ivModifyFeatureSpread = Utils.findRequiredViewAsType(source, R.id.iv_modify_feature_spread, "field 'ivModifyFeatureSpread'", ImageView.class);
    target.ivModifyFeatureShrinkUp = Utils.findRequiredViewAsType(source, R.id.iv_modify_feature_shrinkUp, "field 'ivModifyFeatureShrinkUp'", ImageView.class);
    target.rlAppDetailModifyFeature2 = Utils.findRequiredViewAsType(source, R.id.rl_appDetail_modify_feature2, "field 'rlAppDetailModifyFeature2'", RelativeLayout.class);
    target.tv_versionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'tv_versionCode'", TextView.class);
    // This id comes from the com.torvenix.shahe R class, not the app's own R, so the inflated layout
    // must contain a view carrying that library's id.
    target.tv_content = Utils.findRequiredViewAsType(source, com.torvenix.shahe.R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_modify_feature_text2 = Utils.findRequiredViewAsType(source, R.id.tv_modify_feature_text2, "field 'tv_modify_feature_text2'", TextView.class);
    target.tv_update_google = Utils.findRequiredViewAsType(source, R.id.tv_update_google, "field 'tv_update_google'", TextView.class);
    target.tv_google_content = Utils.findRequiredViewAsType(source, R.id.tv_google_content, "field 'tv_google_content'", TextView.class);
    target.iv_modify_feature_spread2 = Utils.findRequiredViewAsType(source, R.id.iv_modify_feature_spread2, "field 'iv_modify_feature_spread2'", ImageView.class);
    target.iv_modify_feature_shrinkUp2 = Utils.findRequiredViewAsType(source, R.id.iv_modify_feature_shrinkUp2, "field 'iv_modify_feature_shrinkUp2'", ImageView.class);
    target.cb_net_status = Utils.findRequiredViewAsType(source, R.id.cb_net_status, "field 'cb_net_status'", CheckBox.class);
    target.rl_need_google = Utils.findRequiredViewAsType(source, R.id.rl_need_google, "field 'rl_need_google'", RelativeLayout.class);
    // This is the last binding. A new field added to the activity should be looked up here and
    // also cleared at the end of unbind.
    target.rg_fenbianlu = Utils.findRequiredViewAsType(source, R.id.rg_fenbianlu, "field 'rg_fenbianlu'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local before clearing it, so the fields can still be nulled
    // through it after this.target becomes null.
    ShaheAppStartActivity target = this.target;
    // A null target means unbind already ran on this binding, so a second call fails with
    // IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views of the bound layout; code
    // that reads these fields after unbind will see null.
    target.appIcon = null;
    target.appNme = null;
    target.appHint = null;
    target.backIcon = null;
    target.shareIcon = null;
    target.modType = null;
    target.phoneType = null;
    target.advImg = null;
    target.advLayout = null;
    target.btnStarup = null;
    target.phoneLayout = null;
    target.locallayout = null;
    target.install_layout = null;
    target.modifyType = null;
    target.installlocalClick = null;
    target.feedBack = null;
    target.rlAppDetailModifyFeature = null;
    target.tvModifyFeatureText = null;
    target.ivModifyFeatureSpread = null;
    target.ivModifyFeatureShrinkUp = null;
    target.rlAppDetailModifyFeature2 = null;
    target.tv_versionCode = null;
    target.tv_content = null;
    target.tv_modify_feature_text2 = null;
    target.tv_update_google = null;
    target.tv_google_content = null;
    target.iv_modify_feature_spread2 = null;
    target.iv_modify_feature_shrinkUp2 = null;
    target.cb_net_status = null;
    target.rl_need_google = null;
    target.rg_fenbianlu = null;
  }
}
