/*
 * Creates one instance lazily under the class lock. Building that instance is what obtains the
 * Umeng push agent for the app context, so AppContext must already hold a context.
 */
package torvetra;

import com.umeng.message.PushAgent;

/**
 * The host's push messages: the first use starts the Umeng push agent.
 */
public class PushManager {

    private static PushManager instance;

    private PushManager() {
        PushAgent.getInstance(AppContext.get().getContext());
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }
}
