/*
 * Template for the app's activities: subclasses supply a layout id and may supply a presenter and
 * an initData step, and onCreate runs them in a fixed order. Binding happens before initData, so
 * fields marked with BindView are ready there. The presenter is attached before initData, so
 * initData can already start requests.
 */
package pelnenia;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * An activity with a layout bound by ButterKnife and an optional presenter attached to it.
 * onCreate: setContentView, bind, createPresenter and attach, initData.
 */
public abstract class BasePresenterActivity<P extends BasePresenter> extends FragmentActivity {

    protected P presenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected P createPresenter() {
        return null;
    }

    protected void initData() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // With the default null, the activity runs without a presenter and the presenter field
        // stays null.
        presenter = createPresenter();
        if (presenter != null) {
            // The activity is passed in as the view with no type check, which is what the
            // SuppressWarnings covers.
            presenter.attachView(this);
        }
        initData();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Detaching drops the presenter's reference to this activity, and unbinding then clears
        // the ButterKnife bindings.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
