package com.zaldetec.kaifaban.guagua.invokeJava;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;

//缓存
public class loadClass {
    public DexClassLoader dexClassLoader = null;
    public Method method = null;//调用的Main函数
    public long fileEndTime = 0L;//文件修改时间
}
