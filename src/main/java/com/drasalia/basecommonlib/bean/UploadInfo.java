package com.drasalia.basecommonlib.bean;

/**
 * Temporary OSS credentials and the bucket and path to upload a file to.
 */
public class UploadInfo {
    private String bucket;
    private String uploadPath;
    /**
     * These three form one temporary credential. Use them together, and only until expiration.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * A string, not parsed here.
     */
    private String expiration;

    public String getBucket() {
        return bucket;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
