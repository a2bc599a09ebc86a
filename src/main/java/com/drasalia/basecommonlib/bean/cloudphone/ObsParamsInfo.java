package com.drasalia.basecommonlib.bean.cloudphone;

/**
 * Upload (OBS) parameters for cloud phone files, fetched by the home screen.
 */
public class ObsParamsInfo {
}
