/*
 * Base for the tab fragments: returns the host as a plain Activity and gives subclasses an empty
 * hook to override.
 */
package pelnenia;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the launcher's tab fragments.
 */
public class BaseFragment extends Fragment {

    /** The activity this fragment is attached to. */
    public Activity getHostActivity() {
        // Null before the fragment is attached and after it is detached, as with getActivity.
        return getActivity();
    }

    /** Called first thing in onCreateView, before the view is built. */
    protected void onPrepare(Bundle savedInstanceState) {
    }
}
