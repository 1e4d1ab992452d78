/*
 * An Application subclass that keeps a static reference to itself and starts shared services when
 * the process starts. MultiDex is installed in attachBaseContext, then LitePal, the QMUI
 * swipe-back manager and HttpInitializer are set up in onCreate.
 */
package com.zendelix.oomtt;

import android.app.Application;
import android.content.Context;

import com.zendelix.oomtt.data.HttpInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * 全局Context
     */
    private static App instance;
    /**
     * Returns null until onCreate has run. A caller reached during attachBaseContext would get
     * null.
     */
    public static App getContext(){
        return instance;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.init(this);
    }
}
