package com.lanberix.assistant.cloudphone.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kongzue.baseframework.interfaces.Layout;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpFragment;
import com.lanberix.assistant.cloudphone.data.event.GeTuiClientIdEvent;
import com.lanberix.assistant.cloudphone.data.event.HomeCloudPhoneListRefreshEvent;
import com.lanberix.assistant.cloudphone.data.event.PayResultSuccessEvent;
import com.lanberix.assistant.cloudphone.data.event.PushMessageDetailPopEvent;
import com.lanberix.assistant.cloudphone.mvp.contract.MainHomeContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.MainHomePresenter;
import com.lanberix.assistant.cloudphone.ui.activity.ConnectLdCloudPhoneActivity;
import com.lanberix.assistant.cloudphone.ui.activity.payorder.PurchaseCloudPhoneActivity;
import com.lanberix.assistant.cloudphone.ui.adapter.HomeSingleItemQuickAdapter;
import com.lanberix.assistant.cloudphone.ui.dialog.ChangeDeviceDialog;
import com.lanberix.assistant.cloudphone.ui.dialog.CloudPhoneSearchDialog;
import com.lanberix.assistant.cloudphone.ui.dialog.HomeDeviceMoreDialog;
import com.lanberix.assistant.cloudphone.ui.dialog.HomeServerNotifyDialog;
import com.lanberix.assistant.cloudphone.ui.dialog.ModifyNameDialog;
import com.lanberix.assistant.cloudphone.util.ClickFilter;
import com.shehuan.statusview.StatusView;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneStatusInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.constant.BmConstant;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud phone tab: one card per device, paged sideways, with a trailing card to buy a device.
 * Each card can be renamed, renewed, rebooted, reset, opened in its file manager or connected to.
 */
@Layout(R.layout.fragment_cloud_phone_home)
public class HomeFragment extends SyvimexMvpFragment<MainHomePresenter> implements MainHomeContract.View {
    @BindView(R.id.status_view_home)
    StatusView mStatusView;
    @BindView(R.id.recyclerview_single)
    RecyclerView phoneSingleRecyclerView;
    @BindView(R.id.tv_phone_index)
    TextView phoneIndexTv;
    @BindView(R.id.iv_refresh)
    ImageView refreshIv;
    @BindView(R.id.tv_all_devices)
    TextView allDevicesTv;

    /**
     * After a load this list holds the devices followed by one empty card for adding a device, so
     * the device count is size() - 1. Before the first load it is empty.
     */
    private final List<CloudPhoneInfo.ContentBean> phoneList = new ArrayList<>();
    private HomeSingleItemQuickAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Index of the card last settled fully in view. It may be the add card.
     */
    private int currentPosition;

    @Override
    public void initDatas() {
        refresh();
        mPresenter.getMessageUnreadInfo();
        // An id that arrives later is uploaded from onGeTuiClientId instead.
        if (!TextUtils.isEmpty(BmConstant.geTuiClientId)) {
            mPresenter.uploadGeTuiClientId(BmConstant.geTuiClientId);
        }
    }

