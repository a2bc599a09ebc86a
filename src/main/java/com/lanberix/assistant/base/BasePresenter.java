/*
 * Presenter contract whose only call, start(), begins the presenter's work.
 */
package com.lanberix.assistant.base;

public interface BasePresenter {
    void start();
}
