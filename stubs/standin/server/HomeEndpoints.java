// Part of the stand-in for the app's server (see ApiServer), which can't be had here.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server endpoints of the home list and the member profile: banners, recommended members
 * by page, hellos, call requests (a member's and an anchor's), the daily tasks, member details
 * (the shipped members below, kept in ApiServer.members), favourites and blacklists (sets in the
 * signed-in member's map), and a member's photos and videos by page. Media are names on the
 * server ("media/..."), which ApiServer answers as its own addresses and serves.
 */
final class HomeEndpoints {
    static final int MEMBER_PAGE = 10;
    static final int VIDEO_PAGE = 4;
    static final String[] NAMES = {"小雨", "晴天", "阿月", "木子", "糖糖", "阿杰", "小鹿", "七七",
            "南风", "一一", "可乐", "安然", "星星", "橙子"};

    private HomeEndpoints() {
    }

    static void register(ApiServer server) {
        for (int i = 0; i < NAMES.length; i++) {
            int photos = i == 0 ? 7 : i == 1 ? 3 : i == 2 ? 0 : 1;
            int videos = i == 0 ? 6 : i == 1 ? 2 : i == 2 ? 0 : 1;
            Map<String, Object> m = shipped(String.valueOf(20001 + i), NAMES[i], i % 3 == 1 ? "0" : "4", photos, videos);
            server.members.put((String) m.get("id"), m);
        }
        server.on("banner/all", call -> List.of(
                Map.of("imgUrl", "media/banner1.jpg", "linkUrl", "http://" + call.header("Host") + "/h5/welcome"),
                Map.of("imgUrl", "media/banner2.jpg", "linkUrl", "")));
        server.on("anchors/fruitPageQuery", call -> {
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> m : ApiServer.page(shippedMembers(server), call.param("pageIndex"), MEMBER_PAGE)) {
                page.add(Map.of("memberId", m.get("id"), "status", m.get("status"), "photo", m.get("photo"),
                        "nickname", m.get("nickname")));
            }
            return page;
        });
        server.on("member/sayHello", call -> {
            set(server.signedIn(call), "hellos").add(member(server, call.param("anchorIdList")).get("id").toString());
            return null;
        });
        server.on("live/apply-chat", call -> {
            Map<String, Object> other = member(server, call.param("anchorId"));
            if (!"4".equals(other.get("status"))) {
                throw new ApiServer.Failure(400, "对方当前不方便通话");
            }
            return applyChat(server.signedIn(call), other);
        });
        // An anchor calls a member.
        server.on("live/anchor-apply-chat", call -> applyChat(server.signedIn(call), member(server, call.param("memberId"))));
        // The daily tasks, each done once the member's own sets show it.
        server.on("member/pageQueryTask", call -> {
            Map<String, Object> me = server.signedIn(call);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (String[] task : new String[][]{{"hellos", "打招呼"}, {"calls", "视频通话"}, {"favorites", "关注"}}) {
                tasks.add(Map.of("id", task[0], "name", task[1], "finished", !set(me, task[0]).isEmpty()));
            }
            return ApiServer.page(tasks, call.param("pageIndex"), MEMBER_PAGE);
        });
        ApiServer.Endpoint ownDetail = server.endpoint("member/show-detail");
        server.on("member/show-detail", call -> {
            server.signedIn(call);
            Map<String, Object> member = member(server, call.param("targetId"));
            return member.containsKey("photoVOList") ? member : ownDetail.answer(call);
        });
        server.on("member-favorite/check", call ->
                set(server.signedIn(call), "favorites").contains(call.param("anchorId")) ? "1" : "0");
        server.on("member-favorite/set", call -> {
            Set<String> favorites = set(server.signedIn(call), "favorites");
            String id = member(server, call.param("anchorId")).get("id").toString();
            if ("1".equals(call.param("op"))) {
                favorites.add(id);
            } else {
                favorites.remove(id);
            }
            return null;
        });
        server.on("blacklist/has-black", call ->
                set(server.signedIn(call), "blacklist").contains(call.param("blackMemberId")) ? "1" : "0");
        server.on("blacklist", call -> {
            set(server.signedIn(call), "blacklist").add(member(server, call.param("blackMemberId")).get("id").toString());
            return null;
        });
        server.on("blacklist/remove", call -> {
            if (!set(server.signedIn(call), "blacklist").remove(call.param("blackId"))) {
                throw new ApiServer.Failure(400, "对方不在黑名单中");
            }
            return null;
        });
        server.on("member-video/page-query", call -> ApiServer.page(media(server, call, "videoDetailVOList"), call.param("pageIndex"), VIDEO_PAGE));
        server.on("member-photo/page-query", call -> ApiServer.page(media(server, call, "photoVOList"), call.param("pageIndex"), MEMBER_PAGE));
    }

    /** The set under key in a member's map, made empty on first use. */
    @SuppressWarnings("unchecked")
    static Set<String> set(Map<String, Object> member, String key) {
        return (Set<String>) member.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    /** A call from me to other, unless other has blacklisted me. */
    private static Object applyChat(Map<String, Object> me, Map<String, Object> other) {
        if (set(other, "blacklist").contains(me.get("id").toString())) {
            throw new ApiServer.Failure(400, "对方已将你拉黑");
        }
        set(me, "calls").add(other.get("id").toString());
        return null;
    }

    static Map<String, Object> member(ApiServer server, String id) {
        Map<String, Object> m = id == null ? null : server.members.get(id);
        if (m == null) {
            throw new ApiServer.Failure(404, "用户不存在");
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> media(ApiServer server, ApiServer.Call call, String key) {
        String id = call.param("memberId");
        Map<String, Object> m = id == null ? server.signedIn(call) : member(server, id);
        return (List<Object>) m.getOrDefault(key, m.getOrDefault(key.startsWith("photo") ? "photos" : "videos", List.of()));
    }

    private static List<Map<String, Object>> shippedMembers(ApiServer server) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            list.add(server.members.get(String.valueOf(20001 + i)));
        }
        return list;
    }

    private static Map<String, Object> shipped(String id, String nickname, String status, int photos, int videos) {
        Map<String, Object> m = new ConcurrentHashMap<>();
        m.put("id", id);
        m.put("nickname", nickname);
        m.put("status", status);
        m.put("photo", "media/" + id + "/avatar.jpg");
        m.put("age", String.valueOf(20 + Integer.parseInt(id) % 9));
        m.put("city", "杭州");
        m.put("height", String.valueOf(160 + Integer.parseInt(id) % 12));
        m.put("signature", "你好，我是" + nickname);
        m.put("lastOnLineTimeDesc", "3小时前在线");
        m.put("onlineMoodV", "4".equals(status) ? List.of(Map.of("id", "1", "name", "想聊天")) : List.of());
        m.put("educationV", "20002".equals(id) ? List.of() : List.of(Map.of("name", "本科")));
        if ("20001".equals(id)) {
            m.put("voiceSignature", "media/" + id + "/voice.mp3");
            m.put("voiceSignatureDuration", "8");
        }
        List<Map<String, Object>> photoList = new ArrayList<>();
        for (int i = 1; i <= photos; i++) {
            photoList.add(new LinkedHashMap<>(Map.of("id", id + "-p" + i, "memberId", id, "photoPath", "media/" + id + "/p" + i + ".jpg")));
        }
        m.put("photoVOList", photoList);
        List<Map<String, Object>> videoList = new ArrayList<>();
        for (int i = 1; i <= videos; i++) {
            videoList.add(new LinkedHashMap<>(Map.of("id", id + "-v" + i, "memberId", id,
                    "videoPath", "media/" + id + "/v" + i + ".mp4", "videoFirstPhotoUrl", "media/" + id + "/v" + i + ".jpg")));
        }
        m.put("videoDetailVOList", videoList);
        return m;
    }
}
