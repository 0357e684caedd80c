/*
 * In-memory OkHttp cookie jar keyed by request host. Every method is synchronized, so one instance
 * can serve concurrent calls. Cookies last only as long as the process.
 */
package pelnenia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final HashMap<String, List<Cookie>> cookies = new HashMap<>();

    public synchronized void clear() {
        cookies.clear();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
        // An unknown host gets an empty list, so OkHttp never receives null.
        List<Cookie> cookies = this.cookies.get(httpUrl.host());
        return cookies == null ? new ArrayList<Cookie>() : cookies;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
        // A new cookie replaces the stored one of the same name, domain and path; the rest stay.
        List<Cookie> kept = new ArrayList<>(cookies);
        for (Cookie old : loadForRequest(httpUrl)) {
            boolean replaced = false;
            for (Cookie cookie : cookies) {
                replaced |= cookie.name().equals(old.name()) && cookie.domain().equals(old.domain()) && cookie.path().equals(old.path());
            }
            if (!replaced) {
                kept.add(old);
            }
        }
        // Example: stored a=1 and b=2, and the response sets a=3 with the same domain and path.
        // The stored list becomes a=3, b=2.
        this.cookies.put(httpUrl.host(), kept);
    }
}
