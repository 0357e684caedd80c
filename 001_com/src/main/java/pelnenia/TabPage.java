/*
 * Callback from LauncherActivity's deliverApps to a tab: onDataLoaded can be called many times,
 * each time with a newly built list.
 */
package pelnenia;

import com.evmenia.settings.bean.LauncherAppBean;

import java.util.ArrayList;

/**
 * A launcher tab waiting for its apps: LauncherActivity.loadAppsByFlag hands the list over here
 * once it is loaded.
 */
public interface TabPage {

    void onDataLoaded(ArrayList<LauncherAppBean> list);
}
