/*
 * Wraps the file service calls of the OBS module: requesting an upload channel, uploading to an
 * address, reporting the upload result, requesting a download address, downloading, listing files,
 * looking up used size, deleting and fetching user permission. Each JSON request copies its
 * arguments and the UCID into a request bean, flattens it with BaseHttpReq.toMapPrames, attaches
 * the caller's HttpCallback and posts it to an ObsUrls address with ObsUrls.TIMEOUT. File bodies
 * instead go through HttpHelper's uploadFile and downloadFile with a progress callback. Three
 * helpers are cached in fields and the rest are built per call. Exceptions raised while starting
 * any call are printed and not passed to the callback.
 */
package com.zalrezo.ddysdk.ddyobs.model;

import com.zalrezo.ddy.net.bean.base.BaseHttpReq;
import com.zalrezo.ddy.net.bean.base.BaseRequestInfo;
import com.zalrezo.ddy.net.bean.base.BaseResultWrapper;
import com.zalrezo.ddy.net.helper.HttpHelper;
import com.zalrezo.ddy.net.helper.OkHttpClientMethod;
import com.zalrezo.ddy.net.inf.HttpCallback;
import com.zalrezo.ddy.thirdlib.lib_hwobs.UploadApkInfo;
import com.zalrezo.ddysdk.ddyobs.bean.request.FileDeleteRequest;
import com.zalrezo.ddysdk.ddyobs.bean.request.FileDownRequest;
import com.zalrezo.ddysdk.ddyobs.bean.request.FileUploadRequest;
import com.zalrezo.ddysdk.ddyobs.bean.request.FileUploadResultRequest;
import com.zalrezo.ddysdk.ddyobs.bean.response.FileDownResponse;
import com.zalrezo.ddysdk.ddyobs.bean.response.FileListResponse;
import com.zalrezo.ddysdk.ddyobs.bean.response.FileSizeResponse;
import com.zalrezo.ddysdk.ddyobs.bean.response.FileUploadResponseInfo;
import com.zalrezo.ddysdk.ddyobs.bean.response.UploadUserResponeInfo;
import com.zalrezo.ddysdk.ddyobs.constans.ObsUrls;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;

/**
 * Description :    用于文件上传下载管理
 */

public class FileModel {

    //文件上传下载相关
    private HttpHelper<BaseResultWrapper<List<FileListResponse>>> fileListHelper;

    /**
     * These helpers and fileListHelper are created on first use and reused. The upload, report,
     * down, download and delete requests use a helper made anew on every call.
     */
    private HttpHelper<BaseResultWrapper<FileSizeResponse>> fileSizeHelper;

    private HttpHelper<BaseResultWrapper<UploadUserResponeInfo>> uploadUserHelper;


    /********************************************************************************************************
     ******************************************** 文件上传 *************************************************
     ********************************************************************************************************/

    public FileModel() {
    }

