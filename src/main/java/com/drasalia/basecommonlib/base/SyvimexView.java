/*
 * Callbacks a presenter uses: loading toggles, error delivery and a lifecycle-bound disposal
 * converter.
 */
package com.drasalia.basecommonlib.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface SyvimexView {

    void showLoading();
    void hideLoading();
    void onError(Throwable throwable);
    <T> AutoDisposeConverter<T> bindAutoDispose();

}
