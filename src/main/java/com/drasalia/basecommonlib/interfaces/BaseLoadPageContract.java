/*
 * Groups the view operations a page with loading, empty, error and load-more states must provide.
 */
package com.drasalia.basecommonlib.interfaces;

/**
 * 描述：固定页面框
 */
public interface BaseLoadPageContract {

    interface View {

        //显示加载中的提示
        void showLoadingView();

        //显示没有数据
        void showNoDataView();

        //加载更多完成
        void loadMoreEnd();

        //加载更多出错
        void loadMoreFail();

        //网络错误
        void showErrorView(String content);
    }
}