    /**
     * 上传已经请求到的上传url 上传文件
     * @param url 完整url(包括token等参数)
     * @param file 上传文件
     * @param type 媒体类型
     * @param callBack 回调
     */
    public void uploadFile(String url, File file, MediaType type, OkHttpClientMethod.ProgressCallBack callBack){
        // An exception thrown while starting the upload is only printed here, so callBack is not
        // told of it.
        try {
            // Unlike the JSON requests, this helper is built without a TypeToken; progress and
            // outcome reach the caller through callBack.
            HttpHelper<BaseResultWrapper<FileUploadResponseInfo>> uploadFileHelper = new HttpHelper<>();
            uploadFileHelper.uploadFile(url,file,type,callBack);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 上报文件上传结果
     * @param fileMd5 文件md5
     * @param fileName 文件加上文件类型后缀
     * @param fileType 文件类型
     * @param fileSize 文件大小
     * @param roomId 房间id
     * @param callBack 回调
     */
    public void reportFileUploadResult(String ucid,String fileMd5,String fileName,String fileType,
                                       long fileSize,int roomId,String fileAttribute,HttpCallback callBack){
        try {
            // The anonymous subclass lets Gson's TypeToken keep the full generic type
            // BaseResultWrapper<String>, which erasure would otherwise lose, so the helper can
            // parse the reply into it.
            TypeToken<BaseResultWrapper<String>> typeToken = new TypeToken<BaseResultWrapper<String>>() {};
            HttpHelper<BaseResultWrapper<String>> reportFileUploadResultHelper = new HttpHelper<>(typeToken);

            // fileSize is a long, so values past Integer.MAX_VALUE (2147483647) fit; roomId goes
            // in as an int here.
            FileUploadResultRequest uploadResultRequest = new FileUploadResultRequest();
            uploadResultRequest.setFileMd5(fileMd5);
            uploadResultRequest.setFileName(fileName);
            uploadResultRequest.setFileType(fileType);
            uploadResultRequest.setFileSize(fileSize);
            uploadResultRequest.setRoomId(roomId);
            // UCID is a public field assigned directly rather than through a setter; every request
            // this class sends carries it.
            uploadResultRequest.UCID = ucid;
            uploadResultRequest.setFileAttribute(fileAttribute);
            BaseHttpReq baseHttpReq = new BaseHttpReq();
            // The callback is attached before request is issued, so it is in place when the helper
            // delivers the response.
            reportFileUploadResultHelper.setCallback(callBack);
            // A new ObsUrls is made on each call, so the address is built from whatever base URL
            // ServerUrls returns at that moment.
            reportFileUploadResultHelper.request(new ObsUrls().fileUploadResultUrl, baseHttpReq.toMapPrames(uploadResultRequest), ObsUrls.TIMEOUT);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 请求文件上传通道地址
     * @param fileMd5 文件md5
     * @param fileName 文件加上文件类型后缀
     * @param fileType 文件类型
     * @param iconFileName  icon文件名
     */
    public void requestFileUpload(String ucid,String fileMd5,String fileName,String fileType,String iconFileName,HttpCallback callback)
    {
        // The reply is parsed as FileUploadResponseInfo, which holds the upload access URLs;
        // uploadFile takes such an already requested URL, complete with its parameters.
        try {
            //申请上传通道地址
            TypeToken<BaseResultWrapper<FileUploadResponseInfo>> typeToken = new TypeToken<BaseResultWrapper<FileUploadResponseInfo>>() {
            };
            HttpHelper<BaseResultWrapper<FileUploadResponseInfo>> uploadHelper = new HttpHelper<>(typeToken);

            FileUploadRequest uploadRequest = new FileUploadRequest();
            uploadRequest.setFileMd5(fileMd5);
            uploadRequest.setFileName(fileName);
            uploadRequest.setFileType(fileType);
            uploadRequest.setIconFileName(iconFileName);
            uploadRequest.UCID = ucid;
            BaseHttpReq baseHttpReq = new BaseHttpReq();
            uploadHelper.setCallback(callback);
            uploadHelper.request(new ObsUrls().fileUploadUrl, baseHttpReq.toMapPrames(uploadRequest), ObsUrls.TIMEOUT);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /********************************************************************************************************
     ******************************************** 文件下载 *************************************************
     ********************************************************************************************************/

    /**
     * 请求文件下载地址
     * @param fileId 文件id
     * @param roomId 房间id
     * @param callback 回调
     */
    public void requestFileDown(String ucid,String fileId,String roomId,HttpCallback callback){
        // roomId travels as a String in this request, while reportFileUploadResult sends it as an
        // int.
        try {
            TypeToken<BaseResultWrapper<FileDownResponse>> typeToken = new TypeToken<BaseResultWrapper<FileDownResponse>>() {
            };
            HttpHelper<BaseResultWrapper<FileDownResponse>> downHelper = new HttpHelper<>(typeToken);

            FileDownRequest downRequest = new FileDownRequest();
            downRequest.setFileId(fileId);
            downRequest.setRoomId(roomId);
            downRequest.UCID = ucid;
            BaseHttpReq baseHttpReq = new BaseHttpReq();
            downHelper.setCallback(callback);
            downHelper.request(new ObsUrls().fileDownUrl, baseHttpReq.toMapPrames(downRequest), ObsUrls.TIMEOUT);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /********************************************************************************************************
     ******************************************** 文件列表 *************************************************
     ********************************************************************************************************/

    /**
     * 请求obs中全部文件
     */
    public void requestFileList(String ucid,HttpCallback callback){
        try {

            // Built on the first call and reused afterwards; because one helper serves every call,
            // each call's setCallback replaces the callback set by the call before.
            if (fileListHelper == null) {
                TypeToken<BaseResultWrapper<List<FileListResponse>>> typeToken = new TypeToken<BaseResultWrapper<List<FileListResponse>>>() {
                };
                fileListHelper = new HttpHelper<>(typeToken);
            }
            // The list needs nothing beyond the user id, so a bare BaseRequestInfo carrying only
            // UCID is sent.
            BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
            baseRequestInfo.UCID = ucid;
            BaseHttpReq baseHttpReq = new BaseHttpReq();
            fileListHelper.setCallback(callback);
            fileListHelper.request(new ObsUrls().filesUrl, baseHttpReq.toMapPrames(baseRequestInfo), ObsUrls.TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求用户已使用的文件大小
     */
    public void requestFileSize(String ucid,HttpCallback callback){
        try {

            // Same lazy creation as the list helper, and its callback is likewise replaced on each
            // call.
            if (fileSizeHelper == null) {
                TypeToken<BaseResultWrapper<FileSizeResponse>> typeToken = new TypeToken<BaseResultWrapper<FileSizeResponse>>() {
                };
                fileSizeHelper = new HttpHelper<>(typeToken);
            }
            BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
            baseRequestInfo.UCID = ucid;
            BaseHttpReq baseHttpReq = new BaseHttpReq();
            fileSizeHelper.setCallback(callback);
            fileSizeHelper.request(new ObsUrls().userUseFileSizeUrl, baseHttpReq.toMapPrames(baseRequestInfo), ObsUrls.TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 下载obs的文件到本地
     * @param url 链接
     * @param savePath 保存地址
     * @param callback 下载回调
     */
    public void downloadFile(String url,String savePath,OkHttpClientMethod.ProgressCallBack callback){
        try {
            // Like the upload helper, built without a TypeToken; the body is fetched from url,
            // stored at savePath, and progress is reported through callback.
            HttpHelper<BaseResultWrapper<String>> downloadHelper = new HttpHelper<>();
            downloadHelper.downloadFile(url, savePath,callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /********************************************************************************************************
     ******************************************** 文件删除 *************************************************
     ********************************************************************************************************/

    /**
     * 请求obs删除操作
     * @param fileId 文件id
     * @param callback 回调
     */
    public void requestFileDelete(String ucid,String fileId,HttpCallback callback){
        try {

            // A fresh helper per call, so deletes issued back to back each keep their own callback.
            TypeToken<BaseResultWrapper<String>> typeToken = new TypeToken<BaseResultWrapper<String>>() {
            };
            HttpHelper<BaseResultWrapper<String>> deleteHelper = new HttpHelper<>(typeToken);
            FileDeleteRequest deleteRequest = new FileDeleteRequest();
            deleteRequest.setFileId(fileId);
            deleteRequest.UCID = ucid;
            BaseHttpReq baseHttpReq = new BaseHttpReq();
            deleteHelper.setCallback(callback);
            deleteHelper.request(new ObsUrls().fileDeleteUrl, baseHttpReq.toMapPrames(deleteRequest), ObsUrls.TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
    }

    /********************************************************************************************************
     ******************************************** 用户权限获取 *************************************************
     ********************************************************************************************************/

    /**
     * OBS获取用户权限
     */
    public void requestUploadUser(String ucid,HttpCallback callback){
        try {

            // Created once and reused, so each permission request's setCallback replaces the
            // callback of the previous one.
            if (uploadUserHelper == null) {
                TypeToken<BaseResultWrapper<UploadUserResponeInfo>> typeToken = new TypeToken<BaseResultWrapper<UploadUserResponeInfo>>() {
                };
                uploadUserHelper = new HttpHelper<>(typeToken);
            }
            BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
            baseRequestInfo.UCID = ucid;
            BaseHttpReq baseHttpReq = new BaseHttpReq();
            uploadUserHelper.setCallback(callback);
            uploadUserHelper.request(new ObsUrls().userPermissionUrl, baseHttpReq.toMapPrames(baseRequestInfo), ObsUrls.TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************************************************************************************************
     ******************************************** Other *************************************************
     ********************************************************************************************************/

    public UploadApkInfo toUploadApkInfo(FileListResponse response) {
        // Turns one server file-list entry into the UploadApkInfo used by the upload library and
        // always marks it UploadSuccess. For example, fileType "apk" with fileName "game.apk"
        // gives type 1, a file name and name of "game" (length 8 minus 4 gives substring(0, 4))
        // and the package name copied over; fileType "png" with "photo.png" gives type 2, keeps
        // the whole name and sets no package name.
        UploadApkInfo info = new UploadApkInfo();
        // Putting the literal first means a null file type yields type 2 instead of a
        // NullPointerException.
        info.setType("apk".equals(response.getFileType()) ? 1 : 2);
        if (info.getType() == 1) {
            //安装包
            if (response.getFileName().endsWith(".apk")) {
                info.setFileName(response.getFileName().substring(0, response.getFileName().length() - 4));
            } else {
                info.setFileName(response.getFileName());
            }
            info.setPackageName(response.getPackageName());
        } else {
            //非安装文件
            info.setFileName(response.getFileName());
        }
        // The display name copies the file name just chosen, so for an apk it also lacks the
        // suffix.
        info.setName(info.getFileName());
        info.setMd5(response.getFileMd5());
        info.setSize(response.getFileSize());
        info.setState(UploadApkInfo.EState.UploadSuccess);
        info.setFileId(response.getFileId());
        info.setIconUrl(response.getFileIcon());
        return info;
    }
}
