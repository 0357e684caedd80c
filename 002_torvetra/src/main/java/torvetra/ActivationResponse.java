/*
 * Holds an activation reply as a head plus an ActivationBody, which carries an activate flag, a
 * count of remaining days and a valid-time string, each set and read through plain accessors.
 */
package torvetra;

public class ActivationResponse {

    private CommonHead head;
    private ActivationBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public ActivationBody getBody() {
        return body;
    }

    public void setBody(ActivationBody body) {
        this.body = body;
    }

    /**
     * Returns Object's default class-name-and-hash text, so logging this response shows no head or
     * body values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * This is an inner, non-static class, so code outside an ActivationResponse instance must
     * create it with outer.new ActivationBody(); its toString also gives only the default
     * class-and-hash text.
     */
    public class ActivationBody {
        /**
         * Package-private fields, so classes in torvetra can reach them without the getters. The
         * ints read as 0 when unset.
         */
        int activate;
        int remain_days;
        String valid_time;

        public int getRemain_days() {
            return remain_days;
        }

        public void setRemain_days(int remain_days) {
            this.remain_days = remain_days;
        }

        public String getValid_time() {
            return valid_time;
        }

        public void setValid_time(String valid_time) {
            this.valid_time = valid_time;
        }

        public int getActivate() {
            return activate;
        }

        public void setActivate(int activate) {
            this.activate = activate;

        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
