/*
 * Binds each LauncherAppBean to a grid tile whose layout must contain iv_app_icon and tv_app_name.
 */
package com.evmenia.settings.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmenia.settings.R;
import com.evmenia.settings.bean.LauncherAppBean;

import java.util.List;

/**
 * The launcher grid: each tile shows the app's icon and name.
 */
public class LauncherAppAdapter extends BaseQuickAdapter<LauncherAppBean, BaseViewHolder> {

    public LauncherAppAdapter(int layoutResId, List<LauncherAppBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LauncherAppBean item) {
        // Tiles are drawn in list order and the bean's order value is not used here, so any
        // ranking must be applied to the list before it reaches the adapter.
        helper.setImageDrawable(R.id.iv_app_icon, item.getIcon())
                .setText(R.id.tv_app_name, item.getName());
    }
}
