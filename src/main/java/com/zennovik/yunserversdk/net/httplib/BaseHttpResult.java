/*
 * Generic holder carrying one public value of type T.
 */
package com.zennovik.yunserversdk.net.httplib;

public class BaseHttpResult<T> {
    public T t;
}
