/*
 * Each method returns the uuid it is given unchanged, ignoring userId.
 */
package com.lanberix.assistant.sandbox.delegate;

import com.torvenix.shahe.d.hook.delegate.PhoneInfoDelegate;

/**
 * 此类 多开界面 拦截应用运行时获取手机信息的监听 返回系统原数据
 */
public class MyPhoneInfoDelegate implements PhoneInfoDelegate  {

    @Override
    public String getBluetoothAddress(String uuid,int userId) {
        return uuid;
    }

    @Override
    public String getDeviceId(String uuid,int userId) {
        return uuid;
    }



    @Override
    public String getMacAddress(String uuid,int userId) {
        return uuid;
    }
}
