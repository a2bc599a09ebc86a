/*
 * Manages the user's withdrawal accounts in a RecyclerView list. initViews loads the list through
 * the presenter, and setAccountList hands it to the adapter. The adapter's add and unBind
 * callbacks open the add screen or a confirmation dialog that asks the presenter to remove the
 * account. After a removal, or after result code 2 for request code 1, the list is reloaded and
 * result 3 is set so the caller can see that accounts changed.
 */
package com.lanberix.developerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.arouter.log.ALog;
import com.lanberix.developerlibrary.R;
import com.lanberix.developerlibrary.adapter.AccountAdapter;
import com.lanberix.developerlibrary.mvp.contract.WithdrawAccountContract;
import com.lanberix.developerlibrary.mvp.presenter.WithdrawAccountPresenter;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.WithdrawAccountBean;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;

import java.util.ArrayList;
import java.util.Map;

@Route(path = "/developer/WithdrawAccountActivity")
public class WithdrawAccountActivity extends SyvimexMvpActivity<WithdrawAccountPresenter> implements WithdrawAccountContract.View, View.OnClickListener, AccountAdapter.OnAccountItemListener {

    private AccountAdapter adapter;

    /**
     * Started for result with request code 1; the caller gets result 3 once an account has been
     * added or removed here.
     */
    public static void startAccount(Activity activity) {
        Intent intent = new Intent(activity, WithdrawAccountActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void initViews() {
        super.initViews();
        BaseActionBar actionBarView = findViewById(R.id.action_bar);
        actionBarView.setActionBarBackgroundColor("#ffffff");
        actionBarView.setBackBtnResource(R.drawable.back_black);
        actionBarView.setMiddleTitle(R.string.withdraw_account_manager, "#000000");
        actionBarView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawAccountActivity.this.finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_account);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter();
        // The activity acts as the adapter's item listener, which is how add and unBind reach it.
        adapter.setItemListener(this);
        recyclerView.setAdapter(adapter);

        mPresenter.getAccountList(MD5Util.getPublicParams());
    }

    @Override
    public WithdrawAccountPresenter initPresenter() {
        return new WithdrawAccountPresenter();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    public void add() {
        AccountAddActivity.Companion.startAccount(this);
    }

    @Override
    public void unBind(int id) {
        BmCommonDialog dialog = BMDialogUtils.getDialogTwoBtn(this, "确定解除当前账号绑定吗",
                "取消", "确定", new BmCommonDialog.OnDialogClickListener() {
                    @Override
                    public void OnViewClick(BmCommonDialog dialog, int which) {
                        // Only a click reported with which equal to 3 sends the removal; any other
                        // value sends nothing.
                        if (which == 3) {
                            Map<String, Object> params = MD5Util.getPublicParams();
                            // The account id is sent boxed as an Integer under the key "id".
                            params.put("id", new Integer(id));
                            mPresenter.removeAccount(params);
                        }
                    }
                });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with result 2 to request 1 triggers a reload and passes result 3 on to this
        // screen's own caller.
        if (resultCode == 2 && requestCode == 1) {
            mPresenter.getAccountList(MD5Util.getPublicParams());
            setResult(3);
        }
    }

    @Override
    public void setAccountList(DataObject<ArrayList<WithdrawAccountBean>> response) {
        // A null response and a failed status both end in a toast. Only status 1 replaces the
        // adapter's data.
        if (response != null) {
            if (response.getStatus() == 1) {
                adapter.setData(response.getContent());
            } else {
                toast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.network_err) : response.getMsg());
            }
        } else {
            toast(getString(R.string.network_err));
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable t) {
        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            ALog.e(t.getMessage());
        }
        toast(getString(R.string.network_err));
    }

    @Override
    public void removeAccountRequest(@org.jetbrains.annotations.Nullable DataObject<Object> response) {
        // The reload and result 3 happen whatever the removal response holds, so the list always
        // shows what the server now returns.
        mPresenter.getAccountList(MD5Util.getPublicParams());
        setResult(3);
    }
}
