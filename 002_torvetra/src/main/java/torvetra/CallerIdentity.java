/*
 * Works out who is calling through Binder: the pid comes straight from Binder, and the uid and
 * user id are derived from that pid through ActivityStarter and CallingUserInfo.
 */
package torvetra;

import android.os.Binder;

public class CallerIdentity {
    public static int getCallingUid() {
        return ActivityStarter.getInstance().getUidByPid(Binder.getCallingPid());
    }

    public static int getCallingUserId() {
        return CallingUserInfo.toUserId(getCallingUid());
    }

    public static int getCallingPid() {
        return Binder.getCallingPid();
    }

    public static CallingUserInfo getCallingUserInfo() {
        return new CallingUserInfo(CallingUserInfo.getUserInfo(getCallingUid()));
    }
}
