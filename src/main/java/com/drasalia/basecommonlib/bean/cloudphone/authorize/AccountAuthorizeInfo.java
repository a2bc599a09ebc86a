/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.drasalia.basecommonlib.bean.cloudphone.authorize;

public class AccountAuthorizeInfo {
}
