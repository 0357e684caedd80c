/*
 * Holds a head and a list of GuidanceImage entries. Each entry has five photo strings, a position,
 * a username, and five more strings named after the same photos with a _local suffix. Setters fill
 * each field, and toString prints the head with every entry.
 */
package torvetra;

import java.util.ArrayList;

public class GuidanceImagesResponse {

    private CommonHead head;
    /**
     * The body here is a list rather than a single object. It stays null until setBody is called,
     * and setBody keeps the given list itself.
     */
    private ArrayList<GuidanceImage> body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public ArrayList<GuidanceImage> getBody() {
        return body;
    }

    public void setBody(ArrayList<GuidanceImage> body) {
        this.body = body;
    }

    /**
     * The list prints through ArrayList's own toString. For example, one image with photo_one "p"
     * and every other field null gives GetGuidanceImagesResponseBean{head=...,
     * body=[Body{photo_five='null', photo_four='null', photo_one='p', ...}]}.
     */
    @Override
    public String toString() {
        return "GetGuidanceImagesResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    /**
     * This is a static nested class, unlike the inner bodies of the other responses, so new
     * GuidanceImage() works without an enclosing response instance.
     */
    public static class GuidanceImage {
        /**
         * The photo fields are declared in the order five, four, one, three, two, and toString
         * follows that order rather than numeric order.
         */
        private String photo_five;
        private String photo_four;
        private String photo_one;
        private String photo_three;
        private String photo_two;
        private String position;
        private String username;
        /**
         * Each _local field has its own getter and setter, separate from the matching photo field,
         * so setting one leaves the other unchanged.
         */
        private String photo_five_local;
        private String photo_four_local;
        private String photo_one_local;
        private String photo_three_local;
        private String photo_two_local;

        public String getPhoto_five() {
            return photo_five;
        }

        public void setPhoto_five(String photo_five) {
            this.photo_five = photo_five;
        }

        public String getPhoto_four() {
            return photo_four;
        }

        public void setPhoto_four(String photo_four) {
            this.photo_four = photo_four;
        }

        public String getPhoto_one() {
            return photo_one;
        }

        public void setPhoto_one(String photo_one) {
            this.photo_one = photo_one;
        }

        public String getPhoto_three() {
            return photo_three;
        }

        public void setPhoto_three(String photo_three) {
            this.photo_three = photo_three;
        }

        public String getPhoto_two() {
            return photo_two;
        }

        public void setPhoto_two(String photo_two) {
            this.photo_two = photo_two;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhoto_five_local() {
            return photo_five_local;
        }

        public void setPhoto_five_local(String photo_five_local) {
            this.photo_five_local = photo_five_local;
        }

        public String getPhoto_four_local() {
            return photo_four_local;
        }

        public void setPhoto_four_local(String photo_four_local) {
            this.photo_four_local = photo_four_local;
        }

        public String getPhoto_one_local() {
            return photo_one_local;
        }

        public void setPhoto_one_local(String photo_one_local) {
            this.photo_one_local = photo_one_local;
        }

        public String getPhoto_three_local() {
            return photo_three_local;
        }

        public void setPhoto_three_local(String photo_three_local) {
            this.photo_three_local = photo_three_local;
        }

        public String getPhoto_two_local() {
            return photo_two_local;
        }

        public void setPhoto_two_local(String photo_two_local) {
            this.photo_two_local = photo_two_local;
        }

        @Override
        public String toString() {
            // Quotes every field, so nulls print as 'null'. The five photo fields come first, then
            // position and username, then the five _local fields in the same
            // five-four-one-three-two order.
            return "Body{" +
                    "photo_five='" + photo_five + '\'' +
                    ", photo_four='" + photo_four + '\'' +
                    ", photo_one='" + photo_one + '\'' +
                    ", photo_three='" + photo_three + '\'' +
                    ", photo_two='" + photo_two + '\'' +
                    ", position='" + position + '\'' +
                    ", username='" + username + '\'' +
                    ", photo_five_local='" + photo_five_local + '\'' +
                    ", photo_four_local='" + photo_four_local + '\'' +
                    ", photo_one_local='" + photo_one_local + '\'' +
                    ", photo_three_local='" + photo_three_local + '\'' +
                    ", photo_two_local='" + photo_two_local + '\'' +
                    '}';
        }
    }
}
