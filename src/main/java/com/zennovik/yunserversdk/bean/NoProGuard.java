package com.zennovik.yunserversdk.bean;

/**
 * <pre>
 *     desc   : 只用于通知混淆插件不对类中字段进行混淆的类
 * </pre>
 */
public interface  NoProGuard {
}
