package com.drasalia.basecommonlib.bean.cloudphone;

/**
 * The newest cloud phone client version, kept in BmConstant.
 */
public class UpdateVersionInfo {
}
