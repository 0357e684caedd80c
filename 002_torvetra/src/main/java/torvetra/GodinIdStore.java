/*
 * Singleton that reads the id from AccountSession's current user on each call and keeps no copy,
 * so it follows sign-in and sign-out at once.
 */
package torvetra;

/**
 * The godin_id the backend gave the signed-in user.
 */
public class GodinIdStore {

    private static final GodinIdStore INSTANCE = new GodinIdStore();

    public static GodinIdStore getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's godin_id, or null before the first sign-in. */
    public String getGodinId() {
        UserProfile user = AccountSession.getUserInfo();
        return user == null ? null : user.getGodin_id();
    }
}
