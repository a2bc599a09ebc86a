/*
 * Drop-down popup that lists the given strings and reports a tap back through TypeSelectListener.
 * The constructor builds the view and then calls initView, initData and initEvent in that order:
 * initData needs the RecyclerView found by initView, and initEvent needs the adapter made by
 * initData. A tap on a row marks it in the adapter, passes its position and text to the listener,
 * and closes the popup; a tap on the empty area only closes it.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.ItemSelectAdapter;

import java.util.List;

public class PlayOnlineClassifyPop extends PopupWindow implements View.OnClickListener{

    private View view_empty;
    private RecyclerView rv_item_select;
    private ItemSelectAdapter itemSelectAdapter;
    private Context context;
    private TypeSelectListener listener;
    //选项列表数据
    private List<String> mText;

    public PlayOnlineClassifyPop(Context context, TypeSelectListener listener, List<String> mText) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.mText = mText;
        View rootView = View.inflate(context, R.layout.dialog_play_online_classify, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup do not close it, so the empty view's click handler is the way
        // to dismiss without choosing.
        setOutsideTouchable(false);
        initView(rootView);
        initData();
        initEvent();
    }

    private void initData() {
        //初始化选项列表
        itemSelectAdapter = new ItemSelectAdapter(mText);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_item_select.setLayoutManager(layoutManager);
        rv_item_select.setAdapter(itemSelectAdapter);
    }

    private void initEvent() {
        view_empty.setOnClickListener(view -> dismiss());
        //选项点击事件
        itemSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a position past the data size; the popup still closes in that case,
            // without calling the listener.
            if (adapter.getData().size() > position) {
                //点击项样式改变
                itemSelectAdapter.setSelectIndex(position);
                listener.typeSelect(position, (String) adapter.getData().get(position));
            }
            dismiss();
        });
    }

    private void initView(View rootView) {
        view_empty = rootView.findViewById(R.id.view_empty);
        rv_item_select = rootView.findViewById(R.id.rv_item_select);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface TypeSelectListener{
        void typeSelect(int position, String title);
    }

    /**
     * The height set here replaces the constructor's WRAP_CONTENT and stays for later shows; a
     * call with 600 keeps the popup 600 px tall until it is changed.
     */
    public void showAsDropDown(View view, int height) {
        //设置弹窗高度
        setHeight(height);
        super.showAsDropDown(view);
    }

}
