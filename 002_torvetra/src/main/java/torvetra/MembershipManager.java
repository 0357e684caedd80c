/*
 * Works out which app of the space is in front and reads that app's cached VIP ids. It then
 * requests a prepay order off the main thread and starts the pay dialog with whatever it has. The
 * front-app and cache lookups run on the caller's thread, and only the backend request and the
 * activity start run on the IO thread.
 */
package torvetra;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * The VIP purchase: it leads to the host's pay dialog.
 */
public class MembershipManager {

    private static final MembershipManager INSTANCE = new MembershipManager();

    public static MembershipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the backend for a prepay order for the app of the space that is in front (with its VIP
     * container's ware and apply where the host holds one) off the main thread, and opens the pay
     * dialog with it; without an order (no user signed in) the dialog takes its error path.
     */
    public void buyMembership() {
        final Context context = AppContext.get().getContext();
        // Resolved by scanning the packages installed in the space for one that declares the front
        // activity. The result is null when no app owns that activity or when there is no front
        // activity name.
        final String pkg = ServerValidator.getInstance().getPackageName(ActivityStarter.getInstance().getTopActivityName());
        // findContainer only looks the package up and never adds it, so this lookup leaves
        // PluginCacheManager.isEnabled unchanged.
        VipContainer container = pkg == null ? null : PluginCacheManager.getInstance().findContainer(pkg);
        final String wareId = container == null ? null : container.wareId;
        final String applyId = container == null ? null : container.applyId;
        IoThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Without a package no request is made, so order stays null and the dialog still
                // opens with a null pkg extra.
                PayOrder order = pkg == null ? null : VipApi.requestPrepayOrder(pkg, 1, 1, wareId, applyId);
                Intent intent = new Intent().setClassName(context, "com.torvetra.torvetra_private_space.tools.PayDialogActivity");
                intent.putExtra("pkg", pkg).putExtra("apply_id", applyId).putExtra("ware_id", wareId);
                if (order != null) {
                    HashMap<String, String> parameter = new HashMap<String, String>();
                    parameter.put("partnerid", order.partnerId);
                    parameter.put("package", order.wePackage);
                    parameter.put("prepayid", order.prepayId);
                    parameter.put("noncestr", order.nonceStr);
                    parameter.put("timestamp", order.timestamp);
                    parameter.put("sign", order.sign);
                    // The "order" and "parameter" extras are added only when an order exists. The
                    // dialog reads their absence as the error path.
                    intent.putExtra("order", order.orderNumber).putExtra("parameter", parameter);
                }
                // Required because the activity is started from the app-wide context rather than
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
