/*
 * Event object carrying one CloudPhoneInfo.ContentBean. The bean is stored by reference from the
 * constructor, and the setter can replace it later.
 */
package com.lanberix.assistant.cloudphone.data.event;

import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;

public class ChangeCurrentContentBeanEvent {

    private CloudPhoneInfo.ContentBean contentBean;

    public CloudPhoneInfo.ContentBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(CloudPhoneInfo.ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    public ChangeCurrentContentBeanEvent(CloudPhoneInfo.ContentBean contentBean) {
        this.contentBean = contentBean;
    }
}
