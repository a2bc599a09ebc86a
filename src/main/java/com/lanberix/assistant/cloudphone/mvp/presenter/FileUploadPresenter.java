package com.lanberix.assistant.cloudphone.mvp.presenter;

import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.mvp.contract.FileUploadContract;

/**
 * MVP->Presenter
 */
public class FileUploadPresenter extends SyvimexPresenter<FileUploadContract.View> implements FileUploadContract.Presenter {
}
