/*
 * Singleton that stores the logged-in UserInfo as a single serialized object under one fixed key
 * through SerializablePrefs, with the application instance as its context.
 */
package pelnenia;

import com.evmenia.settings.YiyuanApplication;
import com.evmenia.settings.network.responsebean.UserInfo;

/**
 * Keeps the logged-in user in the app's private preferences.
 */
public class UserInfoDao {
    private static final String KEY = "user_info";
    private static final UserInfoDao instance = new UserInfoDao();

    public static UserInfoDao getInstance() {
        return instance;
    }

    public void saveUserInfo(UserInfo userInfo) {
        SerializablePrefs.getInstance().putObject(YiyuanApplication.getInstance(), KEY, userInfo);
    }

    public UserInfo getUserInfo() {
        // Returns null when nothing is stored; the cast assumes that any stored object is a
        // UserInfo.
        return (UserInfo) SerializablePrefs.getInstance().getObject(YiyuanApplication.getInstance(), KEY, null);
    }

    /**
     * Clears only the stored copy and leaves YiyuanApplication's in-memory user unchanged.
     */
    public void deleteUserInfo() {
        SerializablePrefs.getInstance().removeObject(YiyuanApplication.getInstance(), KEY);
    }
}
