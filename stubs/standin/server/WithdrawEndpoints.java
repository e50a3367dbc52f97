// Part of the stand-in for the app's server (see ApiServer), which can't be had here.
package standin.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in server endpoints of the withdrawal screen: the member's cash account, withdrawal
 * applications and their records, and binding a mobile. A member's balance is "cashAmount" in its
 * profile map (0 when not set); applications take it down and are kept under "withdrawals".
 */
final class WithdrawEndpoints {
    static final int PAGE_SIZE = 10;

    private WithdrawEndpoints() {
    }

    static void register(ApiServer server) {
        server.on("anchor-cash/account-info", call -> {
            Map<String, Object> member = server.signedIn(call);
            return Map.of("amount", balance(member).toPlainString(),
                    "account", member.getOrDefault("alipay", ""),
                    "realName", member.getOrDefault("realName", ""));
        });
        server.on("anchor-cash/apply", call -> {
            Map<String, Object> member = server.signedIn(call);
            server.checkCode((String) member.get("mobile"), call.param("code"));
            BigDecimal amount = new BigDecimal(String.valueOf(call.param("amount")));
            if (amount.signum() <= 0 || amount.remainder(BigDecimal.valueOf(50)).signum() != 0) {
                throw new ApiServer.Failure(400, "提现金额须为50的整数倍");
            }
            if (amount.compareTo(balance(member)) > 0) {
                throw new ApiServer.Failure(400, "可提现余额不足");
            }
            String alipay = call.param("alipay");
            String realName = call.param("realName");
            if (alipay == null || alipay.isEmpty() || realName == null || realName.isEmpty()) {
                throw new ApiServer.Failure(400, "请填写支付宝账号和姓名");
            }
            member.put("cashAmount", balance(member).subtract(amount).toPlainString());
            member.put("alipay", alipay);
            member.put("realName", realName);
            withdrawals(member).add(Map.of("amount", amount.toPlainString(), "alipay", alipay,
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                    "statusDesc", "审核中"));
            return null;
        });
        server.on("anchor-cash/page-query", call -> {
            List<Map<String, String>> records = new ArrayList<>(withdrawals(server.signedIn(call)));
            if ("1".equals(call.param("descType"))) {
                Collections.reverse(records);
            }
            return ApiServer.page(records, call.param("pageIndex"), PAGE_SIZE);
        });
        server.on("member/bind-mobile", call -> {
            Map<String, Object> member = server.signedIn(call);
            String mobile = call.param("mobile");
            server.checkCode(mobile, call.param("code"));
            member.put("mobile", mobile);
            return null;
        });
    }

    private static BigDecimal balance(Map<String, Object> member) {
        return new BigDecimal(String.valueOf(member.getOrDefault("cashAmount", "0")));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> withdrawals(Map<String, Object> member) {
        return (List<Map<String, String>>) member.computeIfAbsent("withdrawals", k -> new CopyOnWriteArrayList<>());
    }
}
