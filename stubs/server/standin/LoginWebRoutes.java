package standin;

import static standin.StandInServer.GSON;
import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.ok;
import static standin.StandInServer.route;
import static standin.StandInServer.seed;
import static standin.StandInServer.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Endpoints of the account jobs around the login: reset password, delete account, and the
 * WeChat login (WeChat's code exchanged for its openid/unionid, then the phone bound by SMS code);
 * the subjects of a major, the update's package, the sync of the learning records and the likes.
 */
public final class LoginWebRoutes {

    static void register() {
        route("/tiku/user/editPwdNoLogin.do", r -> {
            JsonObject user = find("users", "account", r.param("phone"));
            if (user == null) return fail(1003, "账号不存在");
            if (!smsCodeMatches(r.param("phone"), r.param("checksms"))) return fail(2000, "验证码错误");
            user.addProperty("password", r.param("newPassword"));
            return ok("修改成功");
        });
        route("/tiku/user/getUserLogoutStatus.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null || !user.get("id").getAsString().equals(r.param("id"))) return fail(1001, "登录已失效");
            user.addProperty("deleted", true);
            user.remove("userSignToken");
            return ok("注销成功");
        });
        // WeChat's server: the code the WeChat app handed over names one WeChat account. Bound to a
        // user, the reply is that user, signed in (code 0 and the user in the encrypted data, as
        // WXEntryActivity reads it); not bound yet, the reply (plain text, as the app reads it)
        // asks for the phone
        route("/Wx/Api/getWxApiUserInfoNoLogin.do", r -> {
            JsonObject wx = find("wechat", "code", r.param("code"));
            if (wx == null) return fail(2000, "授权已失效");
            JsonObject bound = find("users", "unionid", wx.get("unionid").getAsString());
            if (bound != null && bound.has("deleted")) return fail(1005, "账号已注销");
            if (bound != null) {
                bound.addProperty("userSignToken", UUID.randomUUID().toString().replace("-", ""));
                JsonObject body = new JsonObject();
                body.addProperty("code", 0);
                body.addProperty("msg", "登录成功");
                body.addProperty("data", StandInServer.encrypt(ok(bound).toString()));
                return GSON.toJson(body);
            }
            JsonObject v = new JsonObject();
            v.add("openid", wx.get("openid"));
            v.add("unionid", wx.get("unionid"));
            JsonObject body = ok(v);
            body.addProperty("msg", "请绑定手机号");
            return GSON.toJson(body);
        });
        route("/tiku/course/getSchoolSubjectByMajorIdNewNoLogin.do", LoginWebRoutes::subjectsOfMajor);
        // a major's introduction: its level, province and subjects
        route("/tiku/course/getMajorByIdNoLogin.do", r -> {
            JsonObject major = find("majors", "id", r.param("majorId"));
            if (major == null) return fail(2000, "专业不存在");
            StringBuilder subjects = new StringBuilder();
            for (JsonElement e : table("subjects")) {
                if (e.getAsJsonObject().get("majorId").getAsString().equals(r.param("majorId"))) {
                    subjects.append(subjects.length() == 0 ? "" : "、").append(e.getAsJsonObject().get("name").getAsString());
                }
            }
            JsonObject v = new JsonObject();
            v.add("id", major.get("id"));
            v.add("majorName", major.get("name"));
            v.addProperty("majorLevel", "本科".equals(major.get("level").getAsString()) ? 1 : 2);
            v.add("majorType", major.get("level"));
            v.addProperty("description", major.get("name").getAsString() + "（" + major.get("level").getAsString() + "），"
                    + find("provinces", "id", major.get("provinceId").getAsString()).get("name").getAsString() + "开考，科目：" + subjects);
            return ok(v);
        });
        URI apk = URI.create(seed("app").get("updateUrl").getAsString());
        route(apk.getHost() + apk.getPath(), r -> updatePackage());
        route("/tiku/didRecord/fileUploadDidRecoredNoLogin.do", LoginWebRoutes::storeRecords);
        route("/tiku/didRecord/filedownloadDidRecoredNoLogin.do", LoginWebRoutes::recordsFile);
        // a like of a course comment, once a user
        route("/tiku/app/submitDiggUpNoLogin.do", r -> {
            JsonObject comment = find("courseComments", "id", r.param("id"));
            if (comment == null) return fail(2000, "评论不存在");
            synchronized (StandInServer.class) {
                JsonArray likers = comment.has("diggUpUserIds") ? comment.getAsJsonArray("diggUpUserIds") : new JsonArray();
                for (JsonElement e : likers) {
                    if (e.getAsString().equals(r.param("userId"))) return fail(2000, "已点赞");
                }
                likers.add(r.param("userId"));
                comment.add("diggUpUserIds", likers);
                comment.addProperty("diggUp", (comment.has("diggUp") ? comment.get("diggUp").getAsInt() : 0) + 1);
            }
            return ok("点赞成功");
        });
        // the customer service's chat page (MyUtils.toServiceWeb), for the company and the page it came from
        route("chat2445.talk99.cn/chat/chat/p.do", r -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线客服</title></head>"
                + "<body><h3>在线客服</h3><p>您好，欢迎咨询（" + r.param("refer") + "），客服正在接入，请稍候……</p>"
                + "<form><input name=\"msg\" placeholder=\"请输入您的问题\"><button>发送</button></form></body></html>");
        route("/Wx/Api/getWxApibindingNoLogin.do", r -> {
            if (!smsCodeMatches(r.param("account"), r.param("checksms"))) return fail(1003, "验证码错误");
            JsonObject user = find("users", "account", r.param("account"));
            if (user == null || user.has("deleted")) return fail(1005, "账号不存在");
            user.addProperty("openId", r.param("openId"));
            user.addProperty("unionid", r.param("unionid"));
            user.addProperty("userSignToken", UUID.randomUUID().toString().replace("-", ""));
            return ok(user);
        });
    }

    /** The subjects of the major, one group of the major's, with the fields the subject popup stores; S "2000" when it has none. */
    static JsonObject subjectsOfMajor(StandInServer.Req r) {
        JsonObject none = fail(2000, "暂无科目");
        none.addProperty("S", "2000");
        JsonObject major = find("majors", "id", r.param("majorId"));
        if (major == null) return none;
        JsonArray courses = new JsonArray();
        for (JsonElement e : table("subjects")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("majorId").getAsString().equals(r.param("majorId"))) continue;
            JsonObject c = new JsonObject();
            c.add("id", s.get("id"));
            c.add("subCourseId", s.get("id"));
            c.addProperty("subCourseName", "(" + s.get("code").getAsString() + ")");
            c.add("subjectName", s.get("name"));
            c.add("typeName", major.get("level"));
            c.addProperty("version", r.intParam("version", 1));
            courses.add(c);
        }
        if (courses.size() == 0) return none;
        JsonObject group = new JsonObject();
        group.addProperty("subjectType", major.get("name").getAsString() + "（" + major.get("level").getAsString() + "）");
        group.add("subCourses", courses);
        JsonArray v = new JsonArray();
        v.add(group);
        return ok(v);
    }

    /** The package at the update reply's address: a zip naming the version it carries. */
    static byte[] updatePackage() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write((seed("app").get("versionCode").getAsString() + " " + seed("app").get("versionName").getAsString())
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /**
     * A sync upload: the multipart field "file" holds {"fx":[…],"zfx":[…]}; each record is kept
     * (the phone's own row id dropped) under its list, replacing the same user's record of the
     * same day, course and subject.
     */
    static String storeRecords(StandInServer.Req r) {
        String body = r.raw.getBody().clone().readUtf8();
        int start = body.indexOf("\r\n\r\n", body.indexOf("name=\"file\"")) + 4;
        JsonObject file = JsonParser.parseString(body.substring(start, body.indexOf("\r\n--", start))).getAsJsonObject();
        synchronized (StandInServer.class) {
            for (String list : new String[]{"fx", "zfx"}) {
                if (!file.has(list)) continue;
                for (JsonElement e : file.getAsJsonArray(list)) {
                    JsonObject record = e.getAsJsonObject().deepCopy();
                    record.remove("_id");
                    record.addProperty("list", list);
                    JsonArray records = table("learnRecords");
                    for (int i = records.size() - 1; i >= 0; i--) {
                        JsonObject old = records.get(i).getAsJsonObject();
                        if (sameRecord(old, record)) records.remove(i);
                    }
                    records.add(record);
                }
            }
        }
        return GSON.toJson(ok("同步成功"));
    }

    private static boolean sameRecord(JsonObject a, JsonObject b) {
        for (String key : new String[]{"userId", "courseId", "subcourseId", "recordDate"}) {
            if (!String.valueOf(a.get(key)).equals(String.valueOf(b.get(key)))) return false;
        }
        return true;
    }

    /** A sync download: the user's records of the course, those of the day time names or later when it is given. */
    static String recordsFile(StandInServer.Req r) {
        JsonObject file = new JsonObject();
        file.add("fx", new JsonArray());
        file.add("zfx", new JsonArray());
        for (JsonElement e : table("learnRecords")) {
            JsonObject record = e.getAsJsonObject();
            if (!record.get("userId").getAsString().equals(r.param("userId"))
                    || !record.get("courseId").getAsString().equals(r.param("courseId"))) continue;
            if (r.param("time") != null && record.get("recordDate").getAsString().compareTo(r.param("time")) < 0) continue;
            JsonObject row = record.deepCopy();
            row.remove("list");
            file.getAsJsonArray(record.get("list").getAsString()).add(row);
        }
        return file.toString();
    }

    private static boolean smsCodeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(LoginRoutes.lastSmsCode(phone));
    }
}
