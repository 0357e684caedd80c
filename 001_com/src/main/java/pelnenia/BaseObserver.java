/*
 * Base RxJava observer for network calls. It can show a loading dialog on subscribe and passes
 * non-null items to onSuccess. On error it turns the exception into a toast before calling
 * onFailure. The dialog is dismissed on both completion and error, so subclasses only supply
 * onSuccess and onFailure. An HTTP 401 also clears the stored user and opens the login screen.
 */
package pelnenia;

import android.content.Context;
import android.content.Intent;

import com.evmenia.settings.YiyuanApplication;
import com.evmenia.settings.views.activitys.LoginActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements CancelListener, Observer<T> {
    private boolean showLoading=false;
    private LoadingDialog loadingDialog;

    /**
     * The dialog exists only when showLoading is true and a context is given. Without it,
     * showLoadingDialog and dismissLoadingDialog do nothing.
     */
    public BaseObserver(Context context, boolean showLoading) {
        this.showLoading = showLoading;
        if (showLoading&&context!=null) {
            loadingDialog=new LoadingDialog(context,this);
        }
    }
    /**
     * LoadingDialog calls this when the user cancels the dialog, and it only writes a log line.
     */
    @Override
    public void onCancel() {
        DebugLog.logError("==============取消请求，释放内存===========");
    }

    @Override
    public void onSubscribe(Disposable d) {
        if(showLoading) {
            showLoadingDialog();
        }
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(Throwable e);

    /**
     * 展示等待弹框
     */
    public void showLoadingDialog(){
        if(loadingDialog!=null&&showLoading)
            loadingDialog.showDialog();
    }

    /**
     * 取消等待弹框
     */
    public void dismissLoadingDialog(){
        if(loadingDialog!=null)
            loadingDialog.dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.logError("======onRequestError======"+e.getMessage());
        // Each listed server code maps to a fixed toast. A code not listed shows no toast but
        // still reaches onFailure. getCode must not return null here, because equals is called on
        // it.
        if (e instanceof ApiException) {
            ApiException apiException=(ApiException)e;
            if (apiException.getCode().equals("000001")) {
                ToastUtils.showShort("验证码已发送");
            }else if(apiException.getCode().equals("000006")){
                ToastUtils.showShort("内部错误");
            }else if(apiException.getCode().equals("000007")){
                ToastUtils.showShort("imei格式不合法");
            }else if(apiException.getCode().equals("000015")){
                ToastUtils.showShort("app版本错误");
            }else if(apiException.getCode().equals("000014")){
                ToastUtils.showShort("imei在黑名单中");
            }else if(apiException.getCode().equals("000017")){
                ToastUtils.showShort("当前提现请求正在处理，请耐心等待");
            }else if(apiException.getCode().equals("000018")){
                ToastUtils.showShort("提现金额已超出您的余额");
            }else if(apiException.getCode().equals("000008")){
                ToastUtils.showShort("您当前无提现权限");
            }
        }else if (e instanceof UnknownHostException) {
            ToastUtils.showShort("网络异常");
        }else if(e instanceof DataException){
            ToastUtils.showShort("数据异常");
        }else if(e instanceof SocketTimeoutException){
            ToastUtils.showShort("连接超时");
        }else if (e instanceof ConnectException) {
            ToastUtils.showShort("连接服务器失败");
        } else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            switch (exception.code()) {
                // A 401 is treated as an expired login. User info is cleared in memory and in
                // storage, then LoginActivity starts from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK.
                case 401:
                    YiyuanApplication.getInstance().setUserInfo(null);
                    UserInfoDao.getInstance().deleteUserInfo();// 删除数据
                    Intent intent=new Intent(YiyuanApplication.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    YiyuanApplication.getInstance().startActivity(intent);
                    ToastUtils.showShort("登录过期请重新登录");
                    break;
                default:
                    ToastUtils.showShort("网络异常");
                    break;
            }
        }
        // onFailure runs for every error, including errors that showed no toast, and it runs
        // before the dialog is dismissed.
        onFailure(e);
        dismissLoadingDialog();
    }

    @Override
    public void onNext(T t) {
        try {
            // Null items are dropped without notice. A ClassCastException thrown in onSuccess goes
            // to onFailure instead of onError, so no toast appears and the dialog stays until
            // onComplete.
            if (t != null) {
                onSuccess(t);
            }
        } catch (ClassCastException e) {
            onFailure(e);
        }

    }

    @Override
    public void onComplete() {
        dismissLoadingDialog();
    }
}
