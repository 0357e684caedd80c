/*
 * Lets the user tick installed apps offered by AppImportPresenter and import them. initData loads
 * the list into a RecyclerView, and item taps flip a selection flag and refresh the count on the
 * confirm label. Confirm passes the ticked apps to importApps, which hands each app to
 * InstalledPackages on an io thread while a modal dialog shows. Back on the main thread, a finish
 * dialog appears, the list is reloaded and the importing dialog closes. onDestroy disposes a
 * running import and dismisses both dialogs.
 */
package com.evmenia.settings.views.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmenia.settings.R;
import com.evmenia.settings.adapter.AppImportAdapter;
import com.evmenia.settings.bean.AppImportBean;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import pelnenia.AppImportPresenter;
import pelnenia.AppImportView;
import pelnenia.BasePresenterActivity;
import pelnenia.CommonDialog;
import pelnenia.InstalledPackages;

public class AppImportActivity extends BasePresenterActivity<AppImportPresenter> implements AppImportView {
    @BindView(R.id.rv_app_import)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_cancel)
    TextView mCancelTv;
    @BindView(R.id.tv_confirm)
    TextView mConfirmTv;


    private AppImportAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<AppImportBean> appList;
    private CommonDialog importingDialog;
    private CommonDialog finishDialog;
    /**
     * Set in onSubscribe so onDestroy can dispose an import still in progress.
     */
    private Disposable importing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_import;
    }


    @Override
    protected AppImportPresenter createPresenter() {
        return new AppImportPresenter();
    }



    @Override
    protected void initData() {
        // appList is shared: toggleSelection and the confirm handler read and flip the flags on
        // these same items, and the adapter is given this list.
        appList = presenter.getImportableApps();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AppImportAdapter(R.layout.item_app_import, appList);
        mRecyclerView.setAdapter(adapter);
        // The click position indexes appList directly, so it must match the adapter's row order.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleSelection(position);
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_cancel, R.id.tv_confirm})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Selected apps are gathered in list order; e.g. with items 0 and 2 of three
                // ticked, apps holds those two.
                ArrayList<AppImportBean> apps = new ArrayList<>();
                for (AppImportBean app : appList) {
                    if (app.isSelected()) {
                        apps.add(app);
                    }
                }
                // With nothing ticked a toast is shown and no import starts.
                if (apps.size() == 0) {
                    showToast("\u8bf7\u9009\u62e9\u5bfc\u5165\u5e94\u7528");
                } else {
                    importApps(apps);
                }
                break;

            default:
                break;
        }
    }

    private void importApps(final ArrayList<AppImportBean> apps) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) {
                // Apps are imported one at a time, in list order. A throw from importApp skips the
                // remaining apps, and e.onNext(true) is never reached.
                int size = apps.size();
                for (int i = 0; i < size; i++) {
                    InstalledPackages.getInstance(AppImportActivity.this).importApp(apps.get(i).getPackagename(), 0);
                }
                e.onNext(true);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                importing = disposable;
                // A second import reuses the importing dialog if it still exists, showing it again
                // only when hidden; outside taps cannot close it.
                if (importingDialog == null) {
                    importingDialog = new CommonDialog(AppImportActivity.this, R.layout.dialog_import_app,
                            new int[]{R.id.tv_desc});
                    importingDialog.setCanceledOnTouchOutside(false);
                    importingDialog.show();
                } else {
                    if (!importingDialog.isShowing())
                        importingDialog.show();
                }
            }

            @Override
            public void onComplete() {
                // Clearing the field makes the next import build a fresh dialog. RxJava calls
                // onNext before onComplete, so the finish dialog is already up when this closes
                // the importing one.
                if (importingDialog != null) {
                    importingDialog.dismiss();
                    importingDialog = null;
                }

            }

            public void onImportSuccess(@NonNull Boolean success) {
                // A new finish dialog replaces the field on each success; its confirm button
                // closes it and ends the activity, while an outside tap only closes it.
                finishDialog = new CommonDialog(AppImportActivity.this, R.layout.dialog_import_finish,
                        new int[]{R.id.tv_confirm});
                finishDialog.setCanceledOnTouchOutside(true);
                finishDialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View v) {
                        if (v.getId() == R.id.tv_confirm) {
                            finishDialog.dismiss();
                            finish();
                        }
                    }
                });

                finishDialog.show();
                // 重新查询可导入应用
                appList = presenter.getImportableApps();
                // The adapter gets the fresh list and the label drops its count, since the new
                // appList replaces the one whose selections were counted.
                adapter.setNewData(appList);
                mConfirmTv.setText("\u786e\u5b9a");
            }

            @Override
            public void onNext(@NonNull Object o) {
                // The only value emitted is the true from e.onNext(true), so the cast holds.
                onImportSuccess((Boolean) o);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The importing dialog closes as on completion, and the list is not reloaded.
                onComplete();
                showToast("\u5bfc\u5165\u5931\u8d25");
            }
        });
    }

    /**
     * 切换item选中状态
     */
    private void toggleSelection(int position) {
        // Flips one item, redraws only that row, then recounts every item; e.g. two ticked items
        // give the label with (2) appended, and none gives the bare label.
        boolean curSelected = appList.get(position).isSelected();
        appList.get(position).setSelected(!curSelected);
        adapter.notifyItemChanged(position);
        int count = 0, len = appList.size();
        for (int i = 0; i < len; i++) {
            if (appList.get(i).isSelected()) {
                count++;
            }
        }
        if (count == 0) {
            mConfirmTv.setText("\u786e\u5b9a");
        } else {
            mConfirmTv.setText("\u786e\u5b9a" + "(" + count + ")");
        }
    }


    @Override
    protected void onDestroy() {
        // Dialogs are dismissed here so none stays attached after the activity is destroyed.
        super.onDestroy();
        // A running import delivers nothing more to this activity.
        if (importing != null) {
            importing.dispose();
        }
        if (importingDialog != null) {
            importingDialog.dismiss();
            importingDialog = null;
        }

        if (finishDialog != null) {
            finishDialog.dismiss();
            finishDialog = null;
        }
    }
}
