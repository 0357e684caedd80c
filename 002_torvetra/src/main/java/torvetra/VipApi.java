/*
 * Wraps each membership back-end call in a static helper. Each helper gathers device facts from
 * DeviceInfo and Build and fills either a string map or a request object. It hands that to a fresh
 * ApiTask subclass and blocks on execute(). Results come back as a small JSON string with
 * httpcode, statuscode and statusmsg plus call-specific fields, or as a typed object, boolean or
 * null. Calls for a signed-in user read AccountSession first and send a Basic header built from
 * the cached token; on HTTP 401 they clear the session and open a login screen. Some calls also
 * fill shared VipContainer objects and write cache files.
 */
package torvetra;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.torvetra.virtual.R;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipApi {
	
	private static String factoryTag = "NetProtocolVipFactory";

	/**
	 * Asks the server to send a code to mobile. The JSON always holds httpcode once execute
	 * returns, and holds statuscode and statusmsg only when a head came back. Returns null if
	 * execute or the JSON building throws.
	 */
	public static String sendSmsCode(String mobile, String type, String appType) {
		ApiTask task;
		String json = null;
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone_num", mobile);
		map.put("msg_type", type);
		map.put("app_type", appType);
		map.put("imei", DeviceInfo.getImei());
		map.put("app_version", DeviceInfo.getAppVersion());
		task = new SmsTask();
		task.setParams(map);
		try {
			HeadResponse result = (HeadResponse) task.execute();
			JSONObject object = new JSONObject();
			object.put("httpcode", task.getHttpCode());
			if (result != null && result.getHead() != null) {
				object.put("statuscode", result.getHead().getStatuscode());
				object.put("statusmsg", result.getHead().getStatusmsg());
			}
			json = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Registers or signs in with number and pwd. On the success code with a body, it first stores
	 * the returned id, token and expiry through AccountSession, then copies them into the JSON.
	 * The token-based calls below read the session that this stores.
	 */
	public static String registerDevice(String number, String pwd, int type, int flag) {
		ApiTask task;
		RegisterRequest params;
		String json = null;
		String channelName = PushAgent.getInstance(AppContext.getInstance().getContext()).getMessageChannel();
		// An empty or null push channel falls back to a fixed name, so the request always carries
		// a channel value.
		if(TextUtils.isEmpty(channelName))
			channelName = "examplevendor";
		params = new RegisterRequest(number, Build.MODEL, Build.MANUFACTURER, DeviceInfo.getImei(), DeviceInfo.getAppVersion(),
		        pwd, type, Build.VERSION.RELEASE, flag, channelName);
		task = new RegisterTask();
		task.setParams(params);
		try {
			UserInfoResponse result = (UserInfoResponse) task.execute();
			JSONObject object = new JSONObject();
			object.put("httpcode", task.getHttpCode());
			if (result != null && result.getHead() != null) {
				object.put("statuscode", result.getHead().getStatuscode());
				object.put("statusmsg", result.getHead().getStatusmsg());
				if("000000".equals(result.getHead().getStatuscode())){
					if (result.getBody() != null) {
						//登录成功后，更新缓存的用户信息
						AccountSession.saveUserInfo(result.getBody().getGodin_id(), result.getBody().getCreate_time(), null, null, null, null, 
								null, number, result.getBody().getToken(), pwd, result.getBody().getExpiration(), null);
						object.put("create_time", result.getBody().getCreate_time());
						object.put("expiration", result.getBody().getExpiration());
						object.put("godin_id", result.getBody().getGodin_id());
						object.put("imei", result.getBody().getImei());
						object.put("token", result.getBody().getToken());
					}
				}
			}
			json = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Logs in again with the number and password kept by the user-info content provider. Returns
	 * the full response only when head, body and the success code are all present; any other
	 * outcome, including an exception, gives null.
	 */
	public static UserInfoResponse loginWithStoredAccount(AbstractFilter filter) {
		ApiTask task;
		String number = "";
		task = new TokenTask();
		task.setFilter(filter);
		try {
			Cursor cursor = AppContext.getInstance().getContext().getContentResolver().query(ProviderConstants.ProviderUris.USER_INFO_URI, null, null, null, null);
			String password = "";
			// Only the first row is read. With no row both values stay empty, so the header
			// encodes ":" and phone_num is sent as an empty string.
			if(cursor != null && cursor.getCount() > 0){
				cursor.moveToFirst();
				number = cursor.getString(cursor.getColumnIndex("number"));
				password = cursor.getString(cursor.getColumnIndex("password"));
			}
			if(cursor != null)
				cursor.close();
			// Builds HTTP Basic credentials: for number "n" and password "p" the header is "Basic
			// " plus the Base64 of "n:p". NO_WRAP keeps the encoded value on one line with no
			// trailing newline.
			String loginName = number + ":" + password;
			byte[] bytes = loginName.getBytes();
			String auth = Base64.encodeToString(bytes, Base64.NO_WRAP);
			task.setToken("Basic " + auth);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the cursor step threw, the request still runs from here, without setToken having been
		// called.
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone_num", number);
		map.put("imei", DeviceInfo.getImei());
		map.put("app_version", DeviceInfo.getAppVersion());
		task.setParams(map);
		try {
			UserInfoResponse result = (UserInfoResponse) task.execute();
			// All three checks are required; a success code with a missing body still returns
			// null.
			if(result != null && result.getBody() != null && result.getHead() != null){
				if("000000".equals(result.getHead().getStatuscode())) {
					return result;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 查询会员状态
	 */
	public static String queryVipStatus(String appType) {
		// Reports membership status for this device. No token is set, so no user session is
		// needed. status is added only on the success code with a body.
		ApiTask task;
		String json = null;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		String device_factory = Build.MANUFACTURER;
		int[] rs = DeviceInfo.getScreenSize(AppContext.getDefault().getContext());
		// The second screen value comes first: a size array of {1080, 1920} yields "1920*1080".
		String vip_resolution = rs[1] + "*" + rs[0];
		String os_version = Build.VERSION.RELEASE;
		String mac = DeviceInfo.getMac();
		// The id comes from GodinIdStore, not from the cached session that the token-based calls
		// below use.
		String godin_id = GodinIdStore.getInstance().getGodinId();
		Map<String, String> map = new HashMap<String, String>();
		map.put("imei", imei);
		map.put("app_version", app_version);
		map.put("device_factory", device_factory);
		map.put("vip_resolution", vip_resolution);
		map.put("os_version", os_version);
		map.put("mac", mac);
		map.put("godin_id", godin_id);
		map.put("app_type", appType);
		task = new CheckTask();
		task.setParams(map);
		try {
			AuthStatusResponse vipStatus = (AuthStatusResponse) task.execute();
			JSONObject object = new JSONObject();
			object.put("httpcode", task.getHttpCode());
			if (vipStatus != null && vipStatus.getHead() != null) {
				object.put("statuscode", vipStatus.getHead().getStatuscode());
				object.put("statusmsg", vipStatus.getHead().getStatusmsg());
				if ("000000".equals(vipStatus.getHead().getStatuscode())) {
					if (vipStatus.getBody() != null)
						object.put("status", vipStatus.getBody().getStatus());
				}
			}
			json = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Sends pkg together with the vip code that PackageUtil derives from it. Returns the usual
	 * JSON shape, with status added on success.
	 */
	public static String queryPackageVipCode(String appType, String pkg) {
		ApiTask task;
		String json = null;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		int vip_code = PackageUtil.getVipCode(pkg);
		Map<String, String> map = new HashMap<String, String>();
		map.put("imei", imei);
		map.put("app_version", app_version);
		map.put("vip_type", appType);
		map.put("package_name", pkg);
		// The int is sent as decimal text; for example, 3 becomes "3".
		map.put("vip_code", vip_code + "");
		task = new ChApplyTask();
		task.setParams(map);
		try {
			ChangeStatusResponse chStatus = (ChangeStatusResponse) task.execute();
			JSONObject object = new JSONObject();
			object.put("httpcode", task.getHttpCode());
			if (chStatus != null && chStatus.getHead() != null) {
				object.put("statuscode", chStatus.getHead().getStatuscode());
				object.put("statusmsg", chStatus.getHead().getStatusmsg());
				if ("000000".equals(chStatus.getHead().getStatuscode())) {
					if (chStatus.getBody() != null)
						object.put("status", chStatus.getBody().getStatus());
				}
			}
			json = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Requests a prepaid order and maps the body fields into a new PayOrder. Returns null with no
	 * cached user, on 401, on a non-success code, on a missing body or on any exception.
	 */
	public static PayOrder requestPrepayOrder(String appType, int type, int vipType, String body, String ware_id) {
		UserProfile userInfo = AccountSession.getUserInfo();
		if(userInfo == null)
			return null;
		ApiTask task;
		BuyWareRequest params;
		PayOrder payOrder = null;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		String package_name = PackageUtil.getPackagePrefix(appType);
		String godin_id = userInfo.getGodin_id();
		params = new BuyWareRequest(imei, app_version, package_name, type, vipType, body, godin_id, ware_id);
		task = new BuyWareTask();
		task.setParams(params);
		// The token alone is the Basic user name with an empty password, so token "t" encodes
		// "t:". With an empty token, setToken is skipped.
		String token = userInfo.getToken();
		if(!TextUtils.isEmpty(token)){
			String loginName = token + ":";
			byte[] bytes = loginName.getBytes();
			String auth = Base64.encodeToString(bytes, Base64.NO_WRAP);
			task.setToken("Basic " + auth);
		}
		try {
			BuyWareResponse buyWare = (BuyWareResponse) task.execute();
			// The 401 check comes before the reply is read. It clears the user table and starts a
			// login activity in another package as a new task, with login_past_due set to false.
			if(task.getHttpCode() == 401){
				//清空user表
				AccountSession.clearUserInfo();
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.evmenia.settings","com.evmenia.settings.views.activitys.LoginActivity"));
				intent.putExtra("login_past_due", false);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityStarter.getInstance().startActivity(intent, 0);
				return null;
			}
			if (buyWare != null && buyWare.getHead() != null) {
				if("000000".equals(buyWare.getHead().getStatuscode())){
					if(buyWare.getBody() != null){
						payOrder = new PayOrder();
						payOrder.appId = buyWare.getBody().getAppid();
						payOrder.nonceStr = buyWare.getBody().getNoncestr();
						payOrder.wePackage = buyWare.getBody().getWe_package();
						payOrder.partnerId = buyWare.getBody().getPartnerid();
						payOrder.prepayId = buyWare.getBody().getPrepayid();
						payOrder.sign = buyWare.getBody().getSign();
						payOrder.timestamp = buyWare.getBody().getTimestamp();
						payOrder.orderNumber = buyWare.getBody().getOrder_number();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payOrder;
	}
	
	/**
	 * Reports the end of an order without any user token. The package field is sent empty, and the
	 * JSON carries only httpcode and the head fields.
	 */
	public static String submitOrder(int type, int vipType, String body, String ware_id) {
		ApiTask task;
		MemEndRequest params;
		String json = null;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		params = new MemEndRequest(imei, app_version, "", type, vipType, body, ware_id);
		task = new MemEndTask();
		task.setParams(params);
		try {
			SimpleHeadResponse orderStatus = (SimpleHeadResponse) task.execute();
			JSONObject object = new JSONObject();
			object.put("httpcode", task.getHttpCode());
			if (orderStatus != null && orderStatus.getHead() != null) {
				object.put("statuscode", orderStatus.getHead().getStatuscode());
				object.put("statusmsg", orderStatus.getHead().getStatusmsg());
			}
			json = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Checks the state of an order for the cached user. Returns null with no user or on 401;
	 * otherwise it returns the JSON shape, with status added on success.
	 */
	public static String queryApplyStatus(int type, String body) {
		UserProfile userInfo = AccountSession.getUserInfo();
		if(userInfo == null)
			return null;
		ApiTask task;
		CheckOrderRequest params;
		String json = null;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		String godin_id = userInfo.getGodin_id();
		params = new CheckOrderRequest(imei, app_version, godin_id, type, body);
		task = new CheckOrderTask();
		task.setParams(params);
		String token = userInfo.getToken();
		if(!TextUtils.isEmpty(token)){
			String loginName = token + ":";
			byte[] bytes = loginName.getBytes();
			String auth = Base64.encodeToString(bytes, Base64.NO_WRAP);
			task.setToken("Basic " + auth);
		}
		try {
			VipStatusResponse vipStatus = (VipStatusResponse) task.execute();
			JSONObject object = new JSONObject();
			// The 401 branch returns null instead of the JSON, so a caller cannot tell it apart
			// from a missing user or a thrown exception.
			if(task.getHttpCode() == 401){
				//清空user表
				AccountSession.clearUserInfo();
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.evmenia.settings","com.evmenia.settings.views.activitys.LoginActivity"));
				intent.putExtra("login_past_due", false);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityStarter.getInstance().startActivity(intent, 0);
				return null;
			}
			object.put("httpcode", task.getHttpCode());
			if (vipStatus != null && vipStatus.getHead() != null) {
				object.put("statuscode", vipStatus.getHead().getStatuscode());
				object.put("statusmsg", vipStatus.getHead().getStatusmsg());
				if("000000".equals(vipStatus.getHead().getStatuscode())){
					if(vipStatus.getBody() != null)
						object.put("status", vipStatus.getBody().getStatus());
				}
			}
			json = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Unlike the JSON helpers, this returns the raw head status code string. It returns null with
	 * no user, on 401, with a missing head, or on an exception.
	 */
	public static String queryWareOrderStatus(String pkg, int type, int vipType, String body, String ware_id) {
		UserProfile userInfo = AccountSession.getUserInfo();
		if(userInfo == null)
			return null;
		ApiTask task;
		ChangeRequest params;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		// Both values come from pkg: the prefix and the numeric vip code are sent as separate
		// fields.
		String package_name = PackageUtil.getPackagePrefix(pkg);
		int vip_code = PackageUtil.getVipCode(pkg);
		String godin_id = userInfo.getGodin_id();
		params = new ChangeRequest(imei, app_version, package_name, type, vipType, godin_id, body, ware_id, vip_code);
		task = new ChangeTask();
		task.setParams(params);
		String token = userInfo.getToken();
		if(!TextUtils.isEmpty(token)){
			String loginName = token + ":";
			byte[] bytes = loginName.getBytes();
			String auth = Base64.encodeToString(bytes, Base64.NO_WRAP);
			task.setToken("Basic " + auth);
		}
		try {
			VipFileResponse result = (VipFileResponse) task.execute();
			if(task.getHttpCode() == 401){
				//清空user表
				AccountSession.clearUserInfo();
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.evmenia.settings","com.evmenia.settings.views.activitys.LoginActivity"));
				intent.putExtra("login_past_due", false);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityStarter.getInstance().startActivity(intent, 0);
				return null;
			}
			// Any head returns its status code, whether or not it is the success code.
			if (result != null && result.getHead() != null) {
				return result.getHead().getStatuscode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Fetches a box for pkg. On success it records apply id, md5 value and ware id in the
	 * container that PluginCacheManager holds for pkg, stores the passed status there, and writes
	 * the decoded box into the cache directory.
	 */
	public static String downloadVipBox(int type, String pkg, int boxId, int status) {
		ApiTask task;
		GetWareRequest params;
		String json = null;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		String pkgProfix = PackageUtil.getPackagePrefix(pkg);
		int vip_code = PackageUtil.getVipCode(pkg);
		int[] rs = DeviceInfo.getScreenSize(AppContext.getInstance().getContext());
		String vip_resolution = rs[1] + "*" + rs[0];
		String device_factory = Build.MANUFACTURER;
		String device_model = Build.MODEL;
		String os_version = Build.VERSION.RELEASE;
		String mac = DeviceInfo.getMac();
		params = new GetWareRequest(imei, app_version, pkgProfix, "", type, vip_resolution, device_factory, device_model, pkg, os_version ,mac, boxId, status, vip_code);
		task = new GetWareTask();
		task.setParams(params);
		try {
			ApplyInfoResponse applyInfo = (ApplyInfoResponse) task.execute();
			JSONObject object = new JSONObject();
			object.put("httpcode", task.getHttpCode());
			if (applyInfo != null && applyInfo.getHead() != null) {
				object.put("statuscode", applyInfo.getHead().getStatuscode());
				object.put("statusmsg", applyInfo.getHead().getStatusmsg());
				if("000000".equals(applyInfo.getHead().getStatuscode()))
				{
					if(applyInfo.getBody() != null)
					{
						VipContainer vipContainer = PluginCacheManager.getInstance().getContainer(pkg);
						vipContainer.applyId = applyInfo.getBody().getInfo().getApply_id();
						vipContainer.md5Value = applyInfo.getBody().getInfo().getMd5_value();
						vipContainer.wareId = applyInfo.getBody().getInfo().getWare_id();
						vipContainer.status = status;
						File appDir = AppContext.getInstance().getContext().getCacheDir();
						// The file name is the md5 value from the reply. Any existing file with
						// that name is deleted before writing.
						File pnFile = new File(appDir, vipContainer.md5Value);
						if(pnFile.exists())
							pnFile.delete();
						// Write failures are only logged. The container fields set above stay
						// updated, and the JSON is still returned with the success code.
						try (FileOutputStream fos = new FileOutputStream(pnFile)) {
							byte[] rst = Base64.decode(applyInfo.getBody().getInfo().getBox(), Base64.NO_WRAP);
					        fos.write(rst);
					        fos.flush();
							// Clearing the Base64 text after writing lets the large string be
							// released while applyInfo is still referenced.
							applyInfo.getBody().getInfo().setBox(null);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			json = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Returns the parsed reply as is, whatever its status code, or null when execute throws. The
	 * unknown-host case is handled the same way as any other exception.
	 */
	public static ApplyTimeResponse requestAppUpdate(String appType, String package_name, int vipType) {
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		ApplyTimeRequest params = new ApplyTimeRequest(imei, app_version, appType, package_name, "", vipType);
		UpdateRequest task = new UpdateRequest();
		task.setParams(params);
		try {
			ApplyTimeResponse timeResponse = (ApplyTimeResponse) task.execute();
			return timeResponse;
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Confirms membership for the cached user. Returns true on the success code, and also when
	 * execute or a later step throws. Returns false with no user, on 401, or when no head comes
	 * back.
	 */
	public static boolean isVipActive(String body, String appType, int type) {
		UserProfile userInfo = AccountSession.getUserInfo();
		if(userInfo == null)
			return false;
		ApiTask task;
		OrderRequest params;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		String godin_id = userInfo.getGodin_id();
		params = new OrderRequest(imei, app_version, godin_id, body, appType, type);
		task = new OrderTimeTask();
		task.setParams(params);
		String token = userInfo.getToken();
		if(!TextUtils.isEmpty(token)){
			String loginName = token + ":";
			byte[] bytes = loginName.getBytes();
			String auth = Base64.encodeToString(bytes, Base64.NO_WRAP);
			task.setToken("Basic " + auth);
		}
		try {
			ErrorHeadResponse result = (ErrorHeadResponse) task.execute();
			if(task.getHttpCode() == 401){
				//清空user表
				AccountSession.clearUserInfo();
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.evmenia.settings","com.evmenia.settings.views.activitys.LoginActivity"));
				intent.putExtra("login_past_due", false);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityStarter.getInstance().startActivity(intent, 0);
				return false;
			}
			// A null result or head skips both branches and falls through to false.
			if (result != null && result.getHead() != null) {
				if("000000".equals(result.getHead().getStatuscode())){
					return true;
				}
				// Any non-success code clears the cached VIP state and shows the vip_end dialog
				// before false is returned.
				PluginCacheManager.getInstance().clearVip();
				DialogUtil.showDialog(AppContext.getInstance().getContext().getString(R.string.vip_end), AppContext.getInstance().getContext().getString(R.string.ssb));
			}
		} catch (Exception e) {
			// An exception counts as still active, so a failed request never reaches the clearing
			// above.
			e.printStackTrace();
			return true;
		}
		return false;
	}
	
	/**
	 * Fetches the box for the cached user and returns it as the box field of the JSON. Returns
	 * null with no user or on 401.
	 */
	public static String queryVipBox(int type, String body) {
		UserProfile userInfo = AccountSession.getUserInfo();
		if(userInfo == null)
			return null;
		ApiTask task;
		CheckOrderRequest params;
		String json = null;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		String godin_id = userInfo.getGodin_id();
		params = new CheckOrderRequest(imei, app_version, godin_id, type, body);
		task = new GetBoxTask();
		task.setParams(params);
		String token = userInfo.getToken();
		if(!TextUtils.isEmpty(token)){
			String loginName = token + ":";
			byte[] bytes = loginName.getBytes();
			String auth = Base64.encodeToString(bytes, Base64.NO_WRAP);
			task.setToken("Basic " + auth);
		}
		try {
			GetBoxResponse boxInfo = (GetBoxResponse) task.execute();
			JSONObject object = new JSONObject();
			if(task.getHttpCode() == 401){
				//清空user表
				AccountSession.clearUserInfo();
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.evmenia.settings","com.evmenia.settings.views.activitys.LoginActivity"));
				intent.putExtra("login_past_due", false);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityStarter.getInstance().startActivity(intent, 0);
				return null;
			}
			object.put("httpcode", task.getHttpCode());
			if (boxInfo != null && boxInfo.getHead() != null) {
				object.put("statuscode", boxInfo.getHead().getStatuscode());
				object.put("statusmsg", boxInfo.getHead().getStatusmsg());
				if("000000".equals(boxInfo.getHead().getStatuscode()))
				{
					if(boxInfo.getBody() != null)
					{
						// The box value is copied as received, with no decoding and no file write.
						object.put("box", boxInfo.getBody().getBox());
					}
				}
			}
			json = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Asks for update information for this build. version_code is sent as decimal text. On success
	 * with a body, update_msg, url, version_name and status are copied into the JSON.
	 */
	public static String queryUpdateInfo(String packageType, String appType) {
		ApiTask task;
		String json = null;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		int version_code = DeviceInfo.getVersionCode(AppContext.getInstance().getContext());
		Map<String, String> map = new HashMap<String, String>();
		map.put("package_type", packageType);
		map.put("app_version", app_version);
		map.put("imei", imei);
		map.put("version_code", String.valueOf(version_code));
		map.put("app_type", appType);
		task = new FrameTask();
		task.setParams(map);
		try {
			FrameResponse result = (FrameResponse) task.execute();
			JSONObject object = new JSONObject();
			object.put("httpcode", task.getHttpCode());
			if (result != null && result.getHead() != null) {
				object.put("statuscode", result.getHead().getStatuscode());
				object.put("statusmsg", result.getHead().getStatusmsg());
				if("000000".equals(result.getHead().getStatuscode()))
				{
					if(result.getBody() != null)
					{
						object.put("update_msg", result.getBody().getUpdate_msg());
						object.put("url", result.getBody().getUrl());
						object.put("version_name", result.getBody().getVersion_name());
						object.put("status", result.getBody().getStatus());
					}
				}
			}
			json = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Asks the server to allot a box and fills vipContainer in place. Returns true only when the
	 * allot status is non-zero, the returned vip type matches the local one, and the box file was
	 * written.
	 */
	public static boolean allotVipContainer(String appType, VipContainer vipContainer){
		ApiTask task;
		ContainerAllotRequest params;
		boolean result = false;
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		Map<String, String> map = new HashMap<String, String>();
		map.put("imei", imei);
		map.put("app_version", app_version);
		map.put("app_type", appType);
		// The vip type sent is read from ServerValidator's info for the container's package; the
		// same value is compared with the reply below.
		map.put("vip_type", String.valueOf(ServerValidator.getInstance().getVipInfo(vipContainer.packageName).getVipType()));
		map.put("package_name", vipContainer.packageName);
		params = new ContainerAllotRequest();
		params.setParams(map);
		task = params;
		try {
			ApplyInfoResponse2 applyInfo = (ApplyInfoResponse2)task.execute();
			// A missing reply or head returns false early and leaves the container untouched.
			if(applyInfo == null || applyInfo.getHead() == null){
				result = false;
				return result;
			}
			if("000000".equals(applyInfo.getHead().getStatuscode())
			        && applyInfo.getBody() != null){
				// A zero allot status takes the else branch, which clears wareId and sets
				// allotStatus to 0.
				if(applyInfo.getBody().getAllot_status() != 0){
					VipInfoParser vipInfoParser = ServerValidator.getInstance().getVipInfo(vipContainer.packageName);
					// On a vip type mismatch only an error is logged, and the container keeps its
					// previous fields.
					if(vipInfoParser.getVipType() == applyInfo.getBody().getInfo().getVip_type()){
						vipContainer.applyId = applyInfo.getBody().getInfo().getApply_id();
						vipContainer.md5Value = applyInfo.getBody().getInfo().getMd5_value();
						// packageName is overwritten with the parser's value.
						vipContainer.packageName = vipInfoParser.getPackageName();
						vipContainer.wareId = applyInfo.getBody().getInfo().getWare_id();
						PayOrder order = new PayOrder();
						order.orderNumber = applyInfo.getBody().getInfo().getOrder();
						order.status = applyInfo.getBody().getInfo().getStatus();
						vipContainer.payOrder = order;
						// As in downloadVipBox, the box is decoded into a cache file named by the
						// md5 value. Here a write failure returns false, but the container fields
						// and payOrder set above are kept.
						File appDir = AppContext.getInstance().getContext().getCacheDir();
						File pnFile = new File(appDir, vipContainer.md5Value);
						if(pnFile.exists())
							pnFile.delete();
						try (FileOutputStream fos = new FileOutputStream(pnFile)) {
							byte[] rst = Base64.decode(applyInfo.getBody().getInfo().getBox(), Base64.NO_WRAP);
							fos.write(rst);
							fos.flush();
							applyInfo.getBody().getInfo().setBox(null);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							return false;
						} catch (IOException e) {
							e.printStackTrace();
							return false;
						}
						result = true;
					}else{
						result = false;
						Log.e("error", "vipContainer.pkg=" + vipContainer.packageName + "  "+ applyInfo.getBody().getInfo().getVip_type());
					}
				}else{
					vipContainer.wareId = null;
					vipContainer.allotStatus = 0;
					result = false;
				}
			}else{
				result = false;
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns true only when the success code comes back with body status 1; every other reply,
	 * and any exception, gives false. The channel string in the params is fixed.
	 */
	public static boolean check360Status(String appType){
		String imei = DeviceInfo.getImei();
		String versionName = DeviceInfo.getAppVersion();
		String deviceManufacturer = Build.MANUFACTURER;
		int[] resolution = DeviceInfo.getScreenSize(AppContext.getDefault().getContext());
		String resolutionStr = resolution[1] + "*" + resolution[0];
		String osVersion = Build.VERSION.RELEASE;
		String mac = DeviceInfo.getMac();
		ChannelCheckParams params = new ChannelCheckParams(versionName, deviceManufacturer, Build
		        .MODEL, imei, osVersion, "360zhushou", resolutionStr, mac, appType);
		ChannelCheckRequest task = new ChannelCheckRequest();
		task.setParams(params);
		try {
			StatusResponse statusResponse = (StatusResponse) task.execute();
			if (statusResponse != null && statusResponse.getHead() != null) {
				if ("000000"
				        .equals(statusResponse.getHead().getStatuscode())) {
					if (statusResponse.getBody() != null) {
						if (statusResponse.getBody().getStatus() == 1) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns true only on the success code. Only IOException is caught, so runtime exceptions
	 * from execute propagate to the caller.
	 */
	public static boolean verifyLicense(String app_id){
		String imei = DeviceInfo.getImei();
		String version_name = DeviceInfo.getAppVersion();
		LicenseParams params = new LicenseParams(imei, version_name, app_id);
		WxpayQueryTask task = new WxpayQueryTask();
		task.setParams(params);
		try {
			AckHeadResponse response = (AckHeadResponse) task.execute();
			if (response != null && response.getHead() != null) {
				if ("000000".equals(response.getHead().getStatuscode())) {
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Lists apps for the push channel. On success with a body, the JSON gets a data array of
	 * objects with app_name, status and vip_type; the array is empty when the server list is null.
	 */
	public static String queryChannelApps(){
		ApiTask task;
		String json = null;
		// Uses the same fixed fallback as registerDevice when the push channel is empty or null.
		String channelName = PushAgent.getInstance(AppContext.getInstance().getContext()).getMessageChannel();
		if(TextUtils.isEmpty(channelName))
			channelName = "examplevendor";
		String imei = DeviceInfo.getImei();
		String app_version = DeviceInfo.getAppVersion();
		Map<String, String> map = new HashMap<String, String>();
		map.put("imei", imei);
		map.put("app_version", app_version);
		map.put("channel", channelName);
		task = new ColIconTask();
		task.setParams(map);
		try {
			ColIconResponse colIconResponse = (ColIconResponse) task.execute();
			JSONObject object = new JSONObject();
			object.put("httpcode", task.getHttpCode());
			if (colIconResponse != null && colIconResponse.getHead() != null) {
				object.put("statuscode", colIconResponse.getHead().getStatuscode());
				object.put("statusmsg", colIconResponse.getHead().getStatusmsg());
				if("000000".equals(colIconResponse.getHead().getStatuscode())){
					if (colIconResponse.getBody() != null) {
						JSONArray jsonArray = new JSONArray();
						ArrayList<ColIconResponse.ColIconItem> list = colIconResponse.getBody().getData();
						if(list != null){
							for(ColIconResponse.ColIconItem item : list){
								JSONObject obj = new JSONObject();
								obj.put("app_name", item.getApp_name());
								obj.put("status", item.getStatus());
								obj.put("vip_type", item.getVip_type());
								jsonArray.put(obj);
							}
						}
						object.put("data", jsonArray);
					}
				}
			}
			json = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
