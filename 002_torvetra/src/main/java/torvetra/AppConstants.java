/*
 * Gathers shared string and integer constants: Intent extra keys built on a "V." prefix, action
 * names, fully qualified activity and service names referred to by string, a FileProvider
 * authority, and package and service names of other applications.
 */
package torvetra;

public class AppConstants {
    /**
     * Key for extra data: the binder.
     */
    public static final String EXTRA_BINDER = "V." + "Extra.Binder";

    /**
     * Key for extra data: the target Uri.
     */
    public static final String EXTRA_TARGET_URI = "V." + "Extra.TargetUri";

    /**
     * Key for extra data: the Intent you want to start.
     */
    public static final String EXTRA_TARGET_INTENT = "V." + "Extra.TargetIntent";

    /**
     * virtual lock
     */
    public static final String ACTION_INVOKE_VIRTUAL_LOCK = "invokeVirutalLock";

    /**
     * Key for extra data: the sender.
     */
    public static final String EXTRA_SENDER = "V." + "Extra.Sender";

    /**
     * install outside
     */
    public static final String ACTION_INSTALL_OUTSIDE = "InstallOutSide";

    /**
     * private space loading activity
     */
    public static final String PRIVATE_LOADING_ACTIVITY = "com.torvetra.torvetra_private_space.loading.PrivateLoading";

    /**
     * optimize of private space
     */
    public static final String OPTIMIZE_PRIVATE_LOADING_ACTIVITY = "com.torvetra.torvetra_private_space.loading"
            + ".OptimizePrivateLoading";

    /**
     * Must equal the authority declared for the FileProvider in the manifest, or
     * FileProvider.getUriForFile rejects the call.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.evmenia.pelnenia.fileprovider";

    /**
     * This is a class name held as a string, so renaming that class is not caught by the compiler.
     * The same holds for the other class-name constants here.
     */
    public static final String FLOAT_WINDOW_SERVICE = "com.torvetra.torvetra_private_space.service.FloatWindowService";

    /**
     * The mode pair and the state pair share the values 1 and 2, so an int alone does not tell a
     * mode from a state. Callers must know which pair a value belongs to.
     */
    public static final int FIRST_MODE = 1;

    public static final int SECOND_MODE = 2;

    public static final int FIRST_STATE = 1;

    public static final int SECOND_STATE = 2;

    public static final String SPLASH_ACTIVITY = "com.torvetra.torvetra_private_space.splash";

    public static final String MAIN_ACTIVITY = "com.torvetra.base.MainActivity";

    public static final String OPTIMIZE_PACKAGE = "com.torvetra.optimize";

    public static final String SETTINGS_PACKAGE = "com.evmenia.settings";

    public static final String GUIDE_PAGE_ACTIVITY = "com.torvetra.privacy.guidepage";

    /**
     * From here down, the values name other applications' packages and service classes rather than
     * this app's own components. They are matched as exact strings.
     */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static final String HONOR_OF_KINGS_PACKAGE = "com.tencent.tmgp.sgame";

    public static final String FTALK_PACKAGE = "com.ifreetalk.ftalk";

    public static final String MOMO_PACKAGE = "com.immomo.momo";

    public static final String VIP_BIND_SERVICE = "com.youku.vip.service.VipBindService";

    public static final String PLAY_SERVICE = "com.tencent.httpproxy.service.PlayService";
}
