/*
 * Gives the host's screens launchActivity, which starts another screen of the same app by class
 * through an explicit intent.
 */
package torvetra;

import android.app.Activity;
import android.content.Intent;

/**
 * The host's screens' base: opens its other screens.
 */
public class BaseActivity extends Activity {

    public void launchActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }
}
