package com.lanberix.assistant.cloudphone.mvp.contract;

import com.lanberix.assistant.cloudphone.base.SyvimexView;

/**
 * All three roles are empty; the view has only the SyvimexView methods.
 */
public interface MyFileManagerContract {
    interface View extends SyvimexView {
    }

    interface Presenter {

    }

    interface Model {

    }
}
