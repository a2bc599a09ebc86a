/*
 * Serves the integral mall: loading the mall, exchanging for VIP, loading sign-in reward detail
 * and signing in, each through the model and execution. Only the exchange builds its own
 * parameters.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.usercenter.mvp.contract.IntegralMallContract;
import com.drasalia.usercenter.mvp.model.IntegralMallModel;

import java.util.Map;

public class IntegralMallPresenter extends SyvimexPresenter<IntegralMallContract.View>
 implements IntegralMallContract.Presenter{

    private IntegralMallContract.Model model = new IntegralMallModel();

    @Override
    public void getIntegralMall(Map<String, Object> params) {
        execution(model.getIntegralMall(params), object -> mView.setIntegralMall(object));
    }

    @Override
    public void exchangeVip(int id, int number, int type) {
        // Starts from the common public parameters and adds the three arguments. For example,
        // exchangeVip(3, 1, 2) sends id=3, number=1 and type=2.
        Map<String, Object> params = MD5Util.getPublicParams();

        params.put("id", id);
        params.put("number", number);
        params.put("type", type);

        // type is also passed to exchangeVipResult so the view can tell which exchange the result
        // answers. The trailing true is an extra execution argument.
        execution(model.exchangeVip(params), object -> mView.exchangeVipResult(object, type), true);
    }

    @Override
    public void getSignRewardInDetail(Map<String, Object> params) {
        execution(model.getSignRewardInDetail(params), object -> mView.setSignRewardInDetail(object));
    }

    @Override
    public void signIn(Map<String, Object> params) {
        execution(model.signIn(params), object -> mView.signInResult(object));
    }
}
