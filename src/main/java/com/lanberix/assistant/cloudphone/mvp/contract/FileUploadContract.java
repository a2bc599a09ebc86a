package com.lanberix.assistant.cloudphone.mvp.contract;

import com.lanberix.assistant.cloudphone.base.SyvimexView;

/**
 * The view adds nothing beyond SyvimexView, and the presenter declares no methods.
 */
public interface FileUploadContract {
    interface View extends SyvimexView {

    }

    interface Presenter {

    }
}
