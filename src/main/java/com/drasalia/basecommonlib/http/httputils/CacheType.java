package com.drasalia.basecommonlib.http.httputils;

/**
 * 描述：缓存类型
 */
public @interface CacheType {
    /**
     * 仅仅网络请求
     */
    int ONLY_NETWORK = 0;
    /**
     * 仅仅读取缓存
     */
    int ONLY_CACHED = 1;
    /**
     * 先读取缓存 没有再请求网络
     */
    int CACHED_ELSE_NETWORK = 2;
    /**
     * 先请求网络 没有再读取缓存
     */
    int NETWORK_ELSE_CACHED = 3;
}
