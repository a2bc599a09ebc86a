/*
 * Holds a MyFileManagerModel for the file manager screen and adds no methods beyond those its base
 * presenter provides.
 */
package com.lanberix.assistant.cloudphone.mvp.presenter;

import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.mvp.contract.MyFileManagerContract;
import com.lanberix.assistant.cloudphone.mvp.model.MyFileManagerModel;

public class MyFileManagerPresenter extends SyvimexPresenter<MyFileManagerContract.View> implements MyFileManagerContract.Presenter {

    private MyFileManagerModel model = new MyFileManagerModel();
}
