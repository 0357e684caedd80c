/*
 * Requests the frame configuration with package_type 5. It stores the result on the application
 * object and shows it on the view when one is attached.
 */
package pelnenia;

import android.app.Activity;

import com.evmenia.settings.YiyuanApplication;
import com.evmenia.settings.bean.FrameInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 系统配置的数据处理类
 */
public class FrameInfoPresenter extends BasePresenter<FrameView> {

    public void loadFrameInfo(final Activity activity) {
        Map<String,Object> params = new HashMap<>();
        params.put("package_type", 5);
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().request(activity, false, jsonObject.toString(), "frame", FrameInfo.class, new ResultCallback<FrameInfo>() {
            @Override
            public void onSuccess(FrameInfo frameInfo) {
                // A null result leaves the stored configuration unchanged.
                if (frameInfo != null) {
                    YiyuanApplication.getInstance().setFrameInfo(frameInfo);
                    if (isViewAttached()) {
                        getView().showFrame(frameInfo);
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Only result code 000011 is handled. A FrameInfo carrying just that status code
                // replaces the stored one, and other failures change nothing.
                if(e!=null&&"000011".equals(e.getCode())){
                    FrameInfo frameInfo = new FrameInfo();
                    frameInfo.setStatuscode("000011");
                    YiyuanApplication.getInstance().setFrameInfo(frameInfo);
                }
            }
        });
    }
}