    @Override
    public void setEvents() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        phoneSingleRecyclerView.setLayoutManager(layoutManager);
        // The snap helper settles one card per swipe, so the first completely visible item is the
        // current page.
        new PagerSnapHelper().attachToRecyclerView(phoneSingleRecyclerView);
        mAdapter = new HomeSingleItemQuickAdapter(R.layout.item_home_cloud_phone, phoneList);
        mAdapter.addChildClickViewIds(R.id.tv_modify_device_name, R.id.tv_renewal, R.id.ll_operation, R.id.rl_add_devices);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(view, position));
        mAdapter.setOnItemClickListener((adapter, view, position) -> connect(position));
        phoneSingleRecyclerView.setAdapter(mAdapter);
        phoneSingleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This is -1 while no card is fully visible, and then the old position is
                    // kept.
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (first >= 0) {
                        currentPosition = first;
                        showIndex();
                    }
                }
            }
        });
        // Only a change of size reposts, so a plain relayout of the list does nothing.
        phoneSingleRecyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // the cards are sized from the list's size; resized after this layout pass, not within it
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                v.post(() -> mAdapter.setParentWidthAndHeight(right - left, bottom - top));
            }
        });
    }

    private void refresh() {
        mStatusView.showLoadingView();
        mPresenter.getCloudPhoneInfo(1);
    }

    private void onItemChildClick(View view, int position) {
        if (ClickFilter.filter()) return;
        int id = view.getId();
        // The add card is handled before the range check, because it sits at the last position,
        // which that check excludes.
        if (id == R.id.rl_add_devices) {
            startActivity(new Intent(getContext(), PurchaseCloudPhoneActivity.class));
            return;
        }
        // The last card carries no device, so the device actions ignore it.
        if (position >= phoneList.size() - 1) return;
        CloudPhoneInfo.ContentBean bean = phoneList.get(position);
        if (id == R.id.tv_modify_device_name) {
            showModifyNameDialog(position, bean);
        } else if (id == R.id.tv_renewal) {
            Intent intent = new Intent(getContext(), PurchaseCloudPhoneActivity.class);
            intent.putExtra(PurchaseCloudPhoneActivity.RENEWAL_PHONE_ID, bean.getCloudPhoneId());
            startActivity(intent);
        } else if (id == R.id.ll_operation) {
            showMoreDialog(position, bean);
        }
    }

    private void showModifyNameDialog(int position, CloudPhoneInfo.ContentBean bean) {
        ModifyNameDialog dialog = new ModifyNameDialog(getContext(), "修改设备名称", bean.getName());
        dialog.setOnClickListener(name -> {
            // An empty name keeps the dialog open and only shows the toast.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), "请输入设备名称", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            // The position goes along so the reply can update this card. The reply checks the
            // range again.
            mPresenter.modifyPhoneName(position, name, bean.getCloudPhoneId());
        });
        dialog.show();
    }

    private void showMoreDialog(int position, CloudPhoneInfo.ContentBean bean) {
        HomeDeviceMoreDialog dialog = new HomeDeviceMoreDialog(getContext());
        dialog.setOnClickListener(new HomeDeviceMoreDialog.OnDialogClickListener() {
            @Override
            public void OnViewClick(int nameId) {
                mPresenter.toOperaCloudPhone(getActivity(), nameId, bean, position);
            }

            @Override
            public void onModifyDeviceName(String name) {
                mPresenter.modifyPhoneName(position, name, bean.getCloudPhoneId());
            }
        });
        dialog.show();
        dialog.setDeviceInfo(bean);
    }

    private void connect(int position) {
        if (ClickFilter.filter() || position >= phoneList.size() - 1) return;
        CloudPhoneInfo.ContentBean bean = phoneList.get(position);
        // Running states 2 to 4 mean the device is busy. A reboot or reset sets 3 or 4 in
        // registerCallback. State 5 (unknown) still connects.
        if (bean.getRunningStatus() >= 2 && bean.getRunningStatus() <= 4) {
            Toast.makeText(getContext(), "设备操作中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), ConnectLdCloudPhoneActivity.class);
        intent.putExtra(ConnectLdCloudPhoneActivity.CONTENT_BEAN, bean);
        startActivity(intent);
    }

    public void onClick(View v) {
        if (ClickFilter.filter()) return;
        int id = v.getId();
        if (id == R.id.iv_refresh) {
            refresh();
        } else if (id == R.id.tv_all_devices) {
            // With one entry or none there is only the add card, so there is nothing to search.
            if (phoneList.size() <= 1) return;
            CloudPhoneSearchDialog dialog = new CloudPhoneSearchDialog(getContext(), currentBean(), true, true);
            dialog.setOnClickListener(bean -> scrollTo(bean.getCloudPhoneId()));
            dialog.show();
        } else if (id == R.id.iv_home_device_custom) {
            CloudPhoneInfo.ContentBean bean = currentBean();
            // This is null on the add card and before any load.
            if (bean == null) return;
            ChangeDeviceDialog dialog = new ChangeDeviceDialog();
            dialog.setOnCheckPortListener(port -> {
                // the line the device is reached on: 1 main, 0 the first spare
                bean.setPort(port);
                // The spinner stays until the status answer clears it in getCloudPhoneStatusInfo.
                bean.setShowLoading(true);
                mAdapter.notifyItemChanged(currentPosition);
                mPresenter.getCloudPhoneStatusInfo(bean);
            });
            dialog.show(getChildFragmentManager(), "changeDevice");
        } else if (id == R.id.iv_home_customer) {
            AppUtils.jumpQQServer(getContext());
        }
    }

    private CloudPhoneInfo.ContentBean currentBean() {
        // With an empty list, 0 < -1 is false, so the result is null too.
        return currentPosition < phoneList.size() - 1 ? phoneList.get(currentPosition) : null;
    }

    private void scrollTo(int cloudPhoneId) {
        // The add card is not searched. An unknown id leaves the position and the index unchanged.
        for (int i = 0; i < phoneList.size() - 1; i++) {
            if (phoneList.get(i).getCloudPhoneId() == cloudPhoneId) {
                currentPosition = i;
                phoneSingleRecyclerView.scrollToPosition(i);
                showIndex();
                return;
            }
        }
    }

    private void showIndex() {
        int devices = phoneList.size() - 1;
        // For example, 3 devices on the second card give "2/3". On the add card (position 3) the
        // number is clamped to "3/3". No devices gives an empty text.
        phoneIndexTv.setText(devices <= 0 ? "" : Math.min(currentPosition + 1, devices) + "/" + devices);
    }

    /**
     * Where this very card is listed; -1 once a refresh has replaced it, so late answers for the
     * old list are dropped.
     */
    private int indexOf(CloudPhoneInfo.ContentBean bean) {
        // Compares by identity, not by id, so beans from a list a refresh has replaced never
        // match.
        for (int i = 0; i < phoneList.size() - 1; i++) {
            if (phoneList.get(i) == bean) return i;
        }
        return -1;
    }

    @Override
    public void getCloudPhoneListInfo(int page, CloudPhoneInfo cloudPhoneInfo) {
        // Only status 1 counts as success. Otherwise the current cards stay behind the error view.
        if (cloudPhoneInfo == null || cloudPhoneInfo.getStatus() != 1) {
            mStatusView.showErrorView();
            return;
        }
        phoneList.clear();
        if (cloudPhoneInfo.getContent() != null) {
            phoneList.addAll(cloudPhoneInfo.getContent());
        }
        // The shared copy gets only the devices, filled before the add card is appended.
        BmConstant.sPhoneParamsList.clear();
        BmConstant.sPhoneParamsList.addAll(phoneList);
        // the last card is always the one that adds a device
        phoneList.add(new CloudPhoneInfo.ContentBean());
        mStatusView.showContentView();
        mAdapter.notifyDataSetChanged();
        // The position survives a refresh unless the list became too short for it.
        if (currentPosition >= phoneList.size()) currentPosition = 0;
        showIndex();
        // One status request per device. Each answer arrives later and is matched through indexOf.
        for (int i = 0; i < phoneList.size() - 1; i++) {
            mPresenter.getCloudPhoneStatusInfo(phoneList.get(i));
        }
    }

    @Override
    public void getCloudPhoneStatusInfo(CloudPhoneInfo.ContentBean currentPhone, CloudPhoneStatusInfo statusInfo) {
        int index = indexOf(currentPhone);
        if (index < 0) return;
        // With no status entry the card is marked 5. Otherwise only the first entry is used.
        if (statusInfo == null || statusInfo.getContent() == null || statusInfo.getContent().isEmpty()) {
            currentPhone.setRunningStatus(5);
        } else {
            currentPhone.setRunningStatus(statusInfo.getContent().get(0).getRunningStatus());
        }
        currentPhone.setShowLoading(false);
        mAdapter.notifyItemChanged(index);
    }

    @Override
    public void getMessageUnreadInfo(MessageUnreadInfo messageUnreadInfo) {
    }

    @Override
    public void getScreenCapture(CloudPhoneInfo.ContentBean currentPhone, Bitmap bitmap) {
        int index = indexOf(currentPhone);
        if (index < 0) return;
        // A null bitmap comes from screenCaptureFailed and clears the old capture.
        currentPhone.setScreenCaptureInfo(bitmap);
        currentPhone.setShowLoading(false);
        mAdapter.notifyItemChanged(index);
    }

    @Override
    public void modifyPhoneName(int position, String padName, DataObject data) {
        if (data != null && data.getStatus() == 1) {
            // The list may have been refreshed or shortened since the dialog opened, so the
            // position is checked again.
            if (position >= 0 && position < phoneList.size() - 1) {
                phoneList.get(position).setName(padName);
                mAdapter.notifyItemChanged(position);
            }
            Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), data == null ? getString(R.string.network_err) : data.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * cloudPhoneStatus 2 is a reboot, 3 a reset; the card shows the device busy until the list is
     * refreshed.
     */
    @Override
    public void registerCallback(int currentPosition, CloudPhoneInfo.ContentBean cloudPhoneItem, int cloudPhoneStatus, DataObject data) {
        if (data != null && data.getStatus() == 1) {
            // A reboot (2) becomes running state 3. Anything else becomes 4. connect refuses both.
            cloudPhoneItem.setRunningStatus(cloudPhoneStatus == 2 ? 3 : 4);
            cloudPhoneItem.setScreenCaptureInfo(null);
            cloudPhoneItem.setShowLoading(false);
            // The card is found by identity rather than by the position passed in, which a refresh
            // may have made stale.
            int index = indexOf(cloudPhoneItem);
            if (index >= 0) mAdapter.notifyItemChanged(index);
        } else {
            Toast.makeText(getContext(), data == null ? getString(R.string.network_err) : data.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestScreenCap(CloudPhoneInfo.ContentBean cloudPhoneItem) {
        mPresenter.requestPhoneScreen(getContext(), cloudPhoneItem);
    }

    @Override
    public void screenCaptureFailed(CloudPhoneInfo.ContentBean cloudPhoneItem) {
        // A failure goes through the same path with no bitmap, so the spinner stops and the old
        // capture is cleared.
        getScreenCapture(cloudPhoneItem, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(HomeCloudPhoneListRefreshEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PayResultSuccessEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeTuiClientId(GeTuiClientIdEvent event) {
        mPresenter.uploadGeTuiClientId(BmConstant.geTuiClientId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessagePop(PushMessageDetailPopEvent event) {
        new HomeServerNotifyDialog(getContext(), event.getContentBean().getContent()).show();
    }

    @Override
    public boolean initEventBus() {
        // The @Subscribe handlers here depend on the event bus being enabled.
        return true;
    }

    @Override
    public MainHomePresenter initPresenter() {
        return new MainHomePresenter();
    }

    @Override
    public void showLoading() {
        mStatusView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        mStatusView.showContentView();
    }

    @Override
    public void onError(Throwable throwable) {
        mStatusView.showErrorView();
    }
}
