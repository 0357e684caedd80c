/*
 * Stand-in for the virtual-container engine's caller identity (the engine is a whole host program
 * that is not rebuilt here): the user a calling uid belongs to, by Android's per-user uid ranges.
 */
package torvetra;

import android.os.UserHandle;

public class CallingUserInfo {

    public final UserHandle user;

    public CallingUserInfo(UserHandle user) {
        this.user = user;
    }

    public static int toUserId(int uid) {
        return uid / 100000;
    }

    public static UserHandle getUserInfo(int uid) {
        return UserHandle.getUserHandleForUid(uid);
    }
}
