/*
 * Shows the launcher apps picked by FLAG_MUSIC in a three-column vertical grid, opens the app
 * whose cell is tapped, and shows the ll_no_data panel instead when there are none. onCreateView
 * inflates fragment_all, binds both views, then setupRecyclerView fills the grid from
 * getAppsByFlag and registers a TabPage whose list, from loadAppsByFlag, replaces the first one.
 * Both lists are sorted with CompareByOrder. onDestroyView releases the bound views through the
 * stored Unbinder.
 */
package com.evmenia.settings.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class MusicFragment extends BaseFragment {
    @BindView(R.id.launcher_rv)
    RecyclerView launcher_rv;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private GridLayoutManager layoutManager;
    private Unbinder unbinder;
    private LauncherAppAdapter adapter;

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(getHostActivity(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);  //１为垂直  0为水平
        launcher_rv.setLayoutManager(layoutManager);
        // final lets the posted Runnable read this list; it is the grid's content until
        // loadAppsByFlag answers, and Collections.sort reorders it in place.
        final ArrayList<LauncherAppBean> apps = getLauncherActivity().getAppsByFlag(AppConfig.FLAG_MUSIC);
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
                launcher_rv.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(8.0F)));
                launcher_rv.setVisibility(View.VISIBLE);
                // Visibility here follows the first list only: with 0 items the grid is GONE and
                // ll_no_data shows, with 1 or more the reverse; a list later passed to
                // onDataLoaded is not looked at.
                if (apps.size() > 0) {
                    launcher_rv.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                } else {
                    launcher_rv.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            }
        });

        getLauncherActivity().loadAppsByFlag(AppConfig.FLAG_MUSIC, new TabPage() {
            @Override
            public void onDataLoaded(ArrayList<LauncherAppBean> list) {
                Collections.sort(list, new CompareByOrder());
                // An empty result hides the grid without clearing the adapter, so its earlier
                // items stay; e.g. 6 apps then 0 leaves the hidden grid holding 6, and a later
                // non-empty list replaces them through setNewData.
                if (list.size() > 0) {
                    launcher_rv.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    adapter.setNewData(list);
                } else {
                    launcher_rv.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        // The inflated layout must hold both launcher_rv and ll_no_data, since both are required
        // by the binding.
        View view = inflater.inflate(R.layout.fragment_all, container, false);
        // Binding must come before setupRecyclerView, which reads both views.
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
