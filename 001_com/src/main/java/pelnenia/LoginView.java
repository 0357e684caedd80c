/*
 * View callbacks for login messages and for the outcome of the SMS code request.
 */
package pelnenia;

/**
 * 登录视图类
 */
public interface LoginView {

    void showMessage(int code, String message);

    void onSmsSent();

    void onSmsFailed();
}
