// Part of the stand-in for the app's server (see ApiServer), which can't be had here.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The stand-in server's sign-in: login by mobile and SMS code (member/login), the
 * one-key login with a carrier's token (member/quickLogin, ApiServer.carrierTokens) and the
 * agreement pages. A mobile signing in for the first time becomes a new member of type "0"
 * (no profile yet).
 */
public final class LoginEndpoints {
    private LoginEndpoints() {
    }

    public static void register(ApiServer server) {
        server.on("member/login", call -> {
            String mobile = call.param("mobile");
            server.checkCode(mobile, call.param("code"));
            return StartEndpoints.session(member(server, mobile));
        });
        server.on("member/quickLogin", call -> {
            // A carrier's token is good for one login.
            String mobile = server.carrierTokens.remove(String.valueOf(call.param("token")));
            if (mobile == null) {
                throw new ApiServer.Failure(400, "一键登录失败，请使用手机号登录");
            }
            return StartEndpoints.session(member(server, mobile));
        });
        server.on("agreement", call -> {
            String title = "privacy".equals(call.param("type")) ? "隐私协议" : "用户协议";
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>使用本应用即表示您同意本协议。</p></body></html>";
            return new ApiServer.Page(html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The member with this mobile, or a new one. */
    private static Map<String, Object> member(ApiServer server, String mobile) {
        for (Map<String, Object> member : server.members.values()) {
            if (mobile.equals(member.get("mobile"))) {
                return member;
            }
        }
        Map<String, Object> member = server.register(mobile);
        member.put("type", "0");
        return member;
    }
}
