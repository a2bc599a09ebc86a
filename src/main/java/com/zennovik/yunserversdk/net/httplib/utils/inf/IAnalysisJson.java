package com.zennovik.yunserversdk.net.httplib.utils.inf;

/**
 * 解析json字符串接口
 *
 */
public interface IAnalysisJson<T> {

    /**
     * 获取数据
     * @param result
     * @return
     */
    public T getData(String result);
}
