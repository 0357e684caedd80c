package com.umeng.analytics.d;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import torvetra.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Tracks how long each page stays resumed. A page is keyed by the package name plus the activity's
 * local class name.
 */
public class b {
	// name of the page that was resumed last
	public static String a = null;

	// page name -> time at which the page was resumed
	private final Map<String, Long> resumeTimes = new HashMap<String, Long>();

	// last paused page and its duration, waiting to be passed on
	private static JSONObject pendingRecord = new JSONObject();

	private Application application = null;

	/**
	 * Only resume and pause are acted on; the other lifecycle callbacks do nothing.
	 */
	Application.ActivityLifecycleCallbacks b = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityResumed(Activity activity) {
			b.this.b(activity);
		}

		@Override
		public void onActivityPaused(Activity activity) { b.this.c(activity); }

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

		@Override
		public void onActivityStarted(Activity activity) {}

		@Override
		public void onActivityStopped(Activity activity) {}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

		@Override
		public void onActivityDestroyed(Activity activity) {}
	};

	/**
	 * With a null activity nothing is registered and application stays null, so a() later does nothing.
	 */
	public b(Activity activity) {
		if (activity != null) {
			application = activity.getApplication();
			a(activity);
		}
	}

	private void a(Activity activity) {
		application.registerActivityLifecycleCallbacks(this.b);

		// a is static and shared by all instances, so the first page is recorded here only if no
		// page has been resumed yet.
		if (a == null) {
			b(activity);
		}
	}

	public void a() {
		if (application != null) {
			application.unregisterActivityLifecycleCallbacks(this.b);
		}
	}

	/**
	 * Closes the current page before unregistering. c ignores its argument and works from the field a.
	 */
	public void a(Context context) {
		c(null);
		a();
	}

	/**
	 * Sends the pending page record only when it is non-empty, then replaces it so it is not sent
	 * twice. Any error is swallowed.
	 */
	public static void b(Context context) {
		try {
			synchronized (pendingRecord) {
				if (pendingRecord.length() > 0) {
					com.umeng.analytics.b.f.a(context).a(p.a(), pendingRecord, com.umeng.analytics.b.f.a.AUTOPAGE);
					pendingRecord = new JSONObject();
				}
			}
		} catch (Throwable e) {
		}
	}

	private void b(Activity activity) {
		// For example, package "p" and local class name "ui.Main" give "p.ui.Main".
		a = AppContext.getInstance().getPackageName() + "." + activity.getLocalClassName();
		synchronized (resumeTimes) {
			resumeTimes.put(a, Long.valueOf(System.currentTimeMillis()));
		}
	}

	private void c(Activity activity) {
		try {
		  long duration = 0L;
		  synchronized (resumeTimes) {
			  if (resumeTimes.containsKey(a)) {
			    // Duration is in milliseconds. It stays 0 when the page has no recorded resume
			    // time.
			    duration = System.currentTimeMillis() - resumeTimes.get(a).longValue();
			    resumeTimes.remove(a);
			  }
		  }

		  synchronized (pendingRecord) {
		  try {
			// Only the latest paused page is kept; a record that b(Context) has not yet sent is
			// replaced.
			pendingRecord = new JSONObject();
		    pendingRecord.put("page_name", a);
		    pendingRecord.put("duration", duration);
		  } catch (Throwable t) { }
		  }
		 } catch (Throwable t) {
		  }
	}
}
