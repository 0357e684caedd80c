/*
 * Reads the message channel from the push agent bound to the app context, anew on every call.
 */
package torvetra;

import com.umeng.message.PushAgent;

/**
 * The channel the host was delivered through.
 */
public class ChannelInfo {

    public static String getChannelId() {
        return PushAgent.getInstance(AppContext.get().getContext()).getMessageChannel();
    }
}
