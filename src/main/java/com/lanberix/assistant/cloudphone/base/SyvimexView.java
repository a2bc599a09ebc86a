/*
 * Extends the common-library view contract with loading show and hide, error reporting and an
 * AutoDispose converter for binding Rx streams.
 */
package com.lanberix.assistant.cloudphone.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface SyvimexView extends com.drasalia.basecommonlib.base.SyvimexView {
    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 进行提示：可以使用Toast
     */
    void onError(Throwable throwable);

    <T> AutoDisposeConverter<T> bindAutoDispose();


}
