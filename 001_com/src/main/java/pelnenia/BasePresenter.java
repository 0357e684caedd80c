/*
 * Holds one view reference between attachView and detachView. After detachView, getView returns
 * null and isViewAttached returns false, which lets late results detect that the view is gone.
 */
package pelnenia;

/**
 * A presenter talks to its view only while the view is attached.
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
