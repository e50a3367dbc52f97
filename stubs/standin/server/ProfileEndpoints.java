// Part of the stand-in for the app's server (see ApiServer), which can't be had here.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in's profile endpoints: the signed-in member's detail as member/update stored it
 * (with the age its birthday gives), the dictionary labels (shipped below), temporary storage
 * credentials, and the storage itself (uploads signed with those credentials are kept in memory
 * and served back by key). A new avatar or voice signature, and a released photo or video, waits
 * for review: only a test may approve it. A member deletes only their own photos and videos.
 */
public class ProfileEndpoints {
    /** The dictionary: type to its labels (id, name, color, type, orderId). */
    static final Map<String, List<Map<String, Object>>> DICT = new LinkedHashMap<>();

    static {
        dict("education", "", "高中及以下", "大专", "本科", "硕士", "博士");
        dict("occupation", "", "学生", "上班族", "自由职业", "个体经营", "教师", "医护", "工程师", "其他");
        dict("maritalStatus", "", "未婚", "离异", "丧偶");
        dict("income", "", "5千以下", "5千-1万", "1万-2万", "2万-5万", "5万以上");
        dict("housing", "", "已购房", "租房", "与父母同住", "单位宿舍");
        dict("hobby", "FF7A45,36CFC9,597EF7,F759AB,73D13D,FFC53D,9254DE,40A9FF",
                "旅行", "美食", "电影", "音乐", "健身", "阅读", "摄影", "游戏");
        dict("voiceSignatureTxtInfo", "", "你好呀，很高兴认识你，希望我们能成为无话不谈的朋友。",
                "我喜欢安静的午后，一杯咖啡，一本好书，还有一个懂我的人。",
                "周末最喜欢的事，就是和朋友一起去爬山，看山顶的日落。",
                "如果你也喜欢美食和旅行，那我们一定很聊得来。");
    }

    private final ApiServer server;
    private final SecureRandom random = new SecureRandom();
    /** Issued credentials: access key id to {secret, token}. */
    private final Map<String, String[]> credentials = new ConcurrentHashMap<>();
    /** Stored objects by key. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private ProfileEndpoints(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        ProfileEndpoints p = new ProfileEndpoints(server);
        server.dicts.putAll(DICT);
        server.on("sts-cert", p::stsCert);
        server.on("oss/upload", p::upload);
        server.on("oss/object", call -> {
            byte[] bytes = p.objects.get(String.valueOf(call.param("key")));
            if (bytes == null) {
                throw new ApiServer.Failure(404, "no such object");
            }
            return bytes;
        });
        server.on("member/show-detail", call -> {
            server.signedIn(call);
            Map<String, Object> member = server.members.get(String.valueOf(call.param("targetId")));
            if (member == null) {
                throw new ApiServer.Failure(404, "用户不存在");
            }
            return p.detail(member);
        });
        server.on("member/update", call -> p.update(server.signedIn(call), call.params));
        server.on("member-photo/release", call -> p.release(call, "photos", "photoPath"));
        server.on("member-video/release", call -> p.release(call, "videos", "videoPath"));
        server.on("member-photo/delete", call -> p.delete(call, "photos"));
        server.on("member-video/delete", call -> p.delete(call, "videos"));
    }

    /** Adds the uploaded key's photo or video (with a cover under media/) to the member's list under listKey, under review (isVerify "0"). */
    @SuppressWarnings("unchecked")
    private Object release(ApiServer.Call call, String listKey, String pathKey) {
        Map<String, Object> member = server.signedIn(call);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", Long.toHexString(random.nextLong()));
        item.put("memberId", member.get("id"));
        item.put(pathKey, url(call.param(pathKey)));
        item.put("isVerify", "0");
        if ("videos".equals(listKey)) {
            item.put("videoFirstPhotoUrl", "media/" + member.get("id") + "/" + item.get("id") + ".jpg");
        }
        item.put("createTime", String.valueOf(System.currentTimeMillis()));
        ((List<Object>) member.computeIfAbsent(listKey, k -> new ArrayList<>())).add(item);
        return null;
    }

    /** Removes the item with the given id from the member's own list; any other id is refused. */
    @SuppressWarnings("unchecked")
    private Object delete(ApiServer.Call call, String listKey) {
        List<Map<String, Object>> own = (List<Map<String, Object>>) server.signedIn(call).getOrDefault(listKey, new ArrayList<>());
        if (!own.removeIf(item -> String.valueOf(item.get("id")).equals(call.param("id")))) {
            throw new ApiServer.Failure(403, "只能删除自己的内容");
        }
        return null;
    }

