package com.lanberix.assistant.cloudphone.mvp.model;

import com.lanberix.assistant.cloudphone.mvp.contract.MyFileManagerContract;

/**
 * MVP->Model
 */
public class MyFileManagerModel implements MyFileManagerContract.Model {
}
