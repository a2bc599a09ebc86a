/*
 * Event carrying one PushMessageDetailInfo.ContentBean. The bean is stored by reference from the
 * constructor, and the setter can swap it for another one.
 */
package com.lanberix.assistant.cloudphone.data.event;

import com.drasalia.basecommonlib.bean.cloudphone.PushMessageDetailInfo;

public class PushMessageDetailPopEvent {

    private PushMessageDetailInfo.ContentBean contentBean;

    public PushMessageDetailInfo.ContentBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(PushMessageDetailInfo.ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    public PushMessageDetailPopEvent(PushMessageDetailInfo.ContentBean contentBean) {
        this.contentBean = contentBean;
    }
}
