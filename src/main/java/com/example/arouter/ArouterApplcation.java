/*
 * Bootstraps the host process: the constructor stores the Application in a static field, starts
 * ARouter, and then runs onCreate on each module class named in MODULESLIST. ARouter gets logging
 * and debug mode only when the installed app is debuggable. Module hooks are reached by
 * reflection: each name is loaded, a new instance is made with its no-argument constructor, and
 * the hook runs only if that instance implements IComponentApplication. attachBaseContext and
 * onTerminate use the same loop but are public, so the host must call them itself. getInstance
 * returns null until the constructor has run.
 */
package com.example.arouter;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

public class ArouterApplcation {
    /**
     * Static so that getInstance and ALog can reach it without an instance; each new construction
     * overwrites it with the latest Application.
     */
    private static  Application application;
    public static Application getInstance(){
        return application;

    }

    /**
     * Fully qualified names loaded with Class.forName; each class needs an accessible no-argument
     * constructor, and a name missing from the build is only printed and skipped.
     */
    private static final String[] MODULESLIST = {
            "com.drasalia.basecommonlib.base.BmApplication",

    };
    /**
     * Bound to the main looper when the class loads, so any work posted here runs on the UI
     * thread, whichever thread posts it.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Handler getHandler(){
        return handler;
    }
    public ArouterApplcation(Application application) {
        ArouterApplcation.application = application;
        // ARouter is started before module onCreate so that modules can already route while they
        // start; the static field is set first because modulesApplication_onCreate passes
        // getInstance() to each module.
        initARouter(application);

        modulesApplication_onCreate();
    }

    private void initARouter(Application application) {
        if (isDebug(application)) { // These two lines must be written before init, otherwise these configurations will be invalid in the init process
            ARouter.openLog();     // Print log
            ARouter.openDebug();   // Turn on debugging mode (If you are running in InstantRun mode, you must turn on debug mode! Online version needs to be closed, otherwise there is a security hole)
        }
        ARouter.init(application); // As early as possible, the recommended initialization in Application
    }
    public boolean isDebug(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return false;
    }
    //1  全局初始化工具类
    public void modulesApplication_attachBaseContext(Context context) {
        // Each call builds fresh module instances, so the object that gets attachBaseContext is
        // not the one that later gets onCreate or onTerminate; module state must be static to last
        // between hooks.
        for (String className : MODULESLIST) {
            try {
                Class<?> aClass = Class.forName(className);
                Object module = aClass.newInstance();
                if (module instanceof IComponentApplication) {
                    ((IComponentApplication) module).attachBaseContext(context);
                }
            } catch (ClassNotFoundException e) {
                // Only these three exceptions are caught per module; anything thrown from inside a
                // module's constructor or hook is not caught here and ends the loop.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 2  在host application的onCreate中，
     * 调用IComponentApplication的onCreate(application)
     */
    private void modulesApplication_onCreate() {
        for (String className : MODULESLIST) {
            try {
                Class<?> aClass = Class.forName(className);
                Object module = aClass.newInstance();
                if (module instanceof IComponentApplication) {
                    ((IComponentApplication) module).onCreate(getInstance());
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 3   在host application的onTerminate中，
     * 调用IComponentApplication的onTerminate(application)
     */
    public void modulesApplication_onTerminate() {
        // Passes the same static Application, so it only has an effect once the constructor has
        // set it.
        for (String className : MODULESLIST) {
            try {
                Class<?> aClass = Class.forName(className);
                Object module = aClass.newInstance();
                if (module instanceof IComponentApplication) {
                    ((IComponentApplication) module).onTerminate(getInstance());
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Contract a module class implements to receive the three host lifecycle calls; listed classes
     * that do not implement it are instantiated and then ignored.
     */
    public interface IComponentApplication {
        void attachBaseContext(Context context);
        void onCreate(Application application);
        void onTerminate(Application application);
    }
}
