// Part of the stand-in for the app's server (see ApiServer), which can't be had here.
package standin.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in server endpoints of the chat input and the chat report: the talk repository (shipped
 * phrases in groups), the dictionary of report types, and reports, kept under "reports" in the
 * reporting member's profile map.
 */
final class ChatEndpoints {
    static final List<Map<String, Object>> TALK_REPOSITORY = List.of(
            group("打招呼", "你好呀，很高兴认识你", "在忙什么呢？"),
            group("兴趣爱好", "平时喜欢做什么？", "最近有看什么好电影吗？"),
            group("约会", "周末有空一起喝杯咖啡吗？"));
    static final List<Map<String, Object>> REPORT_TYPES = List.of(
            label("1", "色情低俗"), label("2", "广告骚扰"), label("3", "欺诈骗钱"), label("4", "其他"));

    private ChatEndpoints() {
    }

    static void register(ApiServer server) {
        server.on("im/talkRepository", call -> TALK_REPOSITORY);
        server.dicts.put("reportType", REPORT_TYPES);
        server.on("member-report", call -> {
            Map<String, Object> member = server.signedIn(call);
            String reported = call.param("memberId");
            String type = call.param("reportType");
            if (reported == null || reported.isEmpty() || type == null || type.isEmpty()) {
                throw new ApiServer.Failure(400, "请选择举报类型");
            }
            reports(member).add(Map.of("memberId", reported, "reportType", type));
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> reports(Map<String, Object> member) {
        return (List<Map<String, String>>) member.computeIfAbsent("reports", k -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, Object> group(String title, String... phrases) {
        return Map.of("title", title, "contentArray",
                java.util.Arrays.stream(phrases).map(p -> Map.of("content", p)).toList());
    }

    private static Map<String, Object> label(String id, String name) {
        return Map.of("id", id, "name", name, "type", "reportType");
    }
}
