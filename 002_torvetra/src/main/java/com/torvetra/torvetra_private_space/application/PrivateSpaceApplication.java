/*
 * Boots the virtual app host around the application lifecycle. DeviceInfo values are set before
 * the base context is attached, then the host is attached and started. Either onPrepared or
 * onFallback installs a BootLoader and registers LifecycleHelper's activity callbacks. A failure
 * anywhere in host attach or start is swallowed, so onCreate still runs. onCreate then fetches the
 * PushManager singleton and initializes ProcessHelper.
 */
package com.torvetra.torvetra_private_space.application;

import android.content.Context;

import com.torvetra.torvetra_private_space.boot.BootLoader;
import com.torvetra.virtual.VmwareHook;

import torvetra.AppContext;
import torvetra.BaseApplication;
import torvetra.DeviceInfo;
import torvetra.LifecycleHelper;
import torvetra.ProcessHelper;
import torvetra.ProcessSetup;
import torvetra.PushManager;

public class PrivateSpaceApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        PushManager.getInstance();
        if (AppContext.getRuntime().isReady()) {

        }
        // This runs after attachBaseContext has already tried to start the host.
        ProcessHelper.getInstance().init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // These values are set before super.attachBaseContext and before any host call below, so
        // they are already in place when attach and start read device state.
        DeviceInfo.setVersion("1.0.4");
        DeviceInfo.setTimeout(60);
        super.attachBaseContext(base);
        try {
            // The host is attached to this application before start is called on the same host
            // instance; any Throwable from either call is dropped.
            AppContext.getHost().attach(PrivateSpaceApplication.this);
            AppContext.getHost().start(base, new AppContext.Callback() {
                @Override
                public void onPrepared() {
                    ProcessSetup.setup(PrivateSpaceApplication.this);
                    LifecycleHelper.setLoader(BootLoader.create(PrivateSpaceApplication.this));
                    registerActivityLifecycleCallbacks(LifecycleHelper.getCallbacks());
                }

                @Override
                public void onFallback() {
                    VmwareHook.fixCamera();
                    LifecycleHelper.setLoader(BootLoader.create(PrivateSpaceApplication.this));
                    registerActivityLifecycleCallbacks(LifecycleHelper.getCallbacks());
                }

                @Override
                public void onIdle() {
                }

                @Override
                public void onStopped() {
                }
            });
        } catch (Throwable ignored) {

        }
    }

}
