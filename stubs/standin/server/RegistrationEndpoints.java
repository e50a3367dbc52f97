// Part of the stand-in for the app's server (see ApiServer), which can't be had here.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's registration step: the dictionary entries by type
 * (system-dict/type, with the shipped "visualizeLabel" labels) and member/register-personal, which
 * completes the signed-in member's profile with the chosen gender, nickname and labels.
 */
public final class RegistrationEndpoints {
    private static final String[][] VISUALIZE_LABELS = {
            {"1", "阳光", "#F5A623"}, {"2", "温柔", "#FF5A7E"}, {"3", "幽默", "#7ED321"},
            {"4", "文艺", "#9013FE"}, {"5", "运动", "#4A90E2"}, {"6", "可爱", "#F8A5C2"},
            {"7", "成熟", "#8B572A"}, {"8", "高冷", "#50E3C2"}};

    private RegistrationEndpoints() {
    }

    public static void register(ApiServer server) {
        List<Map<String, Object>> labels = new ArrayList<>();
        for (String[] row : VISUALIZE_LABELS) {
            Map<String, Object> label = new LinkedHashMap<>();
            label.put("id", row[0]);
            label.put("name", row[1]);
            label.put("color", row[2]);
            label.put("type", "visualizeLabel");
            label.put("orderId", row[0]);
            labels.add(label);
        }
        server.dicts.put("visualizeLabel", labels);

        server.on("system-dict/type", call -> {
            List<Map<String, Object>> entries = server.dicts.get(call.param("type"));
            if (entries == null) {
                throw new ApiServer.Failure(400, "没有此类型");
            }
            return entries;
        });

        server.on("member/register-personal", call -> {
            Map<String, Object> member = server.signedIn(call);
            String sex = call.param("sex");
            if (!"1".equals(sex) && !"2".equals(sex)) {
                throw new ApiServer.Failure(400, "请选择性别");
            }
            member.put("sex", sex);
            String nickname = call.param("nickname");
            if (nickname != null && !nickname.isEmpty()) {
                member.put("nickname", nickname);
            }
            member.put("visualizeLabel", String.valueOf(call.param("visualizeLabel")));
            member.put("type", "1");
            return member;
        });
    }
}
