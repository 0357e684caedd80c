package torvetra;

import android.net.Uri;

public class ProviderConstants {

    private static String CONTENT_URI_PATTERN = "content://%s/%s";

    public static class ProviderUris {

        public static String AUTHORITY = "pelnenia_settings";

        public static String USER_INFO_TABLE = "user_info";

        /**
         * Each Uri is built once, during class initialisation, from the AUTHORITY and table values
         * current at that moment. Assigning those non-final fields later leaves the Uri fields
         * unchanged.
         */
        public static Uri USER_INFO_URI = Uri.parse(String.format(CONTENT_URI_PATTERN, AUTHORITY,
                USER_INFO_TABLE));

        public static String VIP_INFO_TABLE = "vip_info";

        public static Uri VIP_INFO_URI = Uri.parse(String.format(CONTENT_URI_PATTERN, AUTHORITY,
                VIP_INFO_TABLE));

        public static String QQ_GROUP_INFO_TABLE = "qq_group_info";

        public static Uri QQ_GROUP_INFO_URI = Uri.parse(String.format(CONTENT_URI_PATTERN, AUTHORITY,
                QQ_GROUP_INFO_TABLE));

        public static String ICON_INFO_TABLE = "icon_info";

        public static Uri ICON_INFO_URI = Uri.parse(String.format(CONTENT_URI_PATTERN, AUTHORITY,
                ICON_INFO_TABLE));

        public static String INTERACTIVE_ADS_TABLE = "interactive_ads";

        public static Uri INTERACTIVE_ADS_URI = Uri.parse(String.format(CONTENT_URI_PATTERN, AUTHORITY,
                INTERACTIVE_ADS_TABLE));

        public static String CALL_BLOCKER_TABLE = "call_blocker";

        public static Uri CALL_BLOCKER_URI = Uri.parse(String.format(CONTENT_URI_PATTERN, AUTHORITY,
                CALL_BLOCKER_TABLE));

    }
}
