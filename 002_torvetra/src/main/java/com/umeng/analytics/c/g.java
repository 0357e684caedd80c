package com.umeng.analytics.c;

import android.content.Context;
import android.telephony.TelephonyManager;

import torvetra.AppContext;

/**
 * Supplies the value stored under the "imei" key that is passed to the superclass constructor.
 */
public class g extends a {
	private static final String KEY = "imei";
	private Context context;

	public g(Context context) {
		super(KEY);
		this.context = context;
	}

	@Override
	public String f() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// the result of this check is not used
		if (tm == null) {
		}
		// Stays null, and is returned as null, when the permission is missing or the lookup
		// throws.
		String imei = null;
		try {
			// the IMEI is only read when READ_PHONE_STATE is granted
			imei = com.umeng.a.e.a(context, "android.permission.READ_PHONE_STATE") ? AppContext.getInstance().getImei() : null;
		} catch (Exception e) {
		}

		return imei;
	}
}
