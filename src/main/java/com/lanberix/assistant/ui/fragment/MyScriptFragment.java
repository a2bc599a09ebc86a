package com.lanberix.assistant.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.UserScriptAdapter;
import com.lanberix.assistant.mvp.contract.MyScriptContract;
import com.lanberix.assistant.mvp.presenter.MyScriptPresenter;
import com.lanberix.assistant.ui.activity.MyScriptActivity;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.shotscreen.ScreenShotUtil;
import com.drasalia.basecommonlib.base.SyvimexMvpFragment;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.ScriptBean;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.basecommonlib.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的脚本的一页：type 0 最近运行，1 已购买；点运行先申请截屏权限，再由 MyScriptActivity 拉起游戏。
 */
public class MyScriptFragment extends SyvimexMvpFragment<MyScriptPresenter> implements MyScriptContract.View,
        UserScriptAdapter.OnScriptClickListener {
    /**
     * Picks both the request passed to the presenter and the empty text. It must be set before
     * initViews, which reads it once.
     */
    private int type = 0;
    private UserScriptAdapter adapter;
    private TextView tvEmpty;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_script;
    }

    @Override
    public MyScriptPresenter initPresenter() {
        return new MyScriptPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        RecyclerView rvScript = rootView.findViewById(R.id.rv_script);
        rvScript.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserScriptAdapter();
        adapter.setOnScriptClickListener(this);
        rvScript.setAdapter(adapter);
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        tvEmpty.setText(type == 0 ? "最近没有运行过脚本" : "还没有购买过脚本");
    }

    @Override
    public void initDatas() {
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("pageNum", 1);
        // Only the first page of up to 50 scripts is requested.
        map.put("pageSize", 50);
        mPresenter.getScriptRecord(map, type);
    }

    @Override
    public void setScriptRecord(DataObject<ArrayList<ScriptBean>> dataObject) {
        if (dataObject.getStatus() != 1) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
            return;
        }
        ArrayList<ScriptBean> list = dataObject.getContent() == null ? new ArrayList<>() : dataObject.getContent();
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setData(list);
    }

    @Override
    public void runScript(@NonNull ScriptBean scriptBean) {
        // Running works only when hosted by MyScriptActivity; elsewhere the tap does nothing.
        if (!(getActivity() instanceof MyScriptActivity)) {
            return;
        }
        MyScriptActivity activity = (MyScriptActivity) getActivity();
        // Stored on the activity before any permission request, so the script is there when the
        // capture grant returns.
        activity.setCurrentScript(scriptBean);
        Ones.scriptTitle = scriptBean.getScriptName();
        Ones.scriptRunStart = true;
        // With screen capture already running, the game is launched straight away.
        if (ScreenShotUtil.isStart()) {
            List<ScriptBean.GameAliasListBean> aliases = scriptBean.getGameAliasList() == null ? new ArrayList<>() : scriptBean.getGameAliasList();
            // Without aliases, the game name becomes the only alias.
            if (aliases.isEmpty()) {
                ScriptBean.GameAliasListBean alias = new ScriptBean.GameAliasListBean();
                alias.setName(scriptBean.getGameName());
                aliases.add(alias);
            }
            activity.startAppScript(aliases);
        } else {
            // 授权结果回到 MyScriptActivity.onActivityResult(10)
            ScreenShotUtil.startIntent(activity, ScreenShotUtil.getMediaProjectionManager());
        }
    }

    @Override
    public void scriptLike(boolean likeState, long scriptId) {
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("scriptId", scriptId);
        map.put("likeState", likeState ? 1 : 0);
        // The result is ignored and errors are only printed. The subscription is bound to this
        // fragment's lifecycle.
        BmRequestClient.getInstance().getUserApi().scriptLike(map).compose(RxScheduler.FlowableIoOnMain())
                .as(bindAutoDispose()).subscribe(o -> {
                }, Throwable::printStackTrace);
    }
}
