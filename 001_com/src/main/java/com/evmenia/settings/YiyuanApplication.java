/*
 * Application subclass that publishes itself as a process-wide singleton in onCreate and keeps the
 * current user and the latest frame answer in memory. The user is loaded lazily from UserInfoDao
 * on first read; the frame info exists only in memory.
 */
package com.evmenia.settings;

import android.app.Application;

import com.evmenia.settings.bean.FrameInfo;
import com.evmenia.settings.network.responsebean.UserInfo;

import pelnenia.UserInfoDao;

/**
 * The settings app: holds the logged-in user (stored through UserInfoDao, so it survives a
 * restart) and the last update info the server answered.
 */
public class YiyuanApplication extends Application {

    private static YiyuanApplication instance;

    private UserInfo userInfo;
    private FrameInfo frameInfo;

    public static YiyuanApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null to every caller.
        instance = this;
    }

    /** The user in memory, else the one stored by the last login, or null. */
    public UserInfo getUserInfo() {
        // A null result is not cached, so each call asks the store again until a user has been
        // saved.
        if (userInfo == null) {
            userInfo = UserInfoDao.getInstance().getUserInfo();
        }
        return userInfo;
    }

    /**
     * Changes memory only; setting null makes the next getUserInfo reload the stored user.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public FrameInfo getFrameInfo() {
        return frameInfo;
    }

    public void setFrameInfo(FrameInfo frameInfo) {
        this.frameInfo = frameInfo;
    }
}
