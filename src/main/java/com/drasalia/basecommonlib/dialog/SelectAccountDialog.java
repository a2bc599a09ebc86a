/*
 * Lists withdrawal accounts in a RecyclerView and reports what the user picked through
 * OnSelectAccountListener: the manage link, the add entry (adapter type 0) or a specific account.
 * setData may be called before or after initView, and the adapter ends up with the list either
 * way. If no listener is set, clicks do nothing.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.bean.WithdrawAccountBean;
import com.drasalia.basecommonlib.widget.AccountDialogAdapter;

import java.util.ArrayList;

/**
 * 选择账户
 */

public class SelectAccountDialog extends BaseFragmentDialog {
    private OnSelectAccountListener onSelectAccountListener;
    private ArrayList<WithdrawAccountBean> data;
    private AccountDialogAdapter adapter;


    public void setListener(OnSelectAccountListener onSelectAccountListener){
        this.onSelectAccountListener = onSelectAccountListener;
    }

    /**
     * Before initView the adapter is still null, so the list is only stored here and handed over
     * when initView creates the adapter.
     */
    public void setData(ArrayList<WithdrawAccountBean> data){
        this.data = data;
        if(adapter != null){
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_account_select;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_manager).setOnClickListener((v)->{
            //账户管理
            if(onSelectAccountListener != null)
                onSelectAccountListener.clickAccountManager();
        });
        RecyclerView rv_account = view.findViewById(R.id.rv_account);
        adapter = new AccountDialogAdapter();
        adapter.setData(data);
        // The adapter reports type 0 for the add entry. Any other type is an account row, and its
        // position is checked against data before the lookup, so an out-of-range position is
        // dropped silently.
        adapter.setItemClick((type, position) -> {
            if(onSelectAccountListener != null){
                if(type == 0){
                    onSelectAccountListener.clickAccountAdd();
                }else{
                    if(data != null && data.size() > position)
                        onSelectAccountListener.clickAccountItem(data.get(position));
                }
            }
        });

        rv_account.setAdapter(adapter);

    }

    @Override
    public int setPositionType() {
        return 1;
    }

    public interface OnSelectAccountListener{
        /**
         * 账户管理
         */
        void clickAccountManager();

        /**
         * 添加账户
         */
        void clickAccountAdd();

        /**
         * 选择的数据
         * @param bean
         */
        void clickAccountItem(WithdrawAccountBean bean);
    }

}
