package com.drasalia.basecommonlib.bean;

/**
 * The vnet config; SPUtils keeps it as JSON.
 */
public class VNetBean {
}
