/*
 * Shows a help center screen with contact rows and a list of help groups. initViews styles the
 * action bar, fills the two contact text views from BmConstant, routes both contact rows to
 * onClick, attaches an empty HelpAdapter and then asks the presenter for the help list using
 * MD5Util's public parameters. The presenter answers through setHelpList, which shows the filtered
 * list, shows an empty-state hint, or toasts an error.
 */
package com.lanberix.assistant.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberix.assistant.adapter.HelpAdapter;
import com.lanberix.assistant.mvp.contract.HelpContract;
import com.lanberix.assistant.mvp.presenter.HelpPresenter;
import com.torvenix.shahe.R;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.HelpBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.basecommonlib.widget.BaseActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服中心
 */
@Route(path = "/app/HelpActivity")
public class HelpActivity extends SyvimexMvpActivity<HelpPresenter> implements HelpContract.View {

    private RecyclerView rvHelp;
    private TextView tvHint;
    private HelpAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.lanberix.assistant.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v->finish());
        actionBar.setMiddleTitle(com.lanberix.assistant.R.string.service_center,"#000000");
        tvHint = findViewById(com.lanberix.assistant.R.id.tv_hint);
        rvHelp = findViewById(com.lanberix.assistant.R.id.rv_help);
        TextView tvSevice = findViewById(com.lanberix.assistant.R.id.tv_qq_server);
        tvSevice.setText(BmConstant.QQ_SERVICE);
        TextView tvQQ = findViewById(com.lanberix.assistant.R.id.tv_qq_group);
        tvQQ.setText(BmConstant.QQ_GROUP);
        // The activity itself is the click listener for both rows, and onClick tells them apart by
        // view id.
        findViewById(com.lanberix.assistant.R.id.rl_qq).setOnClickListener(this);
        findViewById(com.lanberix.assistant.R.id.rl_qqs).setOnClickListener(this);
        adapter = new HelpAdapter();
        rvHelp.setAdapter(adapter);
        // Issued last, so the adapter and the two views that setHelpList toggles are already bound
        // when the answer arrives.
        mPresenter.getHelpList(MD5Util.getPublicParams());
    }
    @Override
    public HelpPresenter initPresenter() {
        return new HelpPresenter();
    }

    @Override
    public void setHelpList(DataObject<List<HelpBean>> obj) {
        // Status 1 counts as success; any other status toasts the server message, or the
        // network_err string when that message is empty.
        if(1==obj.getStatus()){
            // A null or empty content list hides the RecyclerView and shows tvHint instead.
            if(null != obj.getContent() && obj.getContent().size() > 0){
                List<HelpBean> datas = obj.getContent();
                List<HelpBean> digitHelp = new ArrayList<>();
                // Keeps only groups whose getHelpCenterVos list is non-empty; for example, groups
                // with 2, 0 and 5 entries leave two. If every group is empty, the list is still
                // made visible, with no rows.
                for (int i=0;i<datas.size();i++){
                    if(datas.get(i).getHelpCenterVos().size() >0){
                        digitHelp.add(datas.get(i));
                    }
                }
                rvHelp.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                adapter.setData(digitHelp);
            }else{
                rvHelp.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
            }
        }else{
            ToastTools.showToast(TextUtils.isEmpty(obj.getMsg())? getString(com.lanberix.assistant.R.string.network_err):obj.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The service row shows a hint toast and copies BmConstant.QQ_SERVICE to the clipboard;
        // the group row passes BmConstant.QQ_GROUP to AppUtils.jumpQQGroup.
        if (id == com.lanberix.assistant.R.id.rl_qq) {
            ToastTools.showToast("已复制，请前往QQ添加客服");
            AppUtils.copyContentToClipboard(BmConstant.QQ_SERVICE,HelpActivity.this);
        } else if (id == com.lanberix.assistant.R.id.rl_qqs) {
            AppUtils.jumpQQGroup(context,BmConstant.QQ_GROUP);
        }
    }

    @Override
    public int layoutId() {
        return com.lanberix.assistant.R.layout.activity_help;
    }
}
