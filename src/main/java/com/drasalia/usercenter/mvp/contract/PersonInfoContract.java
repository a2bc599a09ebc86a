/*
 * Contract for changing the avatar and reading user detail. uploadUserHead takes a local path
 * string where the other Presenter calls take a parameter map. The Model has no upload method, so
 * only getUploadInfo, modifyAvatar and findTokenByUserInfo have request streams here.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.UploadInfo;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface PersonInfoContract {
    interface Presenter {
        void getUploadInfo(Map<String, Object> parm);

        void uploadUserHead(String path);

        void modifyAvatar(Map<String, Object> parm);

        void findTokenByUserInfo(Map<String, Object> map);
    }

    interface View extends SyvimexView {
        void uploadImg(String path);

        void onUploadImgFailure();

        /**
         * updateHeadSuccess takes no data, while changeAvatar receives a bare UserDetailBean, the
         * type Model.findTokenByUserInfo emits inside a DataObject.
         */
        void updateHeadSuccess();

        void changeAvatar(LoginBean.UserDetailBean userDetailBean);
    }

    interface Model {
        Flowable<DataObject<UploadInfo>> getUploadInfo(Map<String, Object> parm);

        Flowable<DataObject> modifyAvatar(Map<String, Object> parm);

        Flowable<DataObject<LoginBean.UserDetailBean>> findTokenByUserInfo(Map<String, Object> map);
    }
}
