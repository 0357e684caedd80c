/*
 * Builds the list of apps offered for import. For each package in a fixed list, it keeps those
 * that AppUtils.containsPackage does not report and that are installed on the device. It returns
 * their config beans from AppConfig with the selection cleared.
 */
package pelnenia;

import android.content.pm.PackageManager;

import com.evmenia.settings.AppConfig;
import com.evmenia.settings.bean.AppImportBean;
import com.evmenia.settings.views.activitys.AppImportActivity;

import java.util.ArrayList;

public class AppImportPresenter extends BasePresenter<AppImportView> {
    private String[] packageNames = new String[]{
            "com.tencent.mm",
            "com.tencent.qqlive",
            "com.youku.phone",
            "com.qiyi.video",
            "com.tencent.qqsports",
            "com.pplive.androidphone.sport"
    };

    public ArrayList<AppImportBean> getImportableApps() {
        ArrayList<AppImportBean> items = new ArrayList<>();
        for (String packageName : packageNames) {
            // The view must be an AppImportActivity, because getView is cast to one. A package is
            // kept only when containsPackage is false and package info with activities is found.
            if (!AppUtils.containsPackage((AppImportActivity) getView(), packageName) && AppUtils.getPackageInfoWithFlag(packageName,
                    PackageManager.GET_ACTIVITIES) != null) {
                AppImportBean appImportBean = AppConfig.IMPORT_APPS_BY_PACKAGE.get(packageName);
                // Every returned item starts unselected, whatever was chosen earlier.
                appImportBean.setSelected(false);
                items.add(appImportBean);
            }
        }
        return items;
    }
}
