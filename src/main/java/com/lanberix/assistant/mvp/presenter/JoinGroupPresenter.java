/*
 * Serves the group-joining flow. Each method builds a request through the model, runs it with the
 * inherited execution helper and routes the response to a view callback. buyGroupVip,
 * verifyJoinGroup and cancelJoinGroup pass true as the extra execution argument, while
 * getPayChannelList leaves that choice to its caller. getMeGroupInfo is the only method whose view
 * target depends on the request parameters.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.JoinGroupContract;
import com.lanberix.assistant.mvp.model.JoinGroupModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class JoinGroupPresenter extends SyvimexPresenter<JoinGroupContract.View> implements JoinGroupContract.Presenter {

    private final JoinGroupContract.Model model = new JoinGroupModel();

    @Override
    public void getGroupInfo(Map<String, Object> paramsMap) {
        execution(model.getGroupInfo(paramsMap), object -> mView.setGroupInfo(object));
    }

    @Override
    public void getGroupPool(Map<String, Object> paramsMap) {
        execution(model.getGroupPool(paramsMap), object -> mView.setGroupPool(object));
    }

    @Override
    public void buyGroupVip(Map<String, Object> paramsMap) {
        // True fills the same execution slot that getPayChannelList fills from its showLoading
        // parameter.
        execution(model.buyGroupVip(paramsMap), object -> mView.buyGroupVipResponse(object), true);
    }

    @Override
    public void queryOrder(Map<String, Object> paramsMap) {
        execution(model.queryOrder(paramsMap), object -> mView.setOrderState(object));
    }

    @Override
    public void getPayChannelList(Map<String, Object> paramsMap, boolean showLoading) {
        execution(model.getPayChannelList(paramsMap), object -> mView.setPayChannelList(object), showLoading);
    }

    @Override
    public void getMeGroupInfo(Map<String, Object> paramsMap) {
        execution(model.getMeGroupInfo(paramsMap), object -> {
            // The map must hold an int under "captain", since a missing or non-Integer value fails
            // in the cast and unboxing. It is read when the response arrives, so a change to the
            // map after the call decides the branch. A value of 0 routes to setAuthenticGroupInfo;
            // any other value routes to setGroupInfo.
            if ((int) paramsMap.get("captain") == 0) {
                mView.setAuthenticGroupInfo(object);
            } else {
                mView.setGroupInfo(object);
            }
        });
    }

    @Override
    public void getGroupConfig(Map<String, Object> paramsMap) {
        execution(model.getGroupConfig(paramsMap), object -> mView.setGroupConfig(object));
    }

    /**
     * 验证加群资格
     */
    @Override
    public void verifyJoinGroup(Map<String, Object> paramsMap, int id, boolean judgeBuySuccess) {
        // id and judgeBuySuccess are not sent with the request; the callback captures them and
        // hands them back to the view unchanged with the response.
        execution(model.verifyJoinGroup(paramsMap),
                object -> mView.verifyJoinGroupResponse(object, id, judgeBuySuccess), true);
    }

    @Override
    public void cancelJoinGroup(Map<String, Object> paramsMap) {
        execution(model.cancelJoinGroup(paramsMap), object -> mView.cancelJoinGroupResponse(object), true);
    }
}
