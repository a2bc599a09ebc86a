package com.lanberix.assistant.mvp.contract;

import com.lanberix.assistant.base.BasePresenter;
import com.lanberix.assistant.base.BaseView;
import com.lanberix.assistant.sandbox.data.AppInfo;

import java.util.List;

/**
 * Built on BaseView and BasePresenter rather than SyvimexView, and declares no Model.
 */
public interface ListAppContract {

    interface ListAppView extends BaseView<ListAppPresenter> {

        void startLoading();

        /**
         * Receives the loaded apps. startLoading is a separate signal.
         */
        void loadFinish(List<AppInfo> apps);
    }

    interface ListAppPresenter extends BasePresenter {

    }

}
