/*
 * Uploads the user's avatar to OSS object storage and records it on the server. The constructor
 * requests upload credentials at once. A status-1 reply sets bucket and uploadPath and builds the
 * OSS client from the temporary key, secret, token and expiration. uploadUserHead puts the image
 * under a random name inside uploadPath and gives the resulting object key to the view.
 * modifyAvatar saves the avatar on the server and, on success, calls findTokenByUserInfo to fetch
 * fresh user info for changeAvatar. An upload tried before the credentials arrive sends nothing;
 * it only starts a new credential request.
 */
package com.drasalia.usercenter.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.constant.HostSetting;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ObjectUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.usercenter.mvp.contract.PersonInfoContract;
import com.drasalia.usercenter.mvp.model.PersonInfoModel;

import java.util.Map;
import java.util.UUID;

public class PersonInfoPresenter extends SyvimexPresenter<PersonInfoContract.View> implements PersonInfoContract.Presenter{
    private PersonInfoContract.Model model=new PersonInfoModel();
    /**
     * bucket, uploadPath and oss are set only by a successful getUploadInfo reply and stay null
     * until then.
     */
    private String bucket;
    private String uploadPath;
    private OSS oss;
    private Context mContext;

    /**
     * The credential request starts during construction, but its handler needs an attached view.
     * If the view is not attached when the reply arrives, the credentials are dropped and oss
     * stays null.
     */
    public PersonInfoPresenter(Context mContext) {
        this.mContext = mContext;

        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("userId", SPUtils.getUserID());
        params.put("systemModule", "USER");
        getUploadInfo(params);
    }

    /**
     * The credential provider returns a token built from the same four values each time it is
     * asked, and each call replaces any earlier client.
     */
    public void initOSS(String AccessKeyId,String AccessKeySecret,String SecurityToken,String Expiration){

        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(AccessKeyId, AccessKeySecret, SecurityToken, Expiration);
            }
        };

//该配置类如果不设置，会有默认配置
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
//创建OSSClient实例

            oss = new OSSClient(mContext.getApplicationContext(), HostSetting.rewrite("http://oss-cn-shenzhen.aliyuncs.com"), credentialProvider, conf);


    }

    @SuppressLint("CheckResult")
    @Override
    public void getUploadInfo(Map<String, Object> params)
    {
        // The returned Disposable is ignored, which is why CheckResult is suppressed, and this
        // subscription is not bound to the view's lifecycle.
        model.getUploadInfo(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(uploadInfoDataObject ->{
                    if (isViewAttach()&&uploadInfoDataObject!=null&&uploadInfoDataObject.getContent()!=null){
                        // Replies with a status other than 1 are ignored, leaving any earlier
                        // bucket, path and client in place.
                        if (uploadInfoDataObject.getStatus()==1) {
                            bucket = uploadInfoDataObject.getContent().getBucket();
                            uploadPath = uploadInfoDataObject.getContent().getUploadPath();
                            initOSS(
                                    uploadInfoDataObject.getContent().getAccessKeyId(),
                                    uploadInfoDataObject.getContent().getAccessKeySecret(),
                                    uploadInfoDataObject.getContent().getSecurityToken(),
                                    uploadInfoDataObject.getContent().getExpiration()
                            );
                        }
                    }
                }, e->{

                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadUserHead(String imgFile) {
      // The object key is a random UUID plus ".jpg". For example, uploadPath "avatars" gives the
      // object path "avatars/<uuid>.jpg".
      uploadImgOss(UUID.randomUUID().toString()+".jpg",imgFile);
    }

    private void uploadImgOss(String fileKey,String filePath){
        //OSS未初始化时先重新获取上传凭证，否则构造上传请求
        if (ObjectUtils.isEmpty(oss)){
            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("userId", SPUtils.getUserID());
            params.put("systemModule", "USER");
            // This image is not kept, so the caller must call uploadUserHead again once the
            // credentials have arrived.
            getUploadInfo(params);
        }else {
            PutObjectRequest put = new PutObjectRequest(bucket,uploadPath+"/"+fileKey,filePath);
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The view receives the object key inside the bucket, not a full URL.
                    mView.uploadImg(request.getObjectKey());
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (mView != null) {
                        // The view is told before the exceptions are logged, and whichever
                        // exception is non-null gets printed.
                        mView.onUploadImgFailure();
                    }

                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        serviceException.printStackTrace();
                    }
                }
            });

        }

    }


    @SuppressLint("CheckResult")
    @Override
    public void modifyAvatar(Map<String, Object> params) {
        model.modifyAvatar(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(signBeanDataObject -> {
                    if (isViewAttach() && signBeanDataObject != null) {
                        if (signBeanDataObject.getStatus()==1){
                            // On success the view is told first, then a user-info lookup refreshes
                            // the stored profile.
                            mView.updateHeadSuccess();
                            // params1 holds only the common public params; no user id is added for
                            // this lookup.
                            Map<String, Object> params1 = MD5Util.getPublicParams();
                            findTokenByUserInfo(params1);
                        } else {
                            mView.onError(new Throwable(signBeanDataObject.getMsg()));
                        }
                    }
                }, e -> {
                    if (isViewAttach())
                        mView.onError(e);
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void findTokenByUserInfo(Map<String, Object> params) {
        model.findTokenByUserInfo(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(loginBeanDataObject -> {
                    if (isViewAttach() && loginBeanDataObject != null) {
                        if (loginBeanDataObject.getStatus()==1){
                            //更新用户信息
                           mView.changeAvatar(loginBeanDataObject.getContent());
                        } else {
                            // Any other status shows the server message.
                            mView.onError(new Throwable(loginBeanDataObject.getMsg()));
                        }
                    }
                }, e -> {
                    if (isViewAttach())
                        mView.onError(e);
                });
    }




}
