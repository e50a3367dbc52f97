// Part of the stand-in for the app's server (see ApiServer), which can't be had here.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in server endpoints of the settings screens: the signed-in member's blacklist by page (the
 * "blacklist" set HomeEndpoints keeps), account deletion, the online mood (dictionary
 * "onlineMood") and feedback (kept under "feedbacks").
 */
final class SettingsEndpoints {
    static final int BLACKLIST_PAGE = 10;
    static final String[][] MOODS = {{"1", "想聊天", "#FF5A7E"}, {"2", "忙碌中", "#F5A623"},
            {"3", "求安慰", "#4A90E2"}, {"4", "勿扰", "#999999"}};

    private SettingsEndpoints() {
    }

    static void register(ApiServer server) {
        List<Map<String, Object>> moods = new ArrayList<>();
        for (String[] m : MOODS) {
            moods.add(Map.of("id", m[0], "name", m[1], "color", m[2], "type", "onlineMood", "orderId", m[0]));
        }
        server.dicts.put("onlineMood", moods);
        server.on("blacklist/page-query", call -> {
            List<String> ids = new ArrayList<>(new TreeSet<>(HomeEndpoints.set(server.signedIn(call), "blacklist")));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : ApiServer.page(ids, call.param("pageIndex"), BLACKLIST_PAGE)) {
                Map<String, Object> m = HomeEndpoints.member(server, id);
                rows.add(Map.of("blackMemberId", id, "nickname", m.get("nickname"), "photo", m.getOrDefault("photo", "")));
            }
            return rows;
        });
        server.on("member/accountDelete", call -> {
            Map<String, Object> member = server.signedIn(call);
            server.members.remove(member.get("id"));
            server.tokens.values().remove(member.get("id"));
            return null;
        });
        server.on("member/onlineMood", call -> {
            Map<String, Object> member = server.signedIn(call);
            String mood = call.param("onlineMood");
            if (moods.stream().noneMatch(m -> m.get("id").equals(mood))) {
                throw new ApiServer.Failure(400, "没有此状态");
            }
            member.put("onlineMood", mood);
            return null;
        });
        server.on("memberFeedback", call -> {
            Map<String, Object> member = server.signedIn(call);
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiServer.Failure(400, "请输入反馈内容");
            }
            ((List<String>) member.computeIfAbsent("feedbacks", k -> new CopyOnWriteArrayList<String>())).add(content);
            return null;
        });
    }
}
