/*
 * Orders, payments, boxes and applies all live in the server's shared state maps, so HostApi's
 * vip_apps and any call that fills paid_orders act on the same objects. An order maps to a ware
 * value. buy_ware stores the raw ware_id, and allot stores package#vip_type. The box endpoints key
 * boxes by that value, so an allot order shares its box with get_ware for the same ware. The
 * buy_ware sign is the MD5 of the sorted map's toString, taken before order_number is added. apply
 * is synchronized so that two calls cannot both take the last of the APPLIES uses.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, billing and VIP boxes (plain: no payment is taken here).
 * Orders: `buy_ware` issues a WeChat prepay order for ware_id; every order stays unpaid until a
 * test's own call adds its number to state "paid_orders". `check_order` answers status 0 unpaid,
 * 1 paid; `mem_end` takes the report of an order that was not paid; `order_time` answers "000000"
 * for a paid order, else "000010"; `change` and `get_box` answer a paid order_number with its ware's
 * box, an unpaid one "000010", an unknown one "000012".
 * Boxes: a ware is a VIP app (state "vip_apps": package -> vip_type) with its vip_type, its box a file
 * made on first use; each ware has APPLIES applies. `get_ware` hands out the box (base64, md5_value
 * its MD5) and uses an apply; `allot` does the same and issues the container's order (allot_status
 * 0 when the package is no VIP app of that type or no apply is left); `apply_time` answers the
 * applies left of ware_id. `/vshare/wxpay/query`, the pay verification, always refuses.
 */
class Billing {

    static final int APPLIES = 3;
    private static final String UNPAID = "000010";
    private static final String NO_ORDER = "000012";

    static void register(BackendServer server) {
        Map<String, String> orders = server.state("orders", new ConcurrentHashMap<String, String>());
        Set<String> paid = server.state("paid_orders", ConcurrentHashMap.<String>newKeySet());
        Map<String, String> vipApps = server.state("vip_apps", new ConcurrentHashMap<String, String>());
        Map<String, byte[]> boxes = server.state("boxes", new ConcurrentHashMap<String, byte[]>());
        Map<String, Integer> applies = server.state("applies", new ConcurrentHashMap<String, Integer>());
        SecureRandom random = new SecureRandom();

        server.on("buy_ware", request -> {
            String order = hex(random, 12);
            orders.put(order, String.valueOf(request.param("ware_id")));
            Map<String, Object> body = new TreeMap<>(BackendServer.Response.map("appid", "wxstandin",
                    "noncestr", hex(random, 16), "we_package", "Sign=WXPay", "partnerid", "standin",
                    "prepayid", "wx" + hex(random, 14), "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            body.put("sign", md5(body.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase());
            body.put("order_number", order);
            return BackendServer.Response.ok(body);
        });
        server.on("check_order", request -> {
            String order = String.valueOf(request.param("order_number"));
            return !orders.containsKey(order) ? BackendServer.Response.fail(NO_ORDER, "订单不存在")
                    : BackendServer.Response.ok(BackendServer.Response.map("status", paid.contains(order) ? 1 : 0));
        });
        server.on("mem_end", request -> BackendServer.Response.ok(null));
        server.on("order_time", request -> paid.contains(String.valueOf(request.param("order")))
                ? BackendServer.Response.ok(null) : BackendServer.Response.fail(UNPAID, "会员已到期"));
        BackendServer.Endpoint box = request -> {
            String order = String.valueOf(request.param("order_number"));
            if (!orders.containsKey(order)) {
                return BackendServer.Response.fail(NO_ORDER, "订单不存在");
            }
            if (!paid.contains(order)) {
                return BackendServer.Response.fail(UNPAID, "订单未支付");
            }
            byte[] file = boxes.computeIfAbsent(orders.get(order), w -> bytes(random));
            return BackendServer.Response.ok(BackendServer.Response.map("order_number", order, "box",
                    Base64.getEncoder().encodeToString(file), "vip_file", Base64.getEncoder().encodeToString(file),
                    "check_value", md5(file)));
        };
        server.on("change", box);
        server.on("get_box", box);

        server.on("get_ware", request -> {
            String ware = ware(vipApps, request);
            Map<String, Object> info = ware == null ? null : apply(ware, applies, boxes, random);
            return ware == null ? BackendServer.Response.fail("000008", "不是VIP应用")
                    : info == null ? BackendServer.Response.fail("000009", "申请次数已用完")
                    : BackendServer.Response.ok(BackendServer.Response.map("info", info));
        });
        server.on("allot", request -> {
            String ware = ware(vipApps, request);
            Map<String, Object> info = ware == null ? null : apply(ware, applies, boxes, random);
            if (info == null) {
                return BackendServer.Response.ok(BackendServer.Response.map("allot_status", 0));
            }
            String order = hex(random, 12);
            orders.put(order, ware);
            info.put("order", order);
            info.put("status", 0);
            info.put("vip_type", Integer.parseInt(request.param("vip_type")));
            return BackendServer.Response.ok(BackendServer.Response.map("allot_status", 1, "info", info));
        });
        server.on("apply_time", request -> {
            int left = APPLIES - applies.getOrDefault(String.valueOf(request.param("ware_id")), 0);
            return BackendServer.Response.ok(BackendServer.Response.map("apply_time", left, "status", left > 0 ? 1 : 0));
        });

        server.onPath("/vshare/wxpay/query", request -> BackendServer.Response.fail("000014", "授权校验失败"));
    }

    /** The ware of the request's package_name and vip_type, or null when that is no VIP app. */
    private static String ware(Map<String, String> vipApps, BackendServer.Request request) {
        String vipType = request.param("vip_type");
        return vipType != null && vipType.equals(vipApps.get(String.valueOf(request.param("package_name"))))
                ? request.param("package_name") + "#" + vipType : null;
    }

    /** Uses an apply of the ware: its apply info with the box, or null when none is left. */
    private static synchronized Map<String, Object> apply(String ware, Map<String, Integer> applies,
                                                          Map<String, byte[]> boxes, SecureRandom random) {
        if (applies.getOrDefault(ware, 0) >= APPLIES) {
            return null;
        }
        applies.merge(ware, 1, Integer::sum);
        byte[] file = boxes.computeIfAbsent(ware, w -> bytes(random));
        return new TreeMap<>(BackendServer.Response.map("apply_id", hex(random, 8), "ware_id", ware,
                "box", Base64.getEncoder().encodeToString(file), "md5_value", md5(file)));
    }

    private static byte[] bytes(SecureRandom random) {
        byte[] file = new byte[256];
        random.nextBytes(file);
        return file;
    }

    private static String hex(SecureRandom random, int count) {
        byte[] b = new byte[count];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
