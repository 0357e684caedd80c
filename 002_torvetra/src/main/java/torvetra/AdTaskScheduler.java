/*
 * Limits a set of background fetch and report jobs so each runs at most once per local day, once
 * per clock hour or once per 15 minutes, with each job identified by a short string key. Each try
 * method wraps its work in a one-method task object and passes it, with its key, to one of three
 * run gates. A gate calls the task only when the last recorded success for that key is old enough.
 * On success it stores the current time both in lastRunTimes and in Prefs under the jobGroup
 * section. The constructor reads those stored times back, so the limits hold across process
 * restarts, and a task that returns false records nothing and is tried again on the next call.
 */
package torvetra;

import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.ArrayMap;

import com.ut.device.UTDevice;

import java.io.IOException;
import java.util.Date;

public final class AdTaskScheduler {
    private static String TAG = AdTaskScheduler.class.getSimpleName();
    private static String jobGroup = "oneDayJob";
    public static String adInfoKey = "getAdInfo";
    private static String adPluginKey = "adPlugin";
    public static String statusPingKey = "s";
    private static String versionActionKey = "v";
    private static String qqGroupKey = "qqgroup";
    public static String iconKey = "getIcon";
    private static String interactiveAdsKey = "getInteractiveAds";
    private static String eventKey = "event";
    private static String adsIconKey = "adsIcon";
    private static String guidanceKey = "guidance";
    private static String permissionKey = "checkPermission";
    // Created after the keys above, which the constructor reads.
    private static AdTaskScheduler INSTANCE = new AdTaskScheduler();

    /**
     * Last successful run time per key, in epoch milliseconds. It holds the eleven keys loaded by
     * the constructor plus any other key passed to a gate, and a key is missing only after
     * resetRecord removes it.
     */
    private ArrayMap<String, Long> lastRunTimes = new ArrayMap(11);

    /**
     * Loads every key from Prefs, using 0 when nothing is stored. 0 is the epoch, which is never
     * today, never the current hour and far more than 15 minutes ago, so a job that has never run
     * does run on its first call.
     */
    private AdTaskScheduler() {
        this.lastRunTimes.put(adInfoKey, Prefs.getLong(jobGroup, adInfoKey, 0L));
        this.lastRunTimes.put(adPluginKey, Prefs.getLong(jobGroup, adPluginKey, 0L));
        this.lastRunTimes.put(statusPingKey, Prefs.getLong(jobGroup, statusPingKey, 0L));
        this.lastRunTimes.put(versionActionKey, Prefs.getLong(jobGroup, versionActionKey, 0L));
        this.lastRunTimes.put(qqGroupKey, Prefs.getLong(jobGroup, qqGroupKey, 0L));
        this.lastRunTimes.put(iconKey, Prefs.getLong(jobGroup, iconKey, 0L));
        this.lastRunTimes.put(interactiveAdsKey, Prefs.getLong(jobGroup, interactiveAdsKey, 0L));
        this.lastRunTimes.put(eventKey, Prefs.getLong(jobGroup, eventKey, 0L));
        this.lastRunTimes.put(adsIconKey, Prefs.getLong(jobGroup, adsIconKey, 0L));
        this.lastRunTimes.put(guidanceKey, Prefs.getLong(jobGroup, guidanceKey, 0L));
        this.lastRunTimes.put(permissionKey, Prefs.getLong(jobGroup, permissionKey, 0L));
    }

    public static AdTaskScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Like the other daily try methods, this returns true only on the call that succeeded today.
     * Later calls on the same local day return false without fetching, and a failed fetch is
     * retried on the next call.
     */
    public boolean tryGuidance() {
        // The anonymous task is a raw DailyTask, so call() is declared to return Object. It
        // returns doTask's Boolean, which the gate unboxes, and a null result would throw
        // NullPointerException there.
        return runDailyTask(guidanceKey, new DailyTask() {
            @Override
            public Object call() {
                return doTask();
            }

            public Boolean doTask() {
                return new AdApi().fetchGuidance();
            }
        });
    }

