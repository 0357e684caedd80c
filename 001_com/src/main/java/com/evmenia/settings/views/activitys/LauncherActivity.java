/*
 * Builds the launcher home: a ViewPager with one fragment per title in launcher_tabs, with the tab
 * strip bound to it. Each tab page registers through loadAppsByFlag. deliverApps then builds and
 * pushes a fresh list to every registered page when the col_icon answer arrives, when that request
 * fails, and on each restart. Lists come from the space's InstalledPackages, filtered by
 * AppConfig's category map and ranked by the channel names held in channelApps. A tile tap either
 * opens the import screen or starts the app through LoadingActivity.
 */
package com.evmenia.settings.views.activitys;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmenia.settings.AppConfig;
import com.evmenia.settings.R;
import com.evmenia.settings.bean.ColIconResponseBean;
import com.evmenia.settings.bean.LauncherAppBean;
import com.evmenia.settings.fragment.AllFragment;
import com.evmenia.settings.fragment.FilmFragment;
import com.evmenia.settings.fragment.LiteratureFragment;
import com.evmenia.settings.fragment.MusicFragment;
import com.evmenia.settings.fragment.SportFragment;
import com.evmenia.settings.services.FloatWindowService;
import com.evmenia.settings.widget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import pelnenia.ApiException;
import pelnenia.BasePresenterActivity;
import pelnenia.HomePresenter;
import pelnenia.HomeView;
import pelnenia.InstalledPackages;
import pelnenia.TabPage;

/**
 * The launcher home: a tab per category listing the apps in the space, ordered as the channel's
 * col_icon list names them (apps it does not name follow in import order, the import entry last
 * on the All tab).
 */
public class LauncherActivity extends BasePresenterActivity<HomePresenter> implements HomeView {

    @BindView(R.id.tablayout_selector)
    XTabLayout tablayout_selector;
    @BindView(R.id.vp_app)
    ViewPager vp_app;

    /** The tab pages waiting for their apps, by flag. */
    private final SparseArray<TabPage> pages = new SparseArray<>();
    /** The app names of the channel's col_icon list, in its order. */
    private final List<String> channelApps = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The array's length sets the page count and supplies the titles; positions 1 to 4 map to
        // the category fragments and every other position to AllFragment.
        final String[] titles = getResources().getStringArray(R.array.launcher_tabs);
        vp_app.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        return new FilmFragment();
                    case 2:
                        return new MusicFragment();
                    case 3:
                        return new SportFragment();
                    case 4:
                        return new LiteratureFragment();
                    default:
                        return new AllFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Every page keeps its view, so the pages' callbacks never meet unbound views.
        vp_app.setOffscreenPageLimit(titles.length - 1);
        tablayout_selector.setupWithViewPager(vp_app);
        // The answer to this request, or its failure, triggers the first delivery; pages that
        // register earlier receive nothing until then.
        presenter.loadColIcons();
        presenter.loadFrame(this);
        startService(new Intent(this, FloatWindowService.class));
    }

    @OnClick(R.id.launcher_iv_myself)
    public void clickView(View view) {
        startActivity(new Intent(this, PersonActivity.class));
    }

    /** The apps of the space under a tab's flag: all of them for FLAG_ALL, with the import entry. */
    public ArrayList<LauncherAppBean> getAppsByFlag(int flag) {
        ArrayList<LauncherAppBean> apps = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // These are the space's packages, not the phone's; each one's list index i also serves as
        // its fallback rank.
        List<PackageInfo> packages = InstalledPackages.getInstance(this).getInstalledPackages(0, 0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo info = packages.get(i);
            Integer category = AppConfig.CATEGORY_BY_PACKAGE.get(info.packageName);
            // Unknown packages fall back to FLAG_ALL, so they never match a category tab.
            int appFlag = category == null ? AppConfig.FLAG_ALL : category;
            if (flag == AppConfig.FLAG_ALL || flag == appFlag) {
                String name = info.applicationInfo.loadLabel(pm).toString();
                // Matching uses the displayed label, not the package: an app whose label differs
                // from the channel's app_name gets no channel rank, and indexOf returns the first
                // match when a name repeats.
                int order = channelApps.indexOf(name);
                // Example: with channel list [A, B], app B gets rank 1, and an unnamed app at
                // index 3 gets 2 + 3 = 5. Fallback ranks are always at least channelApps.size(),
                // so unnamed apps rank after every named one.
                apps.add(new LauncherAppBean(name, info.applicationInfo.loadIcon(pm), info.packageName, appFlag,
                        order >= 0 ? order : channelApps.size() + i));
            }
        }
        // The import entry has a null package and rank channelApps.size() + packages.size(), which
        // is one past the largest fallback rank, so it ranks last.
        if (flag == AppConfig.FLAG_ALL) {
            apps.add(new LauncherAppBean(getString(R.string.launcher_add_app), getResources().getDrawable(R.drawable.launcher_add_app),
                    null, AppConfig.FLAG_ALL, channelApps.size() + packages.size()));
        }
        return apps;
    }

    /** The page gets its apps again each time they are loaded. */
    public void loadAppsByFlag(int flag, TabPage page) {
        // Only records the page under its flag, replacing any earlier page for that flag; the page
        // receives a list at the next deliverApps, not here.
        pages.put(flag, page);
    }

    public void launchApp(LauncherAppBean bean) {
        // A null package marks the import entry that getAppsByFlag adds for FLAG_ALL.
        if (bean.getPackageName() == null) {
            startActivity(new Intent(this, AppImportActivity.class));
        } else {
            // LoadingActivity performs the launch itself, using the package passed in
            // EXTRA_PACKAGE.
            startActivity(new Intent(this, LoadingActivity.class).putExtra(LoadingActivity.EXTRA_PACKAGE, bean.getPackageName()));
        }
    }

    @Override
    public void onColIconLoaded(ColIconResponseBean colIconResponseBean) {
        // Clearing first makes a second answer replace the names instead of adding to them; with
        // null data the list stays empty and every app takes its fallback rank.
        channelApps.clear();
        if (colIconResponseBean.getData() != null) {
            for (ColIconResponseBean.ColIconItem item : colIconResponseBean.getData()) {
                channelApps.add(item.getApp_name());
            }
        }
        deliverApps();
    }

    @Override
    public void onColIconError(ApiException e) {
        // On failure the previous channel names, which start out empty, still rank the lists, so
        // pages get their apps even without the server.
        deliverApps();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Apps may have been imported meanwhile.
        deliverApps();
    }

    private void deliverApps() {
        // Each registered page gets a newly built list for its own flag, and getAppsByFlag queries
        // the package list again for every page.
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).onDataLoaded(getAppsByFlag(pages.keyAt(i)));
        }
    }
}
