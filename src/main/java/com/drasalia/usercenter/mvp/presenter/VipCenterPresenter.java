package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.VipCenterContract;
import com.drasalia.usercenter.mvp.model.VipCenterModel;

import java.util.Map;

public class VipCenterPresenter extends SyvimexPresenter<VipCenterContract.View> implements VipCenterContract.Presenter {

    private VipCenterContract.Model model = new VipCenterModel();

    /**
     * The only call with its own failure callback.
     */
    @Override
    public void getVipCenterInfo(Map<String, Object> parm) {
        execution(model.getVipCenterInfo(parm), object -> mView.getVipCenterInfoOk(object), throwable -> mView.getVipCenterInfoFail(throwable));
    }

    @Override
    public void buyVip(Map<String, Object> parm) {
        // Both purchase calls pass the extra true to execution and report through the same
        // buyVipOk.
        execution(model.buyVip(parm), object -> mView.buyVipOk(object), true);
    }

    @Override
    public void buyGroupVip(Map<String, Object> parm) {
        // This shares buyVipOk with buyVip, so the view cannot tell a group purchase from a plain
        // one by callback.
        execution(model.buyGroupVip(parm), object -> mView.buyVipOk(object), true);
    }

    @Override
    public void getPayChannelList(Map<String, Object> parm) {
        execution(model.getPayChannelList(parm), object -> mView.getPayChannelListOk(object));
    }

    @Override
    public void getMeGroupInfo(Map<String, Object> parm) {
        execution(model.getMeGroupInfo(parm), object -> mView.setGroupInfo(object));
    }

    @Override
    public void getGroupPool(Map<String, Object> parm) {
        execution(model.getGroupPool(parm), object -> mView.setGroupPool(object));
    }

    @Override
    public void getGroupConfig(Map<String, Object> parm) {
        execution(model.getGroupConfig(parm), object -> mView.setGroupConfig(object));
    }

    @Override
    public void queryOrder(Map<String, Object> parm) {
        // The result goes to setOrderStatus. The activity asks for it once, after coming back from
        // the pay page.
        execution(model.queryOrder(parm), object -> mView.setOrderStatus(object));
    }
}
