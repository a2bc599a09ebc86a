/*
 * Sends the two OBS-side requests that are not about files: creating a certificate for an OBS
 * operation and fetching device orders. Both follow the same steps: build the typed helper on
 * first use, fill or take a request bean, flatten it with BaseHttpReq.toMapPrames, attach the
 * callback and post to an ObsUrls address with ObsUrls.TIMEOUT. Exceptions raised while starting
 * either request are printed and not passed to the callback.
 */
package com.zalrezo.ddysdk.ddyobs.model;

import com.zalrezo.ddy.net.bean.base.BaseHttpReq;
import com.zalrezo.ddy.net.bean.base.BaseResultWrapper;
import com.zalrezo.ddy.net.helper.HttpHelper;
import com.zalrezo.ddy.net.inf.HttpCallback;
import com.zalrezo.ddysdk.ddyobs.bean.request.CreatCertRequestInfo;
import com.zalrezo.ddysdk.ddyobs.bean.request.DeviceOrderRequest;
import com.zalrezo.ddysdk.ddyobs.bean.response.CreatCertResponse;
import com.zalrezo.ddysdk.ddyobs.bean.response.DeviceOrderResponse;
import com.zalrezo.ddysdk.ddyobs.constans.ObsUrls;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description :   obs相关的 业务逻辑处理
 */

public class ObsRequestModel {

    //obs相关
    private HttpHelper certHelper;

    private HttpHelper deviceOrderHelper;

    /**
     * 请求生成证书链接
     *
     * @param opType           操作类型
     * @param deviceRegion     设备所在机房
     * @param fileName         文件名称
     * @param callBack         请求回调
     */
    public void creatCert(int opType, int deviceRegion,
                          String fileName,String ucid, HttpCallback callBack) {
        try {
            if (certHelper == null) {
                TypeToken<BaseResultWrapper<CreatCertResponse>> typeToken = new TypeToken<BaseResultWrapper<CreatCertResponse>>() {
                };
                certHelper = new HttpHelper<>(typeToken);
            }
            // The certificate bean's fields are public and set directly; opType and deviceRegion
            // are sent as given, with no range check here.
            CreatCertRequestInfo request = new CreatCertRequestInfo();
            request.UCID = ucid;
            request.OpType = opType;
            request.DeviceRegion = deviceRegion;
            request.FileName = fileName;
            BaseHttpReq baseHttpReq = new BaseHttpReq();
            certHelper.setCallback(callBack);
            certHelper.request(new ObsUrls().createCertUrl, baseHttpReq.toMapPrames(request), ObsUrls.TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求设备订单
     */
    public void getDeviceOrder(DeviceOrderRequest request,HttpCallback callback){
        try {
            // The request is sent exactly as the caller built it; this method adds no UCID or
            // other field, so the caller must fill them.
            if (deviceOrderHelper == null) {
                // The reply is parsed as a list of orders, unlike the single object the
                // certificate request expects.
                TypeToken<BaseResultWrapper<List<DeviceOrderResponse>>> typeToken = new TypeToken<BaseResultWrapper<List<DeviceOrderResponse>>>() {
                };
                deviceOrderHelper = new HttpHelper<>(typeToken);
            }
            BaseHttpReq baseHttpReq = new BaseHttpReq();
            deviceOrderHelper.setCallback(callback);
            deviceOrderHelper.request(new ObsUrls().deviceOrderUrl, baseHttpReq.toMapPrames(request), ObsUrls.TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
