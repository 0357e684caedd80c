/*
 * Presenter for the launcher screen. It loads column icons for the view and checks the frame
 * configuration to pick an update dialog. Icon results reach the view only while it is attached.
 * The frame request instead stores its result on the application object and opens dialogs on the
 * given activity.
 */
package pelnenia;

import android.app.Activity;

import com.evmenia.settings.YiyuanApplication;
import com.evmenia.settings.bean.ColIconResponseBean;
import com.evmenia.settings.bean.FrameInfo;
import com.evmenia.settings.views.activitys.LauncherActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeView> {


    public void loadColIcons() {
        // Without a view this does nothing. The view must be a LauncherActivity, because it is
        // cast to one and passed as the request's activity.
        if (getView() != null) {
            LauncherActivity launcherActivity = (LauncherActivity) getView();
            HttpManager.getInstance().request(launcherActivity, true, "", "col_icon", ColIconResponseBean.class, new ResultCallback<ColIconResponseBean>() {
                @Override
                public void onSuccess(ColIconResponseBean colIconResponseBean) {
                    if (isViewAttached()) {
                        getView().onColIconLoaded(colIconResponseBean);
                    }
                }

                @Override
                public void onFailure(ApiException e) {
                    if (isViewAttached()) {
                        getView().onColIconError(e);
                    }
                }
            });
        }
    }

    /**
     * 升级服务
     */
    public void loadFrame(final Activity activity) {
        // Sends package_type 6 with app_type 1, whereas FrameInfoPresenter sends package_type 5
        // alone.
        Map<String, Object> params = new HashMap<>();
        params.put("package_type", 6);
        params.put("app_type", 1);
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().request(activity, false, jsonObject.toString(), "frame", FrameInfo.class, new ResultCallback<FrameInfo>() {
            @Override
            public void onSuccess(FrameInfo frameInfo) {
                if (frameInfo != null) {
                    YiyuanApplication.getInstance().setFrameInfo(frameInfo);
                    // Status 0 opens UpdateDialogController's dialog and status 1 opens
                    // ForcedUpdateController's, each given the URL. Any other status shows
                    // nothing.
                    int status = frameInfo.getStatus();
                    if (status == 0) {
                        UpdateDialogController.showUpdateDialog(activity, frameInfo.getUrl());
                    } else if (status == 1) {
                        ForcedUpdateController.showForcedUpdateDialog(activity, frameInfo.getUrl());
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Same 000011 handling as FrameInfoPresenter: a FrameInfo holding only that status
                // code is stored.
                if(e!=null&&"000011".equals(e.getCode())){
                    FrameInfo frameInfo = new FrameInfo();
                    frameInfo.setStatuscode("000011");
                    YiyuanApplication.getInstance().setFrameInfo(frameInfo);
                }
            }
        });
    }

}
