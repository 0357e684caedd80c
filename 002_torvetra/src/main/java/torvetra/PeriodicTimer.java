/*
 * Keeps one java.util.Timer that, once started, keeps sending message 513 through
 * DialogUtil.getInstance() from the timer's own background thread.
 */
package torvetra;

import java.util.Timer;
import java.util.TimerTask;

public final class PeriodicTimer {
    private static PeriodicTimer instance;
    private Timer timer = null;
    private final TimerTask task = new TimerTask() {
        @Override
        public void run() {
            DialogUtil.getInstance().sendEmptyMessage(513);
        }
    };
    private boolean started = false;

    public static PeriodicTimer getInstance() {
        if (instance == null) {
            instance = new PeriodicTimer();
        }
        return instance;
    }

    private PeriodicTimer() {
    }

    // Posts message 513 every 15 minutes.
    public void start() {
        // Does nothing after a schedule has succeeded. If a timer exists but was never started,
        // the else branch cancels it and builds a fresh one. The first message comes a full 15
        // minutes after start, not at once. If scheduling throws, the exception is swallowed and
        // started stays false, so a later call enters this block again.
        if (this.timer == null || !this.started) {
            try {
                if (this.timer == null) {
                    this.timer = new Timer();
                } else {
                    if (this.timer != null) {
                        this.timer.cancel();
                    }
                    this.timer = null;
                    this.timer = new Timer();
                }
                this.timer.schedule(this.task, 900000, 900000);
                this.started = true;
            } catch (Exception e) {
            }
        }
    }
}
