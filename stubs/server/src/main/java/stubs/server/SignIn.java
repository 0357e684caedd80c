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
 * `reg` answers a user with a new token for that number and code, else "000004".
 */
class SignIn {

    static void register(BackendServer server) {
        Map<String, String> codes = server.state("sms_codes", new ConcurrentHashMap<String, String>());
        Map<String, String> godinIds = server.state("godin_ids", new ConcurrentHashMap<String, String>());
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
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            String imei = request.param("imei");
            return BackendServer.Response.ok(BackendServer.Response.map(
                    "godin_id", godinIds.computeIfAbsent(phone, p -> UUID.randomUUID().toString()),
                    "token", server.issueToken(phone),
                    "create_time", format.format(new Date(now)),
                    "expiration", format.format(new Date(now + TimeUnit.DAYS.toMillis(30))),
                    "imei", imei == null ? "" : imei));
        });
    }
}
