/*
 * Binds each AppImportBean to one row of the given layout, which must contain tv_app_name and
 * cb_selected.
 */
package com.evmenia.settings.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmenia.settings.R;
import com.evmenia.settings.bean.AppImportBean;

import java.util.List;

/**
 * The import list: each row shows the app's name and whether it is selected.
 */
public class AppImportAdapter extends BaseQuickAdapter<AppImportBean, BaseViewHolder> {

    public AppImportAdapter(int layoutResId, List<AppImportBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppImportBean item) {
        // The checkbox only mirrors the bean. A selection change has to go into the bean and be
        // followed by an adapter refresh so that convert runs again.
        helper.setText(R.id.tv_app_name, item.getName())
                .setChecked(R.id.cb_selected, item.isSelected());
    }
}
