package standin;

import static standin.StandInServer.GSON;
import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.ok;
import static standin.StandInServer.okData;
import static standin.StandInServer.route;
import static standin.StandInServer.seed;
import static standin.StandInServer.table;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Endpoints of the start and login paths: the SMS token and code, password, SMS and one-key
 * login, the new-user gift, the exam countdown, the update file and the job/shop login tokens.
 */
public final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final KeyPair RSA = rsa();
    private static final Set<String> ENCRYPT_TOKENS = ConcurrentHashMap.newKeySet();
    /** phone → the last SMS code sent to it (the SMS gateway's outbox) and when. */
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    private static final Map<String, Long> SMS_SENT_AT = new ConcurrentHashMap<>();

    static void register() {
        route("/tiku/sms/getTokenNoLogin.do", r -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            ENCRYPT_TOKENS.add(token);
            JsonObject v = new JsonObject();
            v.addProperty("publicKey", Base64.getEncoder().encodeToString(RSA.getPublic().getEncoded()));
            v.addProperty("encryptToken", token);
            return ok(v);
        });
        route("/tiku/sms/sendTokenEncryptDecryptForZKWANNoLogin.do", LoginRoutes::sendSmsCode);
        route("/tiku/user/zkwAppUserlogin.do", r -> {
            JsonObject user = find("users", "account", r.param("account"));
            if (user == null) return fail(1002, "账号不存在");
            if (isDeleted(user)) return fail(1005, "账号已注销");
            if (!user.has("password") || !user.get("password").getAsString().equals(r.param("password"))) {
                return fail(2000, "账号或密码错误");
            }
            return ok(signIn(user));
        });
        route("/tiku/user/zkwUserSMSFlashRegistLoginNoLogin.do", r -> {
            String phone = r.param("phone");
            String code = phone == null ? null : SMS_CODES.get(phone);
            if (code == null || !code.equals(r.param("smscode"))) return fail(2000, "验证码错误");
            SMS_CODES.remove(phone);
            JsonObject user = userFor(phone);
            return isDeleted(user) ? fail(1005, "账号已注销") : ok(signIn(user));
        });
        // the carrier answers which number asked for the one-key token
        route("/tiku/user/flashGetPhoneNoLogin.do", r -> r.param("token") == null || r.param("token").isEmpty()
                ? fail(2000, "取号失败") : ok(seed("carrier").get("phone").getAsString()));
        route("/tiku/user/zkwFlashRegistLoginNoLogin.do", r -> {
            String account = r.param("account");
            if (account == null || account.length() != 11) return fail(1002, "账号不存在");
            JsonObject user = userFor(account);
            return isDeleted(user) ? fail(1005, "账号已注销") : ok(signIn(user));
        });
        // "2": the new-user gift is opened now, "1": it was opened before
        route("/tiku/user/getUserOpenPackNoLogin.do", r -> {
            JsonObject user = find("users", "account", r.param("account"));
            if (user == null) return fail(1002, "账号不存在");
            if (user.has("openPack")) return ok("1");
            user.addProperty("openPack", true);
            return ok("2");
        });
        route("/app/course/getExamTimeNoLogin.do", r -> {
            JsonObject course = find("courses", "id", r.param("courseID"));
            if (course == null) return fail(2000, "暂无数据");
            LocalDate exam = LocalDate.parse(course.get("examDate").getAsString());
            JsonObject v = new JsonObject();
            v.addProperty("courseId", course.get("id").getAsInt());
            v.addProperty("examTime", exam.toString());
            v.addProperty("days", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), exam)));
            return ok(v);
        });
        route("tk.360xkw.com/zikaodata.txt", r -> GSON.toJson(seed("app")));
        route("/app/yzb/yzbUserLogin.todo", r -> {
            JsonObject user = find("users", "account", r.param("phone"));
            if (user == null) return fail(500, "用户不存在");
            JsonObject data = new JsonObject();
            data.addProperty("token", sessionToken(user, "yzbToken"));
            return okData(data);
        });
        route("/company/v4/training/getPhoneNumberAppLogin.todo", r -> {
            JsonObject user = find("users", "account", r.param("phone"));
            if (user == null) return fail(500, "用户不存在");
            JsonObject shoppingmail = new JsonObject();
            shoppingmail.addProperty("sn", seed("shop").get("sn").getAsString());
            JsonObject apps = new JsonObject();
            apps.add("shoppingmail", shoppingmail);
            JsonObject data = new JsonObject();
            data.addProperty("token", sessionToken(user, "shopToken"));
            data.add("applicationList", apps);
            return okData(data);
        });
    }

    /** The last SMS code the stand-in sent to a phone (what the phone would show), or null. */
    public static String lastSmsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    /** The signed-in user of a request (header userSignToken), or null: callers answer 1001. */
    public static JsonObject signedInUser(StandInServer.Req r) {
        String token = r.raw.getHeader("userSignToken");
        return token == null || token.equals("null") ? null : find("users", "userSignToken", token);
    }

    /**
     * Sends a code when the RSA sign (made with an issued publicKey) holds "phone=…&" and ends with
     * an issued encryptToken; 1003 for a bad number or sign, 1004 within 60 s of the last code.
     */
    private static Object sendSmsCode(StandInServer.Req r) throws Exception {
        String phone = r.param("phone");
        if (phone == null || !phone.matches("1\\d{10}") || r.param("sign") == null) return fail(1003, "手机号或签名错误");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, RSA.getPrivate());
        String signed;
        try {
            signed = new String(cipher.doFinal(Base64.getDecoder().decode(r.param("sign"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return fail(1003, "签名错误");
        }
        String token = signed.substring(signed.lastIndexOf('&') + 1);
        if (!ENCRYPT_TOKENS.contains(token) || !signed.contains("phone=" + phone + "&")) return fail(1003, "签名错误");
        Long last = SMS_SENT_AT.get(phone);
        if (last != null && System.currentTimeMillis() - last < 60_000) return fail(1004, "发送过于频繁");
        SMS_SENT_AT.put(phone, System.currentTimeMillis());
        SMS_CODES.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return ok("发送成功");
    }

    private static boolean isDeleted(JsonObject user) {
        return user.has("deleted") && user.get("deleted").getAsBoolean();
    }

    /** The user of a phone number, registered on first login. */
    private static synchronized JsonObject userFor(String phone) {
        JsonObject user = find("users", "account", phone);
        if (user != null) return user;
        int id = 1000;
        for (JsonElement e : table("users")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("account", phone);
        user.addProperty("nickName", "学员" + phone.substring(phone.length() - 4));
        user.addProperty("xkwMoney", 0);
        table("users").add(user);
        return user;
    }

    /** Issues a new userSignToken and answers the user as the app keeps it. */
    private static JsonObject signIn(JsonObject user) {
        sessionToken(user, "userSignToken");
        JsonObject out = user.deepCopy();
        out.remove("deleted");
        out.remove("openPack");
        out.add("orderDetails", HomeRoutes.orderDetails(user));
        return out;
    }

    private static synchronized String sessionToken(JsonObject user, String field) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty(field, token);
        return token;
    }

    private static KeyPair rsa() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
