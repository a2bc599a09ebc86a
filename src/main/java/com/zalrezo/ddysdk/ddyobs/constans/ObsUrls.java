/*
 * Collects the service addresses the OBS request models post to, plus the timeout they all share.
 */
package com.zalrezo.ddysdk.ddyobs.constans;

import com.zalrezo.ddy.net.utils.ServerUrls;

/**
 * The addresses are instance fields, so each new ObsUrls joins the base URL that ServerUrls
 * returns at that moment with a fixed path; the models create one per call for this reason.
 */
public class ObsUrls {

    /**
     * 请求生成证书链接
     */
    public final String createCertUrl = ServerUrls.getCertBaseUrl() + "api/CreatCert";

    /**
     * 设备订单请求链接
     */
    public final String deviceOrderUrl = ServerUrls.getApiBaseUrl() + "Device/Order";

    /**
     * OBS获取用户权限
     */
    public final String userPermissionUrl = ServerUrls.getApiBaseUrl() + "OBS/UserPermission";


    /**
     * 申请文件上传通道地址 链接
     */
    public final String fileUploadUrl = ServerUrls.getFileBaseUrl() + "api/FileUpload";

    /**
     * 上报文件上传结果链接
     */
    public final String fileUploadResultUrl = ServerUrls.getFileBaseUrl() + "api/FileUploadResult";

    /**
     * 请求obs的文件下载地址
     */
    public final String fileDownUrl = ServerUrls.getFileBaseUrl() + "api/FileDown";

    /**
     * 请求obs删除操作
     */
    public final String fileDeleteUrl = ServerUrls.getFileBaseUrl() + "api/FileDelete";

    /**
     * 请求obs中全部文件
     */
    public final String filesUrl = ServerUrls.getFileBaseUrl() + "api/Files";


    /**
     * 请求用户已使用的文件大小
     */
    public final String userUseFileSizeUrl = ServerUrls.getFileBaseUrl() + "api/UserUseFileSize";

    /**
     * 30 * 1000 gives 30000, the timeout that every HttpHelper.request call in FileModel and
     * ObsRequestModel passes.
     */
    public final static int TIMEOUT = 30 * 1000;
}
