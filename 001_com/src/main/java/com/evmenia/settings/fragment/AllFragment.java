/*
 * Shows every launcher app from the host LauncherActivity in a three-column vertical grid and
 * opens the app whose cell is tapped. onCreateView inflates the layout, binds launcher_rv, then
 * setupRecyclerView fills the grid from getAppsByFlag with FLAG_ALL and registers a TabPage whose
 * list, from loadAppsByFlag, replaces the first one. Both lists are sorted with CompareByOrder
 * first, and onDestroyView releases the bound view through the stored Unbinder.
 */
package com.evmenia.settings.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmenia.settings.AppConfig;
import com.evmenia.settings.R;
import com.evmenia.settings.adapter.LauncherAppAdapter;
import com.evmenia.settings.bean.LauncherAppBean;
import com.evmenia.settings.views.activitys.LauncherActivity;
import com.evmenia.settings.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

import pelnenia.BaseFragment;
import pelnenia.CompareByOrder;
import pelnenia.DisplayUtils;
import pelnenia.TabPage;

public class AllFragment extends BaseFragment {

    @BindView(R.id.launcher_rv)
    RecyclerView launcher_rv;

    private GridLayoutManager layoutManager;
    private Unbinder unbinder;
    private LauncherAppAdapter adapter;

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(getHostActivity(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);  //１为垂直  0为水平
        launcher_rv.setLayoutManager(layoutManager);
        // The first fill is synchronous, so the grid has items before loadAppsByFlag answers;
        // Collections.sort reorders this same list object in place.
        ArrayList<LauncherAppBean> apps = getLauncherActivity().getAppsByFlag(AppConfig.FLAG_ALL);
        Collections.sort(apps, new CompareByOrder());
        adapter = new LauncherAppAdapter(R.layout.launcher_recycle_item_app, apps);
        launcher_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, so after setNewData the bean comes
                // from the newer list.
                LauncherAppBean appBean = (LauncherAppBean) adapter.getItem(position);
                getLauncherActivity().launchApp(appBean);
            }
        });
        //保证view在绘制完成后在绘制Decoration
        launcher_rv.post(new Runnable() {
            @Override
            public void run() {
                // The 8dp gap is converted to pixels for the current screen density before the
                // decoration is added.
                launcher_rv.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(8.0F)));
                launcher_rv.setVisibility(View.VISIBLE);
            }
        });

        getLauncherActivity().loadAppsByFlag(AppConfig.FLAG_ALL, new TabPage() {
            @Override
            public void onDataLoaded(ArrayList<LauncherAppBean> list) {
                Collections.sort(list, new CompareByOrder());
                // setNewData replaces the adapter's whole list, so the getAppsByFlag list stops
                // being shown.
                adapter.setNewData(list);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_all, container, false);
        // Binding must come before setupRecyclerView, which reads launcher_rv at once.
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    public LauncherActivity getLauncherActivity() {
        return (LauncherActivity) getHostActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran, so the check avoids a
        // NullPointerException.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
