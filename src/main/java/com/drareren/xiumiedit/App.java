/*
 * Sets up the whole process and builds the public folders where the app's output goes.
 * attachBaseContext installs multidex. onCreate keeps a static reference to this instance, then
 * starts swipe-back handling, the HTTP helper, the LitePal database, scoped-storage permission
 * mode and UMConfigure pre-init. getVideoPath and getImgPath name folders after the app under the
 * shared Movies and Pictures directories.
 */
package com.drareren.xiumiedit;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.drareren.xiumiedit.ad.AdConfig;
import com.drareren.xiumiedit.util.FileUtils;
import com.drareren.xiumiedit.util.RxHttpManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Stays null until onCreate assigns it, so getContext must not be called before the
     * Application is created.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes in the secondary dex files can load once onCreate starts
        // the libraries.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        LitePal.initialize(this);

        XXPermissions.setScopedStorage(true);

        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }

    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        // The creation result is only printed; the path comes back even if the folder could not be
        // made.
        boolean b = FileUtils.createFolder(path);
        System.out.println(b);

        // The trailing slash lets callers append a file name directly.
        return path + "/";
    }

    public String getImgPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        boolean b = FileUtils.createFolder(path);
        System.out.println(b);

        return path + "/";
    }
}
