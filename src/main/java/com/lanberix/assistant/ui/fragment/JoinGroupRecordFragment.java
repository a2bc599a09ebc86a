package com.lanberix.assistant.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.JoinGroupRecordAdapter;
import com.lanberix.assistant.mvp.contract.JoinGroupRecordContract;
import com.lanberix.assistant.mvp.presenter.JoinGroupRecordPresenter;
import com.drasalia.basecommonlib.base.SyvimexMvpFragment;
import com.drasalia.basecommonlib.bean.JoinGroupRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;

import java.util.List;
import java.util.Map;

/**
 * 拼团记录的一页：recordType 0 我发起的，1 我参与的。
 */
public class JoinGroupRecordFragment extends SyvimexMvpFragment<JoinGroupRecordPresenter> implements JoinGroupRecordContract.View {
    /**
     * Sent as "type" once, in initDatas, so it must be set before the data loads. Changing it
     * later does not reload.
     */
    private int recordType = 0;
    private JoinGroupRecordAdapter adapter;

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_join_group_record;
    }

    @Override
    public JoinGroupRecordPresenter initPresenter() {
        return new JoinGroupRecordPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        RecyclerView rvRecord = rootView.findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new JoinGroupRecordAdapter(getContext());
        rvRecord.setAdapter(adapter);
    }

    @Override
    public void initDatas() {
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("type", recordType);
        mPresenter.getRecord(map);
    }

    @Override
    public void setRecord(DataObject<List<JoinGroupRecordBean>> dataObject) {
        // On failure the list and empty hint keep their previous state.
        if (dataObject.getStatus() != 1) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
            return;
        }
        List<JoinGroupRecordBean> list = dataObject.getContent();
        // Null or empty content shows the empty hint. The content, even null, is still handed to
        // the adapter.
        rootView.findViewById(R.id.tv_empty).setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setDatasAndNotify(list);
    }
}
