/*
 * Gson bean for the frame reply. The head and the body are filled only from JSON.
 */
package torvetra;

/**
 * Reply of frame: the newest version of a package and whether the update is forced (status 1).
 */
public class FrameResponse {
    private CommonHead head;
    private FrameBody body;

    public CommonHead getHead() {
        return head;
    }

    public FrameBody getBody() {
        return body;
    }

    public class FrameBody {
        private String update_msg;
        private String url;
        private String version_name;
        /**
         * An int, so a missing key reads as 0, which does not mean forced.
         */
        private int status;

        public String getUpdate_msg() {
            return update_msg;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion_name() {
            return version_name;
        }

        public int getStatus() {
            return status;
        }
    }
}
