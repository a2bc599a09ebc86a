/*
 * Shows a file-manager status view that always stays in its empty state, with a file image and a
 * fixed unsupported-feature message. The fragment keeps a CloudPhoneInfo.ContentBean taken from
 * the "contentBean" argument or from setmContentBean, and it creates a MyFileManagerPresenter as
 * its presenter. A refresh request only shows the empty view again.
 */
package com.lanberix.assistant.cloudphone.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpFragment;
import com.lanberix.assistant.cloudphone.mvp.contract.MyFileManagerContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.MyFileManagerPresenter;
import com.kongzue.baseframework.interfaces.Layout;
import com.shehuan.statusview.StatusView;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;

@Layout(R.layout.fragment_file_operation)
public class CloudPhoneFileFragment extends SyvimexMvpFragment<MyFileManagerPresenter> implements MyFileManagerContract.View {

    @BindView(R.id.status_view_file_manager)
    StatusView filaManagerStatusView;

    private OnClickReturnBtnListener mListener;

    public void setOnClickReturnBtnListener(OnClickReturnBtnListener listener) {
        this.mListener = listener;
    }

    private CloudPhoneInfo.ContentBean mContentBean;

    @Override
    public void initDatas() {
        // Without arguments, mContentBean keeps whatever setmContentBean stored earlier, or null.
        if (getArguments() != null) {
            mContentBean = getArguments().getParcelable("contentBean");
        }
    }

    @Override
    public void setEvents() {
        // The converter is set before showEmptyView so that the empty layout gets the image and
        // text.
        filaManagerStatusView.setOnEmptyViewConvertListener(holder -> {
            ImageView img = holder.getView(R.id.iv_default);
            Glide.with(me).load(R.mipmap.ic_def_file).into(img);
            TextView textView = holder.getView(R.id.tv_empty);
            textView.setText("暂不支持查看云手机文件目录");
        });
        filaManagerStatusView.showEmptyView();
    }

    private void sendGetCloudPhoneFileList() {
        filaManagerStatusView.showEmptyView();
    }

    /**
     * Can replace the value read from the arguments. No method shown here reads it.
     */
    public void setmContentBean(CloudPhoneInfo.ContentBean mContentBean) {
        this.mContentBean = mContentBean;
    }

    /**
     * The isAllDevices flag is ignored; the call only shows the empty view again.
     */
    public void resetRefreshFileList(boolean isAllDevices) {
        sendGetCloudPhoneFileList();
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public MyFileManagerPresenter initPresenter() {
        return new MyFileManagerPresenter();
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

    /**
     * Callback type for a return action, held in mListener.
     */
    public interface OnClickReturnBtnListener {
        void onReturn();
    }
}
