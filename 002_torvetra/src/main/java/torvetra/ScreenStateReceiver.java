/*
 * Watches screen-on and screen-off broadcasts through one receiver, registered on the main app
 * context. When PluginCacheManager is enabled, screen-on becomes message 1792 sent through
 * DialogUtil.getInstance(). Screen-off runs LockScreenHelper's onScreenOff inside a Runnable
 * posted through DialogUtil. register must come before unregister.
 */
package torvetra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ScreenStateReceiver {
    private static ScreenStateReceiver instance;
    private ScreenReceiver receiver;

    class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                if (PluginCacheManager.getInstance().isEnabled()) {
                    // Removes any 1792 message still pending before sending a new one, so a quick
                    // run of screen-on events ends up as one queued message rather than several.
                    DialogUtil.getInstance().removeMessages(1792);
                    DialogUtil.getInstance().sendEmptyMessage(1792);
                }
            } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                handleScreenOff();
            } else if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            }
        }

        private void handleScreenOff() {
            // Runs onScreenOff later, from a Runnable posted through DialogUtil, instead of inside
            // onReceive. Any exception it throws is printed and goes no further.
            DialogUtil.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LockScreenHelper.getInstance().onScreenOff();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private ScreenStateReceiver() {
    }

    public static ScreenStateReceiver getInstance() {
        if (instance == null) {
            instance = new ScreenStateReceiver();
        }
        return instance;
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        // SCREEN_ON and SCREEN_OFF are delivered only to receivers registered at run time, which
        // is why this filter is built in code.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // The receiver object is created once and reused on every register call, including after
        // unregister.
        if (this.receiver == null) {
            this.receiver = new ScreenReceiver();
        }
        AppContext.getMain().getContext().registerReceiver(this.receiver, intentFilter);
    }

    public void unregister() {
        // Call only after register: Android's unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered. The field stays set after unregistering, so this
        // check does not guard against a second call.
        if (this.receiver != null) {
            AppContext.get().getContext().unregisterReceiver(this.receiver);
        }
    }
}
