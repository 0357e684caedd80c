/*
 * Runs a phone-number login screen. The user types a mobile number, requests an SMS code, types
 * the code and logs in; LoginPresenter does the sending and the login and reports back through the
 * LoginView callbacks showMessage, onSmsSent and onSmsFailed. initData wires text and focus
 * listeners that show the clear button, underline the focused field, and enable login once the
 * code reaches six characters. A single VerifyCodeTimer, created on first use and then reused,
 * locks the number field and the request button for sixty seconds; onSmsFailed and the timer's
 * onFinish restore them, and onDestroy cancels the timer. The login_past_due intent extra decides
 * whether showMessage with flag 1 opens LauncherActivity before finishing.
 */
package com.evmenia.settings.views.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmenia.settings.R;
import com.evmenia.settings.YiyuanApplication;

import pelnenia.BasePresenter;
import pelnenia.BasePresenterActivity;
import pelnenia.LoginPresenter;
import pelnenia.LoginView;
import pelnenia.NetworkUtils;
import pelnenia.PhoneValidator;

public class LoginActivity extends BasePresenterActivity implements LoginView {

    @BindView(R.id.phoneNumEt)
    EditText mPhoneNumEt;
    @BindView(R.id.getVerifyCodeBtn)
    TextView mGetVerifyCodeBtn;
    @BindView(R.id.verifycode)
    EditText mVerifycode;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.ll_protocol)
    LinearLayout mLl_protocol;

    @BindView(R.id.delete_phone)
    RelativeLayout mDeletePhone;


    /**
     * Created on the first valid code request and reused afterwards; set back to null in
     * onDestroy.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Read from the login_past_due extra. When true, flag 1 in showMessage only closes this screen
     * and does not open LauncherActivity.
     */
    private boolean pastDue;

    @Override
    public void showMessage(int flag, String msg) {
        showToast(msg);
        // Flag 1 is the only value acted on: it finishes the screen, opening LauncherActivity
        // first unless pastDue is set. Every other flag only shows the toast.
        switch (flag) {
            case 1:

                if (!pastDue){
                    startActivity(new Intent(this, LauncherActivity.class));
                }
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSmsSent() {

    }


    @Override
    public void onSmsFailed() {

        // A null timer means no code request has started it, so onTick never locked anything.
        // Cancelling stops further ticks from disabling the controls again.
        if (countDownTimer != null) {
            countDownTimer.cancel();

            // Repeats the restore steps of VerifyCodeTimer.onFinish. The null checks skip the work
            // if the bound views have been cleared.
            if (mPhoneNumEt != null && mGetVerifyCodeBtn != null && mDeletePhone != null) {
                mDeletePhone.setEnabled(true);
                mDeletePhone.setClickable(true);
                mPhoneNumEt.setEnabled(true);
                mGetVerifyCodeBtn.setText(getResources().getString(R.string.get_verifycode_again));
                mGetVerifyCodeBtn.setClickable(true);
                mGetVerifyCodeBtn.setEnabled(true);
                mGetVerifyCodeBtn.setTextColor(getResources().getColor(R.color.textColor_c7));
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void initData() {
        super.initData();


        // A user already stored in the application object goes straight to LauncherActivity, and
        // this screen is closed.
        if (YiyuanApplication.getInstance().getUserInfo() != null) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }

        // Defaults to false when the launching intent lacks the extra.
        pastDue = getIntent().getBooleanExtra("login_past_due",false);


        //输入手机号
        mPhoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed, so whitespace-only text counts as empty and keeps the clear
                // button hidden.
                if (mPhoneNumEt.getText().toString().trim().length() > 0) {
                    mDeletePhone.setVisibility(View.VISIBLE);
                } else {
                    mDeletePhone.setVisibility(View.GONE);
                }
            }
        });

        mPhoneNumEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus swaps the bottom compound drawable between the blue and the plain
                // underline.
                if (hasFocus) {
                    Drawable drawable = getResources().getDrawable(R.drawable.edit_text_line_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    mPhoneNumEt.setCompoundDrawables(null, null, null, drawable);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.edit_text_line);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    mPhoneNumEt.setCompoundDrawables(null, null, null, drawable);
                }
            }
        });

        //输入验证码
        mVerifycode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six or more trimmed characters enable the login button. For example, "12345"
                // keeps it grey and disabled, while "123456" turns it white and clickable. Longer
                // codes also pass, because no upper limit is checked.
                if (mVerifycode.getText().toString().trim().length() >= 6) {
                    mLogin.setTextColor(getResources().getColor(R.color.white));
                    mLogin.setEnabled(true);
                    mLogin.setClickable(true);

                } else {
                    mLogin.setTextColor(getResources().getColor(R.color.textColor_c8));
                    mLogin.setEnabled(false);
                    mLogin.setClickable(false);
                }
            }
        });

        mVerifycode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Drawable drawable = getResources().getDrawable(R.drawable.edit_text_line_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    mVerifycode.setCompoundDrawables(null, null, null, drawable);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.edit_text_line);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    mVerifycode.setCompoundDrawables(null, null, null, drawable);
                }
            }
        });
    }

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void hideSoftInput(EditText editText) {

        // Uses the field's window token, so the keyboard only closes while that field is attached
        // to a window.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);//强制隐藏键盘
    }

    @OnClick({R.id.delete_phone, R.id.getVerifyCodeBtn, R.id.login, R.id.ll_protocol})
    public void onViewClicked(View view) {
        // Read on every click, though only the code-request and login branches use it.
        String mobileNum = mPhoneNumEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.delete_phone:

                mPhoneNumEt.setText("");
                break;

            case R.id.getVerifyCodeBtn:

                // Requires at least eleven trimmed characters and PhoneValidator approval. Shorter
                // or rejected input only shows the number_error toast.
                if (mobileNum.length() >= 11 && PhoneValidator.isMobileNumber(mobileNum)) {
                    // Checked before anything changes, so an offline tap leaves the timer stopped
                    // and the code field untouched.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    hideSoftInput(mPhoneNumEt);
                    mVerifycode.setEnabled(true);

                    // One instance is reused. CountDownTimer.start restarts the countdown from the
                    // full duration each time.
                    if (countDownTimer == null) {
                        // Sixty thousand milliseconds in total, with a tick every thousand
                        // milliseconds.
                        countDownTimer = new VerifyCodeTimer(60 * 1000, 1000);
                    }
                    // The timer starts before the request is sent, so the controls lock at once;
                    // onSmsFailed unlocks them if sending fails.
                    countDownTimer.start();
                    ((LoginPresenter) presenter).sendSmsCode(this, mobileNum);
                } else {
                    Toast.makeText(this, getString(R.string.number_error), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.login:

                // Sends whatever both fields hold; the code watcher enables this button only once
                // the code has six or more characters.
                String verifyCode = mVerifycode.getText().toString().trim();

                hideSoftInput(mVerifycode);
                ((LoginPresenter) presenter).register(this, mobileNum, verifyCode);

                break;

            case R.id.ll_protocol:

                startActivity(new Intent(this, ServiceProtocolActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static class, so it reaches the activity's views directly. Each tick re-locks
     * the controls and finishing restores them, with the same null guard as onSmsFailed.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mPhoneNumEt != null && mGetVerifyCodeBtn != null && mDeletePhone != null) {
                mDeletePhone.setEnabled(true);
                mDeletePhone.setClickable(true);
                mPhoneNumEt.setEnabled(true);
                // Relabels the button with the get_verifycode_again string so the user can request
                // a new code.
                mGetVerifyCodeBtn.setText(getResources().getString(R.string.get_verifycode_again));
                mGetVerifyCodeBtn.setClickable(true);
                mGetVerifyCodeBtn.setEnabled(true);
                mGetVerifyCodeBtn.setTextColor(getResources().getColor(R.color.textColor_c7));
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mPhoneNumEt != null && mGetVerifyCodeBtn != null && mDeletePhone != null) {
                mDeletePhone.setEnabled(false);
                mDeletePhone.setClickable(false);
                mPhoneNumEt.setEnabled(false);
                mGetVerifyCodeBtn.setClickable(false);
                mGetVerifyCodeBtn.setEnabled(false);
                // Shows whole seconds left, rounded down; for example, 59500 ms remaining shows
                // "59s".
                mGetVerifyCodeBtn.setText(millisUntilFinished / 1000 + "s");
                mGetVerifyCodeBtn.setTextColor(getResources().getColor(R.color.textColor_c1));
            }

        }
    }

}
