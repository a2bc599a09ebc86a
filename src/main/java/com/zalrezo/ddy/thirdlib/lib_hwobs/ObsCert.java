package com.zalrezo.ddy.thirdlib.lib_hwobs;

/**
 * Temporary credentials for one object-storage bucket.
 */
public class ObsCert {
    public String ak;
    public String sk;
    public String securityToken;
    public String endPoint;
    /**
     * Every HWYunManager call acts on this bucket.
     */
    public String bucketName;
}
