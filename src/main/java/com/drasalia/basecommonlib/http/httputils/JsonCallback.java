/*
 * Base for typed response callbacks: a subclass fixes T, getType reads that type back by
 * reflection, and onResponse receives the value as T.
 */
package com.drasalia.basecommonlib.http.httputils;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 描述：数据解析
 */
public abstract class JsonCallback<T> {

    /**
     * 获取回调的泛型参数类型
     */
    Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        // Needs a direct subclass that binds T; otherwise the superclass is no ParameterizedType
        // and the cast throws.
        Type baseType = ((ParameterizedType) superclass).getActualTypeArguments()[0];

        // Plain classes return directly; generic types such as List<Foo> go through TypeToken.
        if (baseType instanceof Class) {
            return baseType;
        }

        return TypeToken.get(baseType).getType();
    }


    public void onStart() {
    }

    public abstract void onResponse(Call call, T response) throws IOException;

    public abstract void onFailure(Call call, Exception e);

    public void onFinish() {
    }
}
