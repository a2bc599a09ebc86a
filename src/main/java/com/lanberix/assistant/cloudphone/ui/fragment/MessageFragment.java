/*
 * Shows one page-loaded message list, either system messages (type 1) or the other kind (type 2),
 * chosen by the "systemMessage" argument. Requests go through MessageCenterPresenter, and results
 * come back in getMessageList(page, info), which replaces the list for page 1 and appends for
 * later pages. Pull-to-refresh and the error view's retry both start again from page 1, and
 * load-more asks for the page after currentPage. Clicking an unread message asks the presenter to
 * mark it read and informs the OnMessageClickListener.
 */
package com.lanberix.assistant.cloudphone.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpFragment;
import com.lanberix.assistant.cloudphone.mvp.contract.MessageCenterContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.MessageCenterPresenter;
import com.lanberix.assistant.cloudphone.ui.adapter.MessageAdapter;
import com.kongzue.baseframework.interfaces.Layout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.drasalia.basecommonlib.bean.cloudphone.MessagePageInfo;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_message)
public class MessageFragment extends SyvimexMvpFragment<MessageCenterPresenter> implements MessageCenterContract.View {
    @BindView(R.id.rv_message_list)
    RecyclerView rv_message_list;
    @BindView(R.id.status_view_message)
    StatusView messageStatusView;
    @BindView(R.id.smartRefreshLayout_message)
    SmartRefreshLayout mSmartRefreshLayout;
    private MessageAdapter messageAdapter;
    private List<MessagePageInfo.ContentBean> messagePageInfoList = new ArrayList<>();
    /**
     * true maps to type 1 and false to type 2 in every presenter call.
     */
    private boolean systemMessage;
    /**
     * Last page that returned messages; load-more asks for currentPage + 1.
     */
    private int currentPage = 1;
    private OnMessageClickListener listener;

    /**
     * Sends the mark-all-read request and sets flag 1 on every loaded message at once, without
     * waiting for the reply.
     */
    public void readMessageAll() {
        mPresenter.readMessageAll(systemMessage ? 1 : 2);
        if (messagePageInfoList.size() > 0) {
            for (MessagePageInfo.ContentBean contentBean : messagePageInfoList) {
                contentBean.setFlag(1);
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initDatas() {
        if (getArguments() != null) {
            systemMessage = getArguments().getBoolean("systemMessage");
        }
        mPresenter.getMessageList(currentPage, systemMessage ? 1 : 2);
    }

    @Override
    public void setEvents() {
        rv_message_list.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new MessageAdapter(messagePageInfoList);
        messageAdapter.setListener(position -> {
            MessagePageInfo.ContentBean contentBean = messagePageInfoList.get(position);
            // Only unread messages (flag 0) trigger a request and the listener.
            if (contentBean.getFlag() == 0) {
                mPresenter.readMessageById(contentBean.getUniqueId());
                if(listener!=null){
                    listener.onClick();
                }
            }
        });
        rv_message_list.setAdapter(messageAdapter);
        messageStatusView.setOnEmptyViewConvertListener(holder -> {
            ImageView iv_def = holder.getView(R.id.iv_default);
            Glide.with(me).load(R.mipmap.ic_def_message).into(iv_def);
            TextView tv_empty = holder.getView(R.id.tv_empty);
            tv_empty.setText("没有任何消息哦");
        });
        messageStatusView.setOnErrorViewConvertListener(holder -> {
            View tv_retry = holder.getView(R.id.tv_retry);
            // Retry shows the loading view and reloads from page 1.
            tv_retry.setOnClickListener(v -> {
                messageStatusView.showLoadingView();
                currentPage = 1;
                mPresenter.getMessageList(currentPage, systemMessage ? 1 : 2);
            });
        });
        messageStatusView.showLoadingView();
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            mPresenter.getMessageList(currentPage, systemMessage ? 1 : 2);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is kept local; currentPage advances only once that page returns messages,
            // e.g. from 2 it asks for 3, and after an empty or failed reply the next load-more
            // asks for 3 again.
            int page = currentPage + 1;
            mPresenter.getMessageList(page, systemMessage ? 1 : 2);

        });
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public MessageCenterPresenter initPresenter() {
        return new MessageCenterPresenter();
    }


    @Override
    public void getMessageList(int page, MessagePageInfo info) {
        // Both are finished because either a refresh or a load-more may have started this request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A null reply shows the error view only for page 1; on later pages the loaded list stays
        // as it is.
        if (info == null) {
            if (page == 1) {
                messageStatusView.showErrorView();
            }
            return;
        }
        if (info.getContent() != null && info.getContent().size() > 0) {
            if (page == 1) {
                messagePageInfoList.clear();
            } else {
                currentPage = page;
            }
            messageStatusView.showContentView();
            messagePageInfoList.addAll(info.getContent());
            messageAdapter.notifyDataSetChanged();
        } else {
            // An empty later page leaves the list unchanged; only page 1 shows the empty view.
            if (page == 1) {
                messageStatusView.showEmptyView();
            }

        }
    }

    public interface OnMessageClickListener{
        void onClick();
    }
}