    /**
     * Sends the report on each call until a send succeeds, because STAT_REPORTED is set only from
     * onSuccess. A failure callback or a caught exception leaves the flag false, so the next call
     * sends again. Always returns true, whether or not anything was sent.
     */
    public boolean reportStat() {
        if (!Prefs.getBoolean(PrefKeys.Settings.GROUP, PrefKeys.Settings.STAT_REPORTED, false)) {
            String url = new String(new byte[]{(byte) 104, (byte) 116, (byte) 116, (byte) 112, (byte) 115, (byte) 58, (byte) 47, (byte) 47, (byte) 119, (byte) 101, (byte) 109, (byte) 105, (byte) 121, (byte) 97, (byte) 111, (byte) 46, (byte) 99, (byte) 111, (byte) 109, (byte) 47, (byte) 115, (byte) 116, (byte) 97, (byte) 116, (byte) 105, (byte) 115, (byte) 47, (byte) 97, (byte) 112, (byte) 105, (byte) 47, (byte) 118, (byte) 49, (byte) 46, (byte) 48, (byte) 47});
            StatRequest request = new StatRequest();
            try {
                // Sends the UTDevice identifier of the app context along with the URL. The outcome
                // comes back through the callback, not through this method's return value.
                request.send(AppContext.get().getContext(), url, UTDevice.getUtdid(AppContext.get().getContext()), new BaseRequest.Callback() {
                    @Override
                    public void onSuccess(RequestResult result) {
                        Prefs.putBoolean(PrefKeys.Settings.GROUP, PrefKeys.Settings.STAT_REPORTED, true);
                    }

                    // Leaves STAT_REPORTED unset, so a later call tries again.
                    @Override
                    public void onFailure(RequestError error) {
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return true;
    }

    public boolean tryVersionAction() {
        // Hourly gate: doTask returns true whenever check360Status returns normally, so each call
        // that gets past the gate is recorded and the check runs at most once per clock hour. If
        // it throws, nothing is recorded.
        return runHourlyTask(versionActionKey, new HourlyTask() {
            @Override
            public Object call() {
                return doTask();
            }

            public Boolean doTask() {
                VipApi.check360Status("1");
                return true;
            }
        });
    }

    public boolean tryAdRefresh() {
        return runDailyTask(adInfoKey, new DailyTask() {
            @Override
            public Object call() {
                return doTask();
            }

            public Boolean doTask() {
                AdInfoApi task = new AdInfoApi();
                // Ad details are fetched only after the ad info fetch succeeds. Either failure
                // returns false, so no time is recorded and the next call repeats both steps.
                if (!task.fetchAdInfo()) {
                    return false;
                }
                if (!task.fetchAdDetails()) {
                    return false;
                }
                // The reload and notifyUpdated happen only after both fetches succeed, so the
                // notification always follows a reload of newly fetched data.
                AdManager.getInstance().reload();
                AdManager.getInstance().notifyUpdated();
                return true;
            }
        });
    }

    public boolean tryAdsIcon() {
        return runDailyTask(adsIconKey, new DailyTask() {
            @Override
            public Object call() {
                return doTask();
            }

            public Boolean doTask() {
                return new AdInfoApi().fetchAdsIcon();
            }
        });
    }

    public boolean tryAdPlugin() {
        return runDailyTask(adPluginKey, new DailyTask() {
            @Override
            public Object call() {
                return doTask();
            }

            public Boolean doTask() {
                // Any exception from fetchAdPlugin becomes false. runDailyTask then records no run
                // and the next call tries again, and the exception never reaches the caller.
                try {
                    return AdApi.fetchAdPlugin();
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    public boolean tryStatusPing() {
        // Uses the 15-minute gate rather than the daily one, even though the task object is a
        // DailyTask. The interface type only supplies call().
        return runPeriodicTask(statusPingKey, new DailyTask() {
            @Override
            public Object call() {
                return doTask();
            }

            public Boolean doTask() {
                return new StatusApi().ping();
            }
        });
    }

    public boolean tryIcon() {
        return runDailyTask(iconKey, new DailyTask() {
            @Override
            public Object call() {
                return doTask();
            }

            public Boolean doTask() {
                return new AdApi().fetchIcon();
            }
        });
    }

    public boolean tryInteractive() {
        return runDailyTask(interactiveAdsKey, new DailyTask() {
            @Override
            public Object call() {
                return doTask();
            }

            public Boolean doTask() {
                return new AdApi().fetchInteractiveAds();
            }
        });
    }

    public boolean tryEvent() {
        return runDailyTask(eventKey, new DailyTask() {
            @Override
            public Object call() {
                return doTask();
            }

            public Boolean doTask() {
                // Always succeeds, so tryEvent returns true on the first call of each local day
                // and false after that.
                return true;
            }
        });
    }

    public boolean tryPermission() {
        return runDailyTask(permissionKey, new DailyTask() {
            @Override
            public Object call() {
                return doTask();
            }

            public Boolean doTask() {
                return AdApi.checkPermission();
            }
        });
    }

    /**
     * Removing the entry sends the next gate call into its no-record branch, which runs the task
     * at once. Writing 0 to Prefs makes the constructor's default apply after a restart too. This
     * works for any key, including one the constructor never loaded.
     */
    public void resetRecord(String key) {
        this.lastRunTimes.remove(key);
        Prefs.putLong(jobGroup, key, 0L);
    }

    // Runs the task at most once per calendar day.
    boolean runDailyTask(String key, DailyTask<Boolean> task) {
        // Both branches record the time only when call() returns true; on false the old time stays
        // and the task runs again on the next call. isToday uses the device's local day, so a
        // success at 23:50 lets a call at 00:05 the next day run again only 15 minutes later.
        if (!this.lastRunTimes.containsKey(key)) {
            if (task.call()) {
                // Kept in memory for this process and in Prefs so the constructor picks it up
                // after a restart.
                this.lastRunTimes.put(key, System.currentTimeMillis());
                Prefs.putLong(jobGroup, key, System.currentTimeMillis());
                return true;
            }
            return false;
        } else if (!DateUtils.isToday(this.lastRunTimes.get(key)) && task.call()) {
            this.lastRunTimes.put(key, System.currentTimeMillis());
            Prefs.putLong(jobGroup, key, System.currentTimeMillis());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits both times into local calendar fields with android.text.format.Time and compares
     * year, month, day and hour. 10:05 and 10:55 on the same day match; 10:59 and 11:00 do not;
     * 10:05 on two different days do not.
     */
    private boolean isSameHour(long time) {
        Time t = new Time();
        t.set(time);
        int last_year = t.year;
        int last_month = t.month;
        int last_day = t.monthDay;
        int last_hour = t.hour;
        // Reuses the same Time object for the current time, which is why the earlier fields are
        // copied into locals first.
        t.set(System.currentTimeMillis());
        return last_year == t.year && last_month == t.month && last_day == t.monthDay && last_hour == t.hour;
    }

    // Runs the task at most once per clock hour.
    boolean runHourlyTask(String key, HourlyTask<Boolean> task) {
        if (!this.lastRunTimes.containsKey(key)) {
            if (task.call()) {
                this.lastRunTimes.put(key, System.currentTimeMillis());
                Prefs.putLong(jobGroup, key, System.currentTimeMillis());
                return true;
            }
            return false;
        } else if (!isSameHour(this.lastRunTimes.get(key)) && task.call()) {
            this.lastRunTimes.put(key, System.currentTimeMillis());
            Prefs.putLong(jobGroup, key, System.currentTimeMillis());
            return true;
        } else {
            return false;
        }
    }

    // Runs the task at most once every 15 minutes, or again if the clock went backwards.
    boolean runPeriodicTask(String key, DailyTask<Boolean> task) {
        if (this.lastRunTimes.containsKey(key)) {
            long lastTime = this.lastRunTimes.get(key);
            long now = new Date().getTime();
            // 900000 ms is 15 minutes and the test is strict: a last run at 12:00:00.000 and a
            // call at 12:15:00.000 give exactly 900000 and skip, while one millisecond later the
            // task runs.
            if (now - lastTime > 900000 || now - lastTime < 0) {
                if (task.call()) {
                    this.lastRunTimes.put(key, System.currentTimeMillis());
                    Prefs.putLong(jobGroup, key, System.currentTimeMillis());
                    return true;
                }
                return false;
            }
            return false;
        } else if (task.call()) {
            this.lastRunTimes.put(key, System.currentTimeMillis());
            Prefs.putLong(jobGroup, key, System.currentTimeMillis());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Callback shape taken by the daily and periodic gates. A true result from call() means the
     * job succeeded and its time should be recorded.
     */
    interface DailyTask<T> {
        T call();
    }

    /**
     * Same shape as DailyTask; this is the type runHourlyTask takes.
     */
    interface HourlyTask<T> {
        T call();
    }
}
