/*
 * Codes, passwords and godin_ids sit in shared state, and HostApi's check reads godin_ids. reg
 * uses a code up but keeps it as the password. A number keeps one godin_id, while each reg or
 * token call issues a fresh token. token is a login path, so BackendServer skips its token check.
 */
package stubs.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Backend stand-in, sign-in: `sms` issues a 6-digit code for phone_num (printed on the console),
 * `reg` answers a user with a new token for that number and code, else "000004" (the code stays the
 * number's password); `token` answers the user with a new token for "Authorization: Basic
 * base64(number:password)", else HTTP 401.
 */
class SignIn {

    static void register(BackendServer server) {
        Map<String, String> codes = server.state("sms_codes", new ConcurrentHashMap<String, String>());
        Map<String, String> godinIds = server.state("godin_ids", new ConcurrentHashMap<String, String>());
        Map<String, String> passwords = server.state("passwords", new ConcurrentHashMap<String, String>());
        SecureRandom random = new SecureRandom();

        server.on("sms", request -> {
            String phone = request.param("phone_num");
            if (phone == null || !phone.matches("\\d{11}")) {
                return BackendServer.Response.fail("000003", "手机号不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("sms code for " + phone + ": " + code);
            return BackendServer.Response.ok(null);
        });

        server.on("reg", request -> {
            String phone = request.param("phone_num");
            String code = request.param("smsverifycode");
            if (phone == null || code == null || !codes.remove(phone, code)) {
                return BackendServer.Response.fail("000004", "验证码错误");
            }
            passwords.put(phone, code);
            return user(server, godinIds, phone, request.param("imei"));
        });

        server.onLogin("token", request -> {
            String phone = request.param("phone_num");
            String password = phone == null ? null : passwords.get(phone);
            if (password == null || !(phone + ":" + password).equals(request.basic())) {
                return BackendServer.Response.status(401, "wrong number or password");
            }
            return user(server, godinIds, phone, request.param("imei"));
        });
    }

    private static BackendServer.Response user(BackendServer server, Map<String, String> godinIds, String phone, String imei) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        return BackendServer.Response.ok(BackendServer.Response.map(
                "godin_id", godinIds.computeIfAbsent(phone, p -> UUID.randomUUID().toString()),
                "token", server.issueToken(phone),
                "create_time", format.format(new Date(now)),
                "expiration", format.format(new Date(now + TimeUnit.DAYS.toMillis(30))),
                "imei", imei == null ? "" : imei));
    }
}
