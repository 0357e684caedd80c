/*
 * Owns the pelnenia_settings.db SQLite file and its table layouts: user details, per-package
 * visibility, activity and ad records, vip, group, icon, call_blocker and guidance data.
 * TableSchemas builds its CREATE statements from the column-name classes, so those constants are
 * the one source for both table creation and queries that name a column. onCreate builds every
 * table on a new file. onUpgrade first moves an app_hidden table that still uses the older isshow
 * column to the new layout, then creates any table that is missing. One shared instance comes from
 * getInstance.
 */
package torvetra;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SettingsDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    private static final String DATABASE_NAME = "pelnenia_settings.db";
    /**
     * Shared by getInstance and only assigned inside its synchronized body.
     */
    private static SettingsDatabaseHelper instance = null;

    //用户信息表
    public static final String USER_INFO_TABLE = "user_info";
    //社交渠道表
    public static final String SOCIAL_CHANNELS_TABLE = "social_channels";
    //不可见应用状态表
    public static final String APP_HIDDEN_TABLE = "app_hidden";

    /**
     * user_info, vip_info, qq_group_info, icon_info, interactive_ads and call_blocker repeat the
     * table names in ProviderConstants.ProviderUris, so renaming one means changing both to keep
     * the content URI paths matching.
     */
    public static final String ACTIVITY_INFO_TABLE = "activity_info";

    public static final String OPEN_SCREEN_INFO_TABLE = "open_screen_info";

    public static final String BANNER_ADS_INFO_TABLE = "banner_ads_info";

    public static final String VIP_INFO_TABLE = "vip_info";

    public static final String QQ_GROUP_INFO_TABLE = "qq_group_info";

    public static final String ICON_INFO_TABLE = "icon_info";

    public static final String INTERACTIVE_ADS_TABLE = "interactive_ads";

    public static final String ADS_ICON_TABLE = "ads_icon";

    public static final String CALL_BLOCKER_TABLE = "call_blocker";

    public static final String GUIDANCE_TABLE = "guidance";

    /**
     * This is public, so callers can still build more helpers outside getInstance.
     * SQLiteOpenHelper rejects a version below 1.
     */
    public SettingsDatabaseHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    /**
     * The first call fixes the context and version. Later calls return the same helper even when
     * they pass a different version, so only the version from that first call decides whether
     * onCreate or onUpgrade runs.
     */
    public synchronized static SettingsDatabaseHelper getInstance(Context context, int version) {
        if (null == instance) {
            instance = new SettingsDatabaseHelper(context, version);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is new, inside the transaction SQLiteOpenHelper opens, so a
        // failing statement leaves no half-built schema behind.
        db.execSQL(TableSchemas.CREATE_USER_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_APP_HIDDEN_SQL);
        db.execSQL(TableSchemas.CREATE_ACTIVITY_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_OPEN_SCREEN_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_BANNER_ADS_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_VIP_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_QQ_GROUP_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_ICON_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_INTERACTIVE_ADS_SQL);
        db.execSQL(TableSchemas.CREATE_ADS_ICON_SQL);
        db.execSQL(TableSchemas.CREATE_CALL_BLOCKER_SQL);
        db.execSQL(TableSchemas.CREATE_GUIDANCE_SQL);
    }

    /**
     * Runs for any rise in the stored version, whatever the gap, so every step must be safe to
     * repeat. The move only fires while an isshow column exists. Each CREATE TABLE IF NOT EXISTS
     * skips a table that is already present and leaves its columns as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An older app_hidden keeps the visibility under isshow: its rows move to a new table.
        Cursor columns = db.rawQuery("PRAGMA table_info(" + APP_HIDDEN_TABLE + ")", null);
        boolean legacy = false;
        // The whole result is scanned with |= instead of stopping early, so legacy ends true if
        // any column is named isshow.
        while (columns.moveToNext()) {
            legacy |= LegacyAppHiddenColumns.ISSHOW.equals(columns.getString(columns.getColumnIndex("name")));
        }
        // Closed before the ALTER statements run, so no open cursor is left on the table about to
        // be renamed.
        columns.close();
        if (legacy) {
            // Renaming first frees the app_hidden name for the new layout while the old rows stay
            // readable for the copy.
            db.execSQL("ALTER TABLE " + APP_HIDDEN_TABLE + " RENAME TO " + APP_HIDDEN_TABLE + "_legacy");
            db.execSQL(TableSchemas.CREATE_APP_HIDDEN_SQL);
            // Copies package and isshow into package and is_show: a legacy row ("com.a", 0)
            // arrives as ("com.a", 0) under the new column name. Other legacy columns are not
            // carried over.
            db.execSQL("INSERT INTO " + APP_HIDDEN_TABLE + " (" + AppHiddenColumns.PACKAGE + ", " + AppHiddenColumns.IS_SHOW
                    + ") SELECT " + AppHiddenColumns.PACKAGE + ", " + LegacyAppHiddenColumns.ISSHOW + " FROM " + APP_HIDDEN_TABLE + "_legacy");
            // Dropping the source last means a failed copy aborts the upgrade transaction before
            // any legacy rows are deleted.
            db.execSQL("DROP TABLE " + APP_HIDDEN_TABLE + "_legacy");
        }
        // After a migration this repeats a CREATE that already ran and does nothing. Without one,
        // it creates app_hidden when an older file lacks it.
        db.execSQL(TableSchemas.CREATE_APP_HIDDEN_SQL);
        db.execSQL(TableSchemas.CREATE_ACTIVITY_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_OPEN_SCREEN_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_BANNER_ADS_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_ADS_ICON_SQL);
        db.execSQL(TableSchemas.CREATE_VIP_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_QQ_GROUP_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_ICON_INFO_SQL);
        db.execSQL(TableSchemas.CREATE_INTERACTIVE_ADS_SQL);
        db.execSQL(TableSchemas.CREATE_CALL_BLOCKER_SQL);
        db.execSQL(TableSchemas.CREATE_GUIDANCE_SQL);
    }

    /**
     * Each statement is a compile-time concatenation of table and column constants, so changing a
     * constant changes the layout of newly created tables only. No table declares a primary key or
     * UNIQUE constraint: inserting the same package or id twice stores two rows, and callers must
     * update or delete to keep one. Columns declared LONG get SQLite's NUMERIC affinity.
     */
    public static class TableSchemas {

        // 用户信息表SQL
        private static final String CREATE_USER_INFO_SQL = "CREATE TABLE IF NOT EXISTS " + USER_INFO_TABLE
                + "(" + UserInfoColumns.GODIN_ID + " TEXT, "
                + UserInfoColumns.CREATE_TIME + " TEXT, " + UserInfoColumns.NICKNAME + " TEXT, "
                + UserInfoColumns.PHOTO_URL + " TEXT, " + UserInfoColumns.PHOTO_MD5 + " TEXT, "
                + UserInfoColumns.THEME + " TEXT, " + UserInfoColumns.VIRTUAL_LOCK + " TEXT, "
                + UserInfoColumns.NUMBER + " TEXT, " + UserInfoColumns.TOKEN + " TEXT, "
                + UserInfoColumns.PASSWORD + " TEXT, " + UserInfoColumns.EXPIRATION + " TEXT, "
                + UserInfoColumns.CURRENT_TIME + " TEXT)";

        // 应用是否可见表SQL
        public static final String CREATE_APP_HIDDEN_SQL = "CREATE TABLE IF NOT EXISTS " + APP_HIDDEN_TABLE
                + "(" + AppHiddenColumns.PACKAGE + " TEXT, " + AppHiddenColumns.IS_SHOW + " INTEGER)";

        // 活动Table
        public static final String CREATE_ACTIVITY_INFO_SQL = "CREATE TABLE IF NOT EXISTS " + ACTIVITY_INFO_TABLE
                + "(" + ActivityInfoColumns.ACTIVITY_ID + " INTEGER, " + ActivityInfoColumns.ACTIVITY_NAME + " TEXT, "
                + ActivityInfoColumns.ACTIVITY_PHOTO + " TEXT, " + ActivityInfoColumns.ACTIVITY_LOCAL_PHOTO + " TEXT, "
                + ActivityInfoColumns.END_TIME + " TEXT, " + ActivityInfoColumns.LOAD_URL + " TEXT, "
                + ActivityInfoColumns.POP_PHOTO + " TEXT, " + ActivityInfoColumns.LOCAL_POP_PHOTO + " TEXT, "
                + ActivityInfoColumns.SHARE_URL + " TEXT, " + ActivityInfoColumns.START_TIME + " TEXT, "
                + ActivityInfoColumns.STATUS + " INTEGER, " + ActivityInfoColumns.ACTIVITY_STATUS + " INTEGER, "
                + ActivityInfoColumns.TITLE + " TEXT, " + ActivityInfoColumns.DESCRIPTION + " TEXT, "
                + ActivityInfoColumns.SHARE_PHOTO + " TEXT, " + ActivityInfoColumns.LOCAL_SHARE_PHOTO + " TEXT)";

        //开屏广告Table
        public static final String CREATE_OPEN_SCREEN_INFO_SQL = "CREATE TABLE IF NOT EXISTS " + OPEN_SCREEN_INFO_TABLE
                + "(" + OpenScreenColumns.AD_ID + " INTEGER, " + OpenScreenColumns.DISPLAY_NUMBER + " INTEGER, "
                + OpenScreenColumns.END_TIME + " TEXT, " + OpenScreenColumns.ICON + " TEXT, "
                + OpenScreenColumns.ICON_PATH + " TEXT, " + OpenScreenColumns.APP_LINK + " TEXT, "
                + OpenScreenColumns.NAME + " TEXT, " + OpenScreenColumns.AD_NUMBER + " TEXT, "
                + OpenScreenColumns.POSITION + " INTEGER, " + OpenScreenColumns.SKIP_TIME + " INTEGER, "
                + OpenScreenColumns.SKIP_COUNT + " INTEGER, " + OpenScreenColumns.SOURCE + " INTEGER, "
                + OpenScreenColumns.START_TIME + " TEXT, " + OpenScreenColumns.SORT + " INTEGER, "
                + OpenScreenColumns.REFRESH_TIME + " TEXT, " + OpenScreenColumns.REFRESH_COUNT + " INTEGER, "
                + OpenScreenColumns.VIRTUAL_STATUS + " INTEGER)";

        //横幅广告Table
        public static final String CREATE_BANNER_ADS_INFO_SQL = "CREATE TABLE IF NOT EXISTS " + BANNER_ADS_INFO_TABLE
                + "(" + BannerAdsColumns.AD_ID + " INTEGER, " + BannerAdsColumns.CAROUSEL + " INTEGER, "
                + BannerAdsColumns.CAROUSEL_INTERVAL + " INTEGER, " + BannerAdsColumns.DISPLAY_NUMBER + " INTEGER, "
                + BannerAdsColumns.END_TIME + " TEXT, " + BannerAdsColumns.ICON + " TEXT, "
                + BannerAdsColumns.ICON_PATH + " TEXT, " + BannerAdsColumns.ICON_DESK_LINK + " TEXT, "
                + BannerAdsColumns.NAME + " TEXT, " + BannerAdsColumns.AD_NUMBER + " TEXT, "
                + BannerAdsColumns.POSITION + " INTEGER, " + BannerAdsColumns.SOURCE + " INTEGER, "
                + BannerAdsColumns.START_TIME + " TEXT, " + BannerAdsColumns.REFRESH_TIME + " TEXT, "
                + BannerAdsColumns.REFRESH_COUNT + " INTEGER)";

        //vip信息HelperSql
        public static final String CREATE_VIP_INFO_SQL = "CREATE TABLE IF NOT EXISTS " + VIP_INFO_TABLE
                + "(" + VipInfoColumns.GODIN_ID + " TEXT, "
                + VipInfoColumns.REMAIN_DAYS + " INTEGER DEFAULT -1, "
                + VipInfoColumns.VALID_TIME + " TEXT, "
                + VipInfoColumns.UPDATE_TIME + " LONG DEFAULT 0, "
                + VipInfoColumns.UPDATE_CODE + " INTEGER DEFAULT 0, "
                + VipInfoColumns.ACTIVATE + " INTEGER DEFAULT 0)";

        //群组信息HelperSql
        public static final String CREATE_QQ_GROUP_INFO_SQL = "CREATE TABLE IF NOT EXISTS " + QQ_GROUP_INFO_TABLE
                + "(" + QqGroupInfoColumns.GROUP_KEY + " TEXT, "
                + QqGroupInfoColumns.GROUP_NUMBER + " TEXT, "
                + QqGroupInfoColumns.TYPE + " INTEGER )";

        //图标信息HelperSql
        public static final String CREATE_ICON_INFO_SQL = "CREATE TABLE IF NOT EXISTS " + ICON_INFO_TABLE
                + "(" + IconInfoColumns.PATH + " TEXT, "
                + IconInfoColumns.LOCAL_PATH + " TEXT, "
                + IconInfoColumns.NAME + " TEXT, "
                + IconInfoColumns.TYPE + " INTEGER, "
                + IconInfoColumns.LINK + " TEXT, "
                + IconInfoColumns.UNINSTALL_PATH + " TEXT)";

        //互动广告HelperSql
        public static final String CREATE_INTERACTIVE_ADS_SQL = "CREATE TABLE IF NOT EXISTS " + INTERACTIVE_ADS_TABLE
                + "(" + InteractiveAdsColumns.AD_ID + " INTEGER, "
                + InteractiveAdsColumns.ICON + " TEXT, "
                + InteractiveAdsColumns.ICON_PATH + " TEXT, "
                + InteractiveAdsColumns.NAME + " TEXT, "
                + InteractiveAdsColumns.POSITION + " TEXT, "
                + InteractiveAdsColumns.SOURCE + " TEXT, "
                + InteractiveAdsColumns.THIRD_LINK + " TEXT, "
                + InteractiveAdsColumns.REFRESH_TIME + " TEXT, "
                + InteractiveAdsColumns.REFRESH_COUNT + " INTEGER)";

        //广告图标HelperSql
        public static final String CREATE_ADS_ICON_SQL = "CREATE TABLE IF NOT EXISTS " + ADS_ICON_TABLE
                + "(" + AdsIconColumns.POSITION + " INTEGER, "
                + AdsIconColumns.ICON_LINK + " TEXT, "
                + AdsIconColumns.ICON_PATH + " TEXT, "
                + AdsIconColumns.JUMP_LINK + " TEXT)";

        //来电拦截HelperSql
        public static final String CREATE_CALL_BLOCKER_SQL = "CREATE TABLE IF NOT EXISTS " + CALL_BLOCKER_TABLE
                + "(" + CallBlockerColumns.PHONE + " TEXT, "
                + CallBlockerColumns.NAME + " TEXT, "
                + CallBlockerColumns.TIME + " LONG DEFAULT 0, "
                + CallBlockerColumns.STATE + " INTEGER DEFAULT 0)";

        //引导页HelperSql
        public static final String CREATE_GUIDANCE_SQL = "CREATE TABLE IF NOT EXISTS " + GUIDANCE_TABLE
                + "(" + GuidanceColumns.PHOTO_FIVE + " TEXT, "
                + GuidanceColumns.PHOTO_FOUR + " TEXT, "
                + GuidanceColumns.PHOTO_THREE + " TEXT, "
                + GuidanceColumns.PHOTO_TWO + " TEXT, "
                + GuidanceColumns.PHOTO_ONE + " TEXT, "
                + GuidanceColumns.POSITION + " TEXT, "
                + GuidanceColumns.USERNAME + " TEXT, "
                + GuidanceColumns.PHOTO_FIVE_LOCAL + " TEXT, "
                + GuidanceColumns.PHOTO_FOUR_LOCAL + " TEXT, "
                + GuidanceColumns.PHOTO_THREE_LOCAL + " TEXT, "
                + GuidanceColumns.PHOTO_TWO_LOCAL + " TEXT, "
                + GuidanceColumns.PHOTO_ONE_LOCAL + " TEXT)";

    }

    /**
     * Private, since only the user_info schema uses these names. All twelve columns are TEXT,
     * including the times, number and virtual_lock, so every value comes back as a string.
     */
    private class UserInfoColumns {

        private static final String GODIN_ID = "godin_id";

        private static final String CREATE_TIME = "create_time";

        private static final String NICKNAME = "nickname";

        private static final String PHOTO_URL = "photo_url";

        private static final String PHOTO_MD5 = "photo_md5";

        private static final String THEME = "theme";

        private static final String VIRTUAL_LOCK = "virtual_lock";

        private static final String NUMBER = "number";

        private static final String TOKEN = "token";

        private static final String PASSWORD = "password";

        private static final String EXPIRATION = "expiration";

        private static final String CURRENT_TIME = "current_time";
    }

    /**
     * The current app_hidden layout: package as TEXT and is_show as INTEGER. With no key, one
     * package can appear in several rows.
     */
    private class AppHiddenColumns {

        private static final String PACKAGE = "package";

        private static final String IS_SHOW = "is_show";
    }

    /**
     * Holds only the older column name, so onUpgrade can detect and copy from a table created
     * before is_show.
     */
    private class LegacyAppHiddenColumns {
        private static final String ISSHOW = "isshow";
    }

    /**
     * Public so callers can name activity_info columns in queries. Each image column has a local_
     * counterpart: activity_photo with activity_local_photo, pop_photo with local_pop_photo,
     * share_photo with local_share_photo. status and activity_status are both INTEGER.
     */
    public class ActivityInfoColumns {
        public static final String ACTIVITY_ID = "activity_id";

        public static final String ACTIVITY_NAME = "activity_name";

        public static final String ACTIVITY_PHOTO = "activity_photo";

        public static final String ACTIVITY_LOCAL_PHOTO = "activity_local_photo";

        public static final String END_TIME = "end_time";

        public static final String LOAD_URL = "load_url";

        public static final String POP_PHOTO = "pop_photo";

        public static final String LOCAL_POP_PHOTO = "local_pop_photo";

        public static final String SHARE_URL = "share_url";

        public static final String START_TIME = "start_time";

        public static final String STATUS = "status";

        public static final String ACTIVITY_STATUS = "activity_status";

        public static final String TITLE = "title";

        public static final String DESCRIPTION = "description";

        public static final String SHARE_PHOTO = "share_photo";

        public static final String LOCAL_SHARE_PHOTO = "local_share_photo";
    }

    /**
     * In open_screen_info, the counts, position, skip values, source, sort and virtual_status are
     * INTEGER. start_time, end_time and refresh_time are TEXT, so time comparisons in SQL compare
     * strings.
     */
    public class OpenScreenColumns {

        public static final String AD_ID = "ad_id";

        public static final String DISPLAY_NUMBER = "display_number";

        public static final String END_TIME = "end_time";

        public static final String ICON = "icon";

        public static final String ICON_PATH = "icon_path";

        public static final String APP_LINK = "app_link";

        public static final String NAME = "name";

        public static final String AD_NUMBER = "ad_number";

        public static final String POSITION = "position";

        public static final String SKIP_TIME = "skip_time";

        public static final String SKIP_COUNT = "skip_count";

        public static final String SOURCE = "source";

        public static final String START_TIME = "start_time";

        public static final String SORT = "sort";

        public static final String REFRESH_TIME = "refresh_time";

        public static final String REFRESH_COUNT = "refresh_count";

        public static final String VIRTUAL_STATUS = "virtual_status";
    }

    /**
     * Names shared with OpenScreenColumns hold the same strings, so one projection can read those
     * columns from either table. carousel and carousel_interval are INTEGER.
     */
    public class BannerAdsColumns {

        public static final String AD_ID = "ad_id";

        public static final String CAROUSEL = "carousel";

        public static final String CAROUSEL_INTERVAL = "carousel_interval";

        public static final String DISPLAY_NUMBER = "display_number";

        public static final String END_TIME = "end_time";

        public static final String ICON = "icon";

        public static final String ICON_PATH = "icon_path";

        public static final String ICON_DESK_LINK = "icon_desk_link";

        public static final String NAME = "name";

        public static final String AD_NUMBER = "ad_number";

        public static final String POSITION = "position";

        public static final String SOURCE = "source";

        public static final String START_TIME = "start_time";

        public static final String REFRESH_TIME = "refresh_time";

        public static final String REFRESH_COUNT = "refresh_count";
    }

    /**
     * vip_info defaults are remain_days -1 and update_time, update_code and activate 0, so a row
     * inserted with only godin_id reads back with those values. update_time is declared LONG.
     */
    public class VipInfoColumns {

        public static final String GODIN_ID = "godin_id";

        public static final String REMAIN_DAYS = "remain_days";

        public static final String VALID_TIME = "valid_time";

        public static final String UPDATE_TIME = "update_time";

        public static final String UPDATE_CODE = "update_code";

        public static final String ACTIVATE = "activate";
    }

    /**
     * group_number is TEXT, so leading zeros are kept as written; type is the only INTEGER column.
     */
    public class QqGroupInfoColumns {
        public static final String GROUP_KEY = "group_key";

        public static final String GROUP_NUMBER = "group_number";

        public static final String TYPE = "type";
    }

    /**
     * The stored column name is exactly the string held in UNINSTALL_PATH, so queries must use the
     * constant rather than a retyped name.
     */
    public class IconInfoColumns {
        public static final String PATH = "path";

        public static final String LOCAL_PATH = "local_path";

        public static final String NAME = "name";

        public static final String TYPE = "type";

        public static final String LINK = "link";

        public static final String UNINSTALL_PATH = "uninatall_path";
    }

    /**
     * In interactive_ads, position and source are TEXT, while the other ad tables keep them as
     * INTEGER, so values read from here come back as strings.
     */
    public class InteractiveAdsColumns {

        public static final String AD_ID = "ad_id";

        public static final String ICON = "icon";

        public static final String ICON_PATH = "icon_path";

        public static final String NAME = "name";

        public static final String POSITION = "position";

        public static final String SOURCE = "source";

        public static final String THIRD_LINK = "third_link";

        public static final String REFRESH_TIME = "refresh_time";

        public static final String REFRESH_COUNT = "refresh_count";
    }

    /**
     * position is an INTEGER with no constraint, so nothing stops two ads_icon rows from sharing a
     * position.
     */
    public class AdsIconColumns {

        public static final String POSITION = "position";

        public static final String ICON_LINK = "icon_link";

        public static final String ICON_PATH = "icon_path";

        public static final String JUMP_LINK = "jump_link";
    }

    /**
     * A call_blocker insert that leaves out time or state stores 0 for it. time is declared LONG.
     */
    public class CallBlockerColumns {

        public static final String PHONE = "phone";

        public static final String NAME = "name";

        public static final String TIME = "time";

        public static final String STATE = "state";

    }

    /**
     * The constants follow the schema's column order, so SELECT * puts photo_five at index 0,
     * username at index 6 and photo_one_local at index 11. Every column is TEXT, position
     * included.
     */
    public class GuidanceColumns {

        public static final String PHOTO_FIVE = "photo_five";

        public static final String PHOTO_FOUR = "photo_four";

        public static final String PHOTO_THREE = "photo_three";

        public static final String PHOTO_TWO = "photo_two";

        public static final String PHOTO_ONE = "photo_one";

        public static final String POSITION = "position";

        public static final String USERNAME = "username";

        public static final String PHOTO_FIVE_LOCAL = "photo_five_local";

        public static final String PHOTO_FOUR_LOCAL = "photo_four_local";

        public static final String PHOTO_THREE_LOCAL = "photo_three_local";

        public static final String PHOTO_TWO_LOCAL = "photo_two_local";

        public static final String PHOTO_ONE_LOCAL = "photo_one_local";

    }
}
