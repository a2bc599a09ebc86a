/*
 * Connects ConnectLdCloudPhoneActivity to its layout. The constructor looks up each required view
 * by resource id and stores typed references in the activity's fields. It attaches a debouncing
 * click listener to eighteen views, and every one forwards to the activity's single onClick(View),
 * which must tell them apart by view id. unbind() reverses all of this and may run only once. The
 * constructor must run on the UI thread after the activity's content view exists, or the required
 * lookups fail.
 */
package com.lanberix.assistant.cloudphone.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.ui.view.DKDragView;
import com.lanberix.assistant.cloudphone.ui.view.DebugModeView;
import com.lanberix.assistant.cloudphone.ui.view.NetSeepView;

public class ConnectLdCloudPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind(), whose null check depends
   * on it being cleared exactly once.
   */
  private ConnectLdCloudPhoneActivity target;

  /**
   * Each private View field holds a view that received a click listener, kept so unbind() can
   * detach it. Eleven of them, from ivRecentTaskView onward, get no activity field at all.
   */
  private View llAddVoiceView;

  private View llSubVoiceView;

  private View tvModeNormalView;

  private View tvCloudPhoneNameView;

  private View tvVideoLevelSetView;

  private View llClipEmptyView;

  private View llClipContentShowView;

  private View ivRecentTaskView;

  private View ivHomeView;

  private View ivReturnView;

  private View llFileUploadView;

  private View llMoreView;

  private View llClipBoardView;

  private View llCaptureView;

  private View llRenewalView;

  private View llReturnBackView;

  private View llShutdownView;

  private View ivClipClearAllView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * view tree.
   */
  @UiThread
  public ConnectLdCloudPhoneActivity_ViewBinding(ConnectLdCloudPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous click listeners below can capture it and call its
   * onClick.
   */
  @UiThread
  public ConnectLdCloudPhoneActivity_ViewBinding(final ConnectLdCloudPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not under source, or when
    // the view found is not the requested class. The message names the field so the failing
    // binding can be identified.
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'mViewGroup'", LinearLayout.class);
    target.topProModeLl = Utils.findRequiredViewAsType(source, R.id.ll_top_promode, "field 'topProModeLl'", LinearLayout.class);
    target.rightProModeLl = Utils.findRequiredViewAsType(source, R.id.ll_right_promode, "field 'rightProModeLl'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once untyped. It is then cast
    // for the activity field, and the untyped reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.ll_add_voice, "field 'addVoiceLl' and method 'onClick'");
    target.addVoiceLl = Utils.castView(view, R.id.ll_add_voice, "field 'addVoiceLl'", LinearLayout.class);
    llAddVoiceView = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared flag is reset on the
    // next main-thread pass. The flag is shared by all these listeners, so two quick taps on the
    // same or different bound views reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sub_voice, "field 'subVoiceLl' and method 'onClick'");
    target.subVoiceLl = Utils.castView(view, R.id.ll_sub_voice, "field 'subVoiceLl'", LinearLayout.class);
    llSubVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only with findRequiredViewAsType, like this one, get no listener. Their only
    // cleanup in unbind() is nulling the activity field.
    target.dkDragView = Utils.findRequiredViewAsType(source, R.id.tv_drag_view, "field 'dkDragView'", DKDragView.class);
    view = Utils.findRequiredView(source, R.id.tv_mode_normal, "field 'normalModeTv' and method 'onClick'");
    target.normalModeTv = Utils.castView(view, R.id.tv_mode_normal, "field 'normalModeTv'", TextView.class);
    tvModeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proModeTv = Utils.findRequiredViewAsType(source, R.id.tv_mode_pro, "field 'proModeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cloud_phone_name, "field 'tvCloudPhoneName' and method 'onClick'");
    target.tvCloudPhoneName = Utils.castView(view, R.id.tv_cloud_phone_name, "field 'tvCloudPhoneName'", TextView.class);
    tvCloudPhoneNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.netSpeedTv = Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'netSpeedTv'", NetSeepView.class);
    target.debugModeTv = Utils.findRequiredViewAsType(source, R.id.tv_debug_mode, "field 'debugModeTv'", DebugModeView.class);
    target.loadingLinearLayout = Utils.findRequiredViewAsType(source, R.id.dialog_loading_view, "field 'loadingLinearLayout'", LinearLayout.class);
    target.keyEventLl = Utils.findRequiredViewAsType(source, R.id.ll_key_event, "field 'keyEventLl'", LinearLayout.class);
    target.topModeLl = Utils.findRequiredViewAsType(source, R.id.ll_top_mode, "field 'topModeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_video_level_set, "field 'setVideoLevelTv' and method 'onClick'");
    target.setVideoLevelTv = Utils.castView(view, R.id.tv_video_level_set, "field 'setVideoLevelTv'", TextView.class);
    tvVideoLevelSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clip_empty, "field 'llClipEmpty' and method 'onClick'");
    target.llClipEmpty = Utils.castView(view, R.id.ll_clip_empty, "field 'llClipEmpty'", LinearLayout.class);
    llClipEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRecentTitle = Utils.findRequiredViewAsType(source, R.id.tv_recent_title, "field 'tvRecentTitle'", TextView.class);
    target.recyclerViewClip = Utils.findRequiredViewAsType(source, R.id.recyclerView_clip, "field 'recyclerViewClip'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_clip_content_show, "field 'llClipContentShow' and method 'onClick'");
    target.llClipContentShow = Utils.castView(view, R.id.ll_clip_content_show, "field 'llClipContentShow'", LinearLayout.class);
    llClipContentShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llClipBoardSurface = Utils.findRequiredViewAsType(source, R.id.ll_clip_board_surface, "field 'llClipBoardSurface'", LinearLayout.class);
    // From here on, views are bound only for their click. The description names just the method,
    // so a missing id reports that the onClick binding failed.
    view = Utils.findRequiredView(source, R.id.iv_recent_task, "method 'onClick'");
    ivRecentTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClick'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file_upload, "method 'onClick'");
    llFileUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clip_board, "method 'onClick'");
    llClipBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_capture, "method 'onClick'");
    llCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renewal, "method 'onClick'");
    llRenewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_back, "method 'onClick'");
    llReturnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shutdown, "method 'onClick'");
    llShutdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clip_clear_all, "method 'onClick'");
    ivClipClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectLdCloudPhoneActivity target = this.target;
    // A second unbind() fails here with IllegalStateException, before it could call
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the cleanup below, so the guard holds even if that cleanup
    // throws. The local copy is still used to null the activity's fields.
    this.target = null;

    // After this the activity's view fields read as null, so activity code that runs after unbind
    // must not use them.
    target.mViewGroup = null;
    target.topProModeLl = null;
    target.rightProModeLl = null;
    target.addVoiceLl = null;
    target.subVoiceLl = null;
    target.dkDragView = null;
    target.normalModeTv = null;
    target.proModeTv = null;
    target.tvCloudPhoneName = null;
    target.netSpeedTv = null;
    target.debugModeTv = null;
    target.loadingLinearLayout = null;
    target.keyEventLl = null;
    target.topModeLl = null;
    target.setVideoLevelTv = null;
    target.llClipEmpty = null;
    target.tvRecentTitle = null;
    target.recyclerViewClip = null;
    target.llClipContentShow = null;
    target.llClipBoardSurface = null;

    // Each listener is an anonymous object holding the activity. Detaching it before dropping the
    // view reference stops a view kept alive elsewhere from keeping the activity reachable.
    llAddVoiceView.setOnClickListener(null);
    llAddVoiceView = null;
    llSubVoiceView.setOnClickListener(null);
    llSubVoiceView = null;
    tvModeNormalView.setOnClickListener(null);
    tvModeNormalView = null;
    tvCloudPhoneNameView.setOnClickListener(null);
    tvCloudPhoneNameView = null;
    tvVideoLevelSetView.setOnClickListener(null);
    tvVideoLevelSetView = null;
    llClipEmptyView.setOnClickListener(null);
    llClipEmptyView = null;
    llClipContentShowView.setOnClickListener(null);
    llClipContentShowView = null;
    ivRecentTaskView.setOnClickListener(null);
    ivRecentTaskView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llFileUploadView.setOnClickListener(null);
    llFileUploadView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llClipBoardView.setOnClickListener(null);
    llClipBoardView = null;
    llCaptureView.setOnClickListener(null);
    llCaptureView = null;
    llRenewalView.setOnClickListener(null);
    llRenewalView = null;
    llReturnBackView.setOnClickListener(null);
    llReturnBackView = null;
    llShutdownView.setOnClickListener(null);
    llShutdownView = null;
    // Last of the eighteen listener views; every field set in the constructor is cleared by this
    // point.
    ivClipClearAllView.setOnClickListener(null);
    ivClipClearAllView = null;
  }
}
