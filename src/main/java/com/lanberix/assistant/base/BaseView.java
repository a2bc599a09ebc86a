/*
 * View contract that exposes its Activity and Context and accepts a presenter of type T.
 */
package com.lanberix.assistant.base;

import android.app.Activity;
import android.content.Context;

public interface BaseView<T> {
    Activity getActivity();

    Context getContext();

    void setPresenter(T presenter);
}