    private static void dict(String type, String colors, String... names) {
        List<Map<String, Object>> labels = new ArrayList<>();
        String[] colorList = colors.split(",");
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> label = new LinkedHashMap<>();
            label.put("id", type + "-" + (i + 1));
            label.put("name", names[i]);
            label.put("color", i < colorList.length ? colorList[i] : "");
            label.put("type", type);
            label.put("orderId", String.valueOf(i + 1));
            labels.add(label);
        }
        DICT.put(type, labels);
    }

    private static Map<String, Object> label(String type, String id) {
        for (Map<String, Object> label : DICT.getOrDefault(type, new ArrayList<>())) {
            if (label.get("id").equals(id)) {
                return label;
            }
        }
        return null;
    }

    private Object stsCert(ApiServer.Call call) {
        server.signedIn(call);
        String keyId = "STS." + Long.toHexString(random.nextLong());
        String secret = Long.toHexString(random.nextLong());
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        credentials.put(keyId, new String[]{secret, token});
        Map<String, Object> cert = new LinkedHashMap<>();
        cert.put("accessKeyId", keyId);
        cert.put("accessKeySecret", secret);
        cert.put("securityToken", token);
        return cert;
    }

    /** Signature of an upload of key with secret, as the uploader makes it. */
    static String sign(String secret, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The string signed here is only the verb and the key, unlike Alibaba Cloud OSS's
            // header signature, which also covers Content-MD5, Content-Type, Date, the x-oss-
            // headers and a resource that names the bucket. A signature made that way therefore
            // does not match this one.
            return Base64.getEncoder().encodeToString(mac.doFinal(("PUT\n" + key).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object upload(ApiServer.Call call) {
        String key = call.param("key");
        String auth = String.valueOf(call.header("Authorization"));
        int colon = auth.lastIndexOf(':');
        String[] issued = auth.startsWith("OSS ") && colon > 4 ? credentials.get(auth.substring(4, colon)) : null;
        if (key == null || issued == null || !issued[1].equals(call.header("x-oss-security-token"))
                || !sign(issued[0], key).equals(auth.substring(colon + 1))) {
            throw new ApiServer.Failure(403, "上传凭证无效");
        }
        objects.put(key, call.body);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("key", key);
        answer.put("url", url(key));
        return answer;
    }

    /** The address of a stored key; a shipped media name stays as it is (ApiServer serves it). */
    private String url(Object key) {
        return key == null || key.toString().startsWith("media/") ? (String) key : server.url() + "oss/object?key=" + key;
    }

    private Object update(Map<String, Object> member, Map<String, String> params) {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = e.getValue();
            switch (e.getKey()) {
                case "photo":
                    member.put("pendingPhoto", value);
                    answer.put("photo", url(value));
                    answer.put("photoHasVerify", true);
                    break;
                case "voiceSignature":
                    member.put("pendingVoice", value);
                    member.put("pendingVoiceDuration", String.valueOf(params.get("voiceSignatureDuration")));
                    answer.put("voiceSignatureUrl", url(value));
                    answer.put("voiceSignatureDuration", params.get("voiceSignatureDuration"));
                    answer.put("voiceSignatureHasVerify", true);
                    break;
                case "voiceSignatureDuration":
                    break;
                case "birthday":
                    try {
                        value = value.matches("\\d+") ? value
                                : String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(value).getTime());
                    } catch (ParseException ex) {
                        throw new ApiServer.Failure(400, "生日格式不正确");
                    }
                    member.put("birthday", value);
                    break;
                default:
                    member.put(e.getKey(), value);
            }
        }
        return answer;
    }

    private Map<String, Object> detail(Map<String, Object> m) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String key : new String[]{"id", "nickname", "sex", "birthday", "height", "weight", "city",
                "nativeProvince", "nativeCity", "signature", "authenticate", "constellation",
                "voiceSignatureDuration", "status"}) {
            d.put(key, m.get(key));
        }
        d.put("age", String.valueOf(Period.between(Instant.ofEpochMilli(Long.parseLong((String) m.get("birthday")))
                .atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now()).getYears()));
        d.put("photo", url(m.get("photo")));
        d.put("voiceSignature", url(m.get("voiceSignature")));
        Map<String, Object> verify = new LinkedHashMap<>();
        verify.put("photo", url(m.get("pendingPhoto")));
        verify.put("photoHasVerify", m.get("pendingPhoto") != null);
        verify.put("voiceSignatureUrl", url(m.get("pendingVoice")));
        verify.put("voiceSignatureDuration", m.get("pendingVoiceDuration"));
        verify.put("voiceSignatureHasVerify", m.get("pendingVoice") != null);
        d.put("verifyVO", verify);
        for (String type : new String[]{"maritalStatus", "education", "occupation", "income", "housing"}) {
            List<Map<String, Object>> chosen = new ArrayList<>();
            Map<String, Object> label = label(type, String.valueOf(m.get(type)));
            if (label != null) {
                chosen.add(label);
            }
            d.put(type + "V", chosen);
        }
        List<Map<String, Object>> hobbies = new ArrayList<>();
        for (String id : String.valueOf(m.getOrDefault("hobbies", "")).split(",")) {
            Map<String, Object> label = label("hobby", id);
            if (label != null) {
                hobbies.add(label);
            }
        }
        d.put("hobbiesList", hobbies);
        d.put("photoVOList", m.getOrDefault("photos", new ArrayList<>()));
        d.put("videoDetailVOList", m.getOrDefault("videos", new ArrayList<>()));
        return d;
    }
}
