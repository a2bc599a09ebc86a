/*
 * Empty interface with no methods to implement.
 */
package com.zennovik.yunserversdk.net.httplib;

public interface IExection {
}
