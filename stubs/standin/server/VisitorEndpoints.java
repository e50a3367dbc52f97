// Part of the stand-in for the app's server (see ApiServer), which can't be had here.
package standin.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in server endpoints of the visit log. A member's visitors are kept newest first, by the
 * member's id, one entry per visitor (a new visit replaces the older one). Showing a
 * member's detail records a visit by the signed-in member. A log starts with shipped visits by
 * the shipped members: three today, three yesterday, the rest on earlier days.
 */
final class VisitorEndpoints {
    static final int PAGE_SIZE = 10;

    private VisitorEndpoints() {
    }

    static void register(ApiServer server) {
        Map<String, List<Map<String, Object>>> logs = new ConcurrentHashMap<>();
        ApiServer.Endpoint detail = server.endpoint("member/show-detail");
        server.on("member/show-detail", call -> {
            Object answer = detail.answer(call);
            String me = server.signedIn(call).get("id").toString();
            String target = call.param("targetId");
            if (target != null && !target.equals(me)) {
                List<Map<String, Object>> log = log(logs, target);
                log.removeIf(v -> v.get("memberId").equals(me));
                log.add(0, Map.of("memberId", me, "at", LocalDateTime.now()));
            }
            return answer;
        });
        server.on("memberVisitLog/visitorStatic", call -> {
            List<Map<String, Object>> log = log(logs, server.signedIn(call).get("id").toString());
            LocalDate today = LocalDate.now();
            return Map.of("todayCount", String.valueOf(count(log, today)),
                    "yesterdayCount", String.valueOf(count(log, today.minusDays(1))),
                    "totalCount", String.valueOf(log.size()));
        });
        server.on("memberVisitLog/pageQuery", call -> {
            List<Map<String, Object>> log = log(logs, server.signedIn(call).get("id").toString());
            List<Map<String, String>> page = new ArrayList<>();
            for (Map<String, Object> v : ApiServer.page(log, call.param("pageIndex"), PAGE_SIZE)) {
                Map<String, Object> visitor = server.members.get(v.get("memberId").toString());
                page.add(Map.of("memberId", visitor.get("id").toString(), "nickname", visitor.get("nickname").toString(),
                        "photo", String.valueOf(visitor.getOrDefault("photo", "")),
                        "visitTime", ((LocalDateTime) v.get("at")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
            }
            return page;
        });
    }

    private static List<Map<String, Object>> log(Map<String, List<Map<String, Object>>> logs, String member) {
        return logs.computeIfAbsent(member, k -> {
            List<Map<String, Object>> log = new CopyOnWriteArrayList<>();
            LocalDateTime now = LocalDateTime.now();
            for (int i = 0; i < HomeEndpoints.NAMES.length; i++) {
                String id = String.valueOf(20001 + i);
                if (!id.equals(member)) {
                    log.add(Map.of("memberId", id, "at", now.minusDays(i < 3 ? 0 : i < 6 ? 1 : i - 4)));
                }
            }
            return log;
        });
    }

    private static long count(List<Map<String, Object>> log, LocalDate day) {
        return log.stream().filter(v -> ((LocalDateTime) v.get("at")).toLocalDate().equals(day)).count();
    }
}
