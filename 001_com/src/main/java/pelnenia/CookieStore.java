package pelnenia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final HashMap<String, List<Cookie>> cookies = new HashMap<>();

    public void clear() {
        cookies.clear();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        List<Cookie> cookies = this.cookies.get(httpUrl.host());
        return cookies == null ? new ArrayList<Cookie>() : cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
        this.cookies.put(httpUrl.host(), cookies);
    }
}
