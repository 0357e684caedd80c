/*
 * Handles phone login. register validates the number and SMS code, posts a reg request and saves
 * the returned user. sendSmsCode posts an sms request. Results reach the attached view as
 * showMessage with code 1 for success and 0 for errors, or as the SMS sent and failed callbacks.
 */
package pelnenia;

import android.app.Activity;

import com.evmenia.settings.R;
import com.evmenia.settings.network.responsebean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录处理类
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public void register(Activity activity, String phoneNum, String smsCode) {
        // A number shorter than 11 characters, or one PhoneValidator rejects, gets the
        // phonenum_error message. phoneNum must be non-null, and smsCode must be too once the
        // number passes.
        if (phoneNum.length() >= 11 && PhoneValidator.isValid(phoneNum)) {
            if (phoneNum.length() == 0) {
                if (isViewAttached()) {
                    getView().showMessage(0, activity.getString(R.string.phonenum_null));
                }
            } else if (smsCode.length() == 0) {
                if (isViewAttached()) {
                    getView().showMessage(0, activity.getString(R.string.smsverifycode_null));
                }
            } else if (!NetworkUtils.isNetworkAvailable()) {
                if (isViewAttached()) {
                    getView().showMessage(0, activity.getString(R.string.net_error));
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // msg_type and app_type go as the number 1, and the phone and code go as
                    // strings.
                    jsonObject.put("msg_type", 1);
                    jsonObject.put("app_type", 1);
                    jsonObject.put("phone_num", phoneNum);
                    jsonObject.put("smsverifycode", smsCode);
                    HttpManager.getInstance().request(activity, true, jsonObject.toString(), "reg", UserInfo.class, new ResultCallback<UserInfo>() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            // The user is saved before the view is told, so it is stored even if
                            // the view has detached.
                            UserInfoDao.getInstance().saveUserInfo(userInfo);
                            if (isViewAttached()) {
                                getView().showMessage(1, activity.getString(R.string.login_succeed));
                            }
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            if (e != null && isViewAttached()) {
                                // The server message is shown as it stands, and a null exception
                                // shows nothing.
                                getView().showMessage(0, e.getMessage());
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (isViewAttached()) {
                getView().showMessage(0, activity.getString(R.string.phonenum_error));
            }
        }
    }

    public void sendSmsCode(Activity activity, String mobile) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_num", mobile);
            // msg_type is the string "1" here but the number 1 in register, so the two JSON bodies
            // differ in type.
            jsonObject.put("msg_type", "1");
            jsonObject.put("app_type", 1);
            HttpManager.getInstance().request(activity, false, jsonObject.toString(), "sms", BaseResponse.class, new ResultCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (isViewAttached()) {
                        getView().onSmsSent();
                    }
                }

                @Override
                public void onFailure(ApiException e) {
                    if (isViewAttached()) {
                        getView().onSmsFailed();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
