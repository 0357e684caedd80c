package torvetra;

import android.app.Application;

/**
 * The host's application base.
 */
public class BaseApplication extends Application {
}
