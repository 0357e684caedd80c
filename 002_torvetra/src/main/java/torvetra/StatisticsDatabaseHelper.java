/*
 * Keeps the db_statistics SQLite file with a single user_statistics table, whose rows hold a
 * serial number, a package name, a page name and start and end times.
 */
package torvetra;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */
public class StatisticsDatabaseHelper extends SQLiteOpenHelper {

    public static final String USER_STATISTICS_TABLE = "user_statistics";

    private final static String DB_NAME = "db_statistics";

    private static StatisticsDatabaseHelper instance = null;

    public StatisticsDatabaseHelper(Context context, int versionCode) {
        super(context, DB_NAME, null, versionCode);
    }

    /**
     * Builds the helper lazily from AppContext and DeviceInfo.getVersionCode, so the database
     * version follows that value. A higher value runs onUpgrade on the next open; a lower one
     * makes SQLiteOpenHelper's default onDowngrade throw. Synchronized, so only one instance is
     * created.
     */
    public synchronized static StatisticsDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new StatisticsDatabaseHelper(AppContext.getInstance().getContext(),
                    DeviceInfo.getVersionCode(AppContext.getInstance().getContext()));
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StatisticsTableSchema.CREATE_USER_STATISTICS_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only creates the table if it is absent; an existing table keeps its columns unchanged.
        db.execSQL(StatisticsTableSchema.CREATE_USER_STATISTICS_SQL);
    }

    /**
     * starttime and endtime are TEXT, so ORDER BY on them sorts as strings; serial_number is the
     * only INTEGER column.
     */
    public static class StatisticsColumns {
        public static final String SERIAL_NUMBER = "serial_number";

        public static final String PACKAGE_NAME = "package_name";

        public static final String PAGENAME = "pagename";

        public static final String START_TIME = "starttime";

        public static final String END_TIME = "endtime";
    }

    private static class StatisticsTableSchema {

        private static final String CREATE_USER_STATISTICS_SQL = "CREATE TABLE IF NOT EXISTS " + USER_STATISTICS_TABLE
                + "(" + StatisticsColumns.SERIAL_NUMBER + " INTEGER, "
                + StatisticsColumns.PACKAGE_NAME + " TEXT, " + StatisticsColumns.PAGENAME + " TEXT, "
                + StatisticsColumns.START_TIME + " TEXT, " + StatisticsColumns.END_TIME + " TEXT)";
    }

}
