package com.zaldetec.kaifaban.guagua.invokeJava;

import android.content.Context;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 调用java类.
 */
public class invoke {
    private static final String PACKAGE = "com.zaldetec.plugin";

    private Context mContext = null;
    public String mErr = "";

    /**
     调用函数.
     @param path 插件文件路径
     @param intent 参数
     @return 返回结果, 错误看mErr
     */
    public String call(String path, String intent) {
        mErr = "";
        mContext = Ones.context;
        ALog.i("----------调用java类:" + path + ",参数:" + intent);
        if (mContext == null) {
            mErr = "错误:无法获取到当前进程上下文!";
            return "";
        }
        if (!MyFileHoop.isExists(path)) {
            mErr = "错误:无法找到apk文件:" + path;
            return "";
        }
        try {
            String dexPath = null;
            DexClassLoader dexClassLoader;
            Method method;

            //如果加载过,直接调用
            if (loadMap.containsKey(path)) {
                loadClass x = loadMap.get(path);
                //检测文件是否修改过
                if (x.fileEndTime == new File(path).lastModified()) {
                    method = x.method;
                    String result = (String) method.invoke(null, mContext, intent);
                    ALog.i("-----------执行java类返回2:" + result);
                    if (result == null) result = "";
                    return result;
                }
            }


            //低版本系统且文件不是apk时,复制一份为apk
            if (Util.getAndroidVersion() < 50 && !path.endsWith(".apk")) {
                int index = path.lastIndexOf("/");
                String name = path.substring(index + 1);
                int index2 = name.lastIndexOf(".", index);
                if (index != -1) {
                    if (index2 != -1) {
                        dexPath = path.substring(0, index + 1) + name.substring(0, index2) + ".apk";
                        MyFileHoop.copyFile(path, dexPath);
                    } else {
                        dexPath = path + ".apk";
                        MyFileHoop.copyFile(path, dexPath);
                    }
                }
            }
            //缓存目录
            File tmpDir = mContext.getDir("dex", 0);
            if (dexPath == null) {
                dexClassLoader = new DexClassLoader(path, tmpDir.getAbsolutePath(), null, mContext.getClassLoader());
            } else {
                dexClassLoader = new DexClassLoader(dexPath, tmpDir.getAbsolutePath(), null, mContext.getClassLoader());
            }
            Class<?> clazz = dexClassLoader.loadClass(PACKAGE);
            method = clazz.getDeclaredMethod("Main", Context.class, String.class);
            String result = (String) method.invoke(null, mContext, intent);
            ALog.i("-----------执行java类返回:" + result);
            if (result == null) return "";
            //缓存
            loadClass tmp = new loadClass();
            tmp.dexClassLoader = dexClassLoader;
            tmp.method = method;
            tmp.fileEndTime = new File(path).lastModified();
            loadMap.put(path, tmp);
            return result;
        } catch (ClassNotFoundException e) {
            mErr = "错误:apk文件无法找到类" + PACKAGE;
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            mErr = "错误:" + PACKAGE + "类中未实现Main(Context context,String params)方法";
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            mErr = "错误:调用Main方法异常1!";
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            mErr = "错误:调用Main方法异常2!\n" + e.toString();
            e.printStackTrace();
        }
        return "";
    }

    //缓存加载的类
    static Map<String, loadClass> loadMap = new HashMap<String, loadClass>();
}
