package com.zennovik.yunserversdk.net.httplib.utils.inf;

/**
 * 网络请求回调接口
 *
 */
public interface IUIDataListener {

    /**
     * 成功回调
     * @param result
     */
    public void uiDataSuccess(Object result);

    /**
     * 失败回调
     * @param exception
     */
    public void uiDataError(Exception exception);
}
