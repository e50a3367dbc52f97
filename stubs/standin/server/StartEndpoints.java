// Part of the stand-in for the app's server (see ApiServer), which can't be had here.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's endpoints for the app's start: the device login, the version check, the
 * phone binding by SMS code and the paid entry (price list, orders and their status). Pay orders
 * stay unpaid; only a test's own call may mark one paid (ApiServer.orders).
 */
public final class StartEndpoints {
    private StartEndpoints() {
    }

    public static void register(ApiServer server) {
        // Devices (their macId header) to member ids.
        Map<String, String> devices = new ConcurrentHashMap<>();
        // Released versions by app key (appId + "_" + market): the shipped release of this app.
        Map<String, Map<String, Object>> releases = new ConcurrentHashMap<>();
        releases.put("com.lsns.lian_lian_official", release("com.lsns.lian_lian_official", "1", "1"));
        // The exchange (price) lists by type; type "4" is the paid entry.
        Map<String, List<Map<String, Object>>> exchanges = new ConcurrentHashMap<>();
        exchanges.put("4", List.of(exchange("401", "38")));

        server.on("member/deviceRegister", call -> {
            String mac = String.valueOf(call.header("macId"));
            String id = devices.get(mac);
            Map<String, Object> member = id == null ? null : server.members.get(id);
            if (member == null) {
                member = server.register("");
                member.put("ticket", "0");
                member.put("todayRegister", "1");
                devices.put(mac, (String) member.get("id"));
            }
            return session(member);
        });
        server.on("app/version", call -> releases.get(call.header("appId") + "_" + call.header("market")));
        // The same binding as member/bind-mobile (WithdrawEndpoints, registered before).
        server.on("member/fruitBindMobile", server.endpoint("member/bind-mobile"));
        server.on("pay-order/exchange-list", call -> {
            List<Map<String, Object>> list = exchanges.get(String.valueOf(call.param("type")));
            return list == null ? new ArrayList<>() : list;
        });
        server.on("pay-order/alipay-generate", call -> {
            Map<String, Object> order = order(server, call, exchanges, "alipay");
            return "out_trade_no=" + order.get("orderNo") + "&total_amount=" + order.get("money");
        });
        server.on("pay-order/wxH5Pay-generate", call -> {
            Map<String, Object> order = order(server, call, exchanges, "wxH5");
            Map<String, Object> datas = new LinkedHashMap<>();
            datas.put("orderNo", order.get("orderNo"));
            datas.put("mwebUrl", "http://" + call.header("Host") + "/pay-order/h5-page?orderNo=" + order.get("orderNo"));
            return datas;
        });
        // The H5 pay page of an order: the order as it stands.
        server.on("pay-order/h5-page", call -> server.orders.get(String.valueOf(call.param("orderNo"))));
        server.on("pay-order/queryOrderInfo", call -> {
            Map<String, Object> order = server.orders.get(String.valueOf(call.param("orderNo")));
            Map<String, Object> datas = new LinkedHashMap<>();
            // "4": no such order.
            datas.put("status", order == null ? "4" : order.get("status"));
            return datas;
        });
    }

    /** A login's answer: the member's session and profile as the app stores them. */
    public static Map<String, Object> session(Map<String, Object> member) {
        Map<String, Object> datas = new LinkedHashMap<>();
        for (String key : new String[]{"token", "id", "mobile", "nickname", "nicknameWomen", "sex", "sig",
                "type", "photo", "isVip", "wealth", "todayRegister", "ticket"}) {
            datas.put(key, member.getOrDefault(key, ""));
        }
        return datas;
    }

    private static Map<String, Object> order(ApiServer server, ApiServer.Call call,
                                             Map<String, List<Map<String, Object>>> exchanges, String way) {
        Map<String, Object> member = server.signedIn(call);
        String exchangeId = call.param("exchangeId");
        Map<String, Object> exchange = null;
        for (List<Map<String, Object>> list : exchanges.values()) {
            for (Map<String, Object> item : list) {
                if (item.get("id").equals(exchangeId)) {
                    exchange = item;
                }
            }
        }
        if (exchange == null) {
            throw new ApiServer.Failure(400, "兑换项不存在");
        }
        Map<String, Object> order = new ConcurrentHashMap<>();
        order.put("orderNo", String.valueOf(System.nanoTime()));
        order.put("memberId", member.get("id"));
        order.put("exchangeId", exchangeId);
        order.put("money", exchange.get("money"));
        order.put("way", way);
        order.put("status", "0");
        server.orders.put((String) order.get("orderNo"), order);
        return order;
    }

    private static Map<String, Object> release(String version, String versionCode, String isVerify) {
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("version", version);
        release.put("versionCode", versionCode);
        release.put("isVerify", isVerify);
        return release;
    }

    private static Map<String, Object> exchange(String id, String money) {
        Map<String, Object> exchange = new LinkedHashMap<>();
        exchange.put("id", id);
        exchange.put("money", money);
        return exchange;
    }
}
