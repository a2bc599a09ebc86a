/*
 * Shows a fixed empty state instead of app content. It reuses the app install layout but binds
 * only its status view, loads no data, and has no presenter and no event bus.
 */
package com.lanberix.assistant.cloudphone.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpFragment;
import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.kongzue.baseframework.interfaces.Layout;
import com.shehuan.statusview.StatusView;

@Layout(R.layout.fragment_app_install)
public class CloudPhoneAppFragment extends SyvimexMvpFragment {
    @BindView(R.id.status_view_install)
    StatusView statusView;

    @Override
    public void initDatas() {

    }

    @Override
    public void setEvents() {
        // The converter is registered before showEmptyView so that the empty layout is filled with
        // the cloud-download image and the unsupported message when it is shown.
        statusView.setOnEmptyViewConvertListener(holder -> {
            ImageView img = holder.getView(R.id.iv_default);
            Glide.with(me).load(R.mipmap.ic_def_download_cloud).into(img);
            TextView textView = holder.getView(R.id.tv_empty);
            textView.setText("暂不支持下载云手机应用!");
        });
        statusView.showEmptyView();
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public SyvimexPresenter initPresenter() {
        // No presenter is created because nothing is loaded.
        return null;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
