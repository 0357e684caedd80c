package torvetra;

import android.content.Context;
import android.content.Intent;

/**
 * The VIP purchase: it leads to the host's pay dialog.
 */
public class MembershipManager {

    private static final MembershipManager INSTANCE = new MembershipManager();

    public static MembershipManager getInstance() {
        return INSTANCE;
    }

    public void buyMembership() {
        Context context = AppContext.get().getContext();
        Intent intent = new Intent().setClassName(context, "com.torvetra.torvetra_private_space.tools.PayDialogActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
