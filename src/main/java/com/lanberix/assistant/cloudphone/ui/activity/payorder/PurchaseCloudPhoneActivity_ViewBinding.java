/*
 * Looks up the purchase screen's views by id and assigns them to the activity's fields, then
 * attaches debounced click listeners to four views. Every one of those listeners forwards to the
 * single method target.onClick, so the activity has to tell the clicks apart by view id. The four
 * clickable views are kept in private fields so that unbind can detach their listeners after
 * nulling the activity's view fields. The constructor has to run before the activity touches any
 * bound field, and unbind can run only once.
 */
package com.lanberix.assistant.cloudphone.ui.activity.payorder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseCloudPhoneActivity_ViewBinding implements Unbinder {
    private PurchaseCloudPhoneActivity target;

    /**
     * Kept so that unbind can remove the click listener from the expand row. The activity's own
     * expandLl field is nulled separately.
     */
    private View expandLlView;

    @UiThread
    public PurchaseCloudPhoneActivity_ViewBinding(PurchaseCloudPhoneActivity target) {
        // Delegates to the two-argument constructor, using the window's decor view as the root for
        // every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseCloudPhoneActivity_ViewBinding(final PurchaseCloudPhoneActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException if the id is absent from the layout or the
        // view has a different type. A layout that drops any of these ids fails here, at bind
        // time.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_buy, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.modelRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_model_level, "field 'modelRecyclerView'", RecyclerView.class);
        target.mCycleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_cycle, "field 'mCycleRecyclerView'", RecyclerView.class);
        target.rvPayChannelRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pay_channel, "field 'rvPayChannelRecyclerView'", RecyclerView.class);
        target.costNumLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'costNumLinearLayout'", LinearLayout.class);
        target.modelLl = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'modelLl'", LinearLayout.class);
        target.numberTextView = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTextView'", TextView.class);
        target.costTextView = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'costTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
        target.titleTextView1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'titleTextView1'", TextView.class);
        target.buyNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'buyNumberTv'", TextView.class);
        target.payTextView = Utils.findRequiredViewAsType(source, R.id.textview_pay, "field 'payTextView'", TextView.class);
        View view;
        // This view is both stored in a field and bound to the click handler, so it is fetched
        // once and then cast. The description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.ll_expand, "field 'expandLl' and method 'onClick'");
        target.expandLl = Utils.castView(view, R.id.ll_expand, "field 'expandLl'", LinearLayout.class);
        expandLlView = view;
        // DebouncingOnClickListener drops clicks that arrive too close after a previous one, so
        // rapid taps do not call onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.expandTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_expand_title, "field 'expandTitleTv'", TextView.class);
        target.expandArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_expand_arrow, "field 'expandArrowIv'", ImageView.class);
        target.notofyLl = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'notofyLl'", LinearLayout.class);
        target.devicesCountTv = Utils.findRequiredViewAsType(source, R.id.tv_devices_count, "field 'devicesCountTv'", TextView.class);
        target.cbQrcode = Utils.findRequiredViewAsType(source, R.id.cb_qrcode, "field 'cbQrcode'", CheckBox.class);
        // Bound only for its click, so no activity field receives it. The local reference is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_sub, "method 'onClick'");
        ivSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fourth and last click binding. Like the others, it forwards to target.onClick with
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_connect_custom, "method 'onClick'");
        tvConnectCustomView = view;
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
        PurchaseCloudPhoneActivity target = this.target;
        // Guards against a double unbind. this.target is cleared first, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.modelRecyclerView = null;
        target.mCycleRecyclerView = null;
        target.rvPayChannelRecyclerView = null;
        target.costNumLinearLayout = null;
        target.modelLl = null;
        target.numberTextView = null;
        target.costTextView = null;
        target.titleTextView = null;
        target.titleTextView1 = null;
        target.buyNumberTv = null;
        target.payTextView = null;
        target.expandLl = null;
        target.expandTitleTv = null;
        target.expandArrowIv = null;
        target.notofyLl = null;
        target.devicesCountTv = null;
        target.cbQrcode = null;

        // Detaching the listeners stops the anonymous classes, which capture the target, from
        // keeping the activity reachable through the views.
        expandLlView.setOnClickListener(null);
        expandLlView = null;
        ivSubView.setOnClickListener(null);
        ivSubView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        tvConnectCustomView.setOnClickListener(null);
        tvConnectCustomView = null;
    }

    /**
     * These fields are declared after the methods but are set in the constructor and cleared in
     * unbind, in the same way as expandLlView.
     */
    private View ivSubView;
    private View ivAddView;
    private View tvConnectCustomView;
}
