package com.zalrezo.ddysdk.ddyobs;

import com.zalrezo.ddy.base.bean.KeepBean;

public interface ObsContract extends KeepBean {

    interface Callback<T> extends KeepBean {
        /**
         * 数据请求成功（其他异常状态均执行onFail）
         */
        void onSuccess(T data);

        /**
         * 数据请求失败
         *
         * @param code   异常状态码
         * @param errMsg 失败提示信息
         */
        void onFail(int code, String errMsg);
    }

    interface UploadCallback<T> extends KeepBean {
        /**
         * 数据请求成功（其他异常状态均执行onFail）
         *
         * @param uploadId 上传ID
         * @param data     返回数据
         */
        void onSuccess(String uploadId, T data);

        /**
         * 数据请求失败
         *
         * @param uploadId 上传ID
         * @param code     异常状态码
         * @param errMsg   失败提示信息
         */
        void onFail(String uploadId, int code, String errMsg);

        /**
         * 取消上传
         *
         * @param uploadId 上传ID
         */
        void onCancel(String uploadId);
    }
}
