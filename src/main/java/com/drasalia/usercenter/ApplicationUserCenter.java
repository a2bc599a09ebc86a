/*
 * Stores the Application passed to onCreate in a static field so getInstance can return it
 * anywhere in the module. getInstance returns null until onCreate has run. The other two lifecycle
 * callbacks do nothing.
 */
package com.drasalia.usercenter;

import android.app.Application;
import android.content.Context;

import com.example.arouter.ArouterApplcation;

public class ApplicationUserCenter implements ArouterApplcation.IComponentApplication {

    private static Application context;

    public static Context getInstance() {
        return context;
    }

    @Override
    public void onCreate(Application application) {
    ApplicationUserCenter.context=application;
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onTerminate(Application application) {

    }
}
