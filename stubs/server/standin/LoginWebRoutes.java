package standin;

import static standin.StandInServer.GSON;
import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.ok;
import static standin.StandInServer.route;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Endpoints of the account jobs around the login: reset password, delete account, and the
 * WeChat login (WeChat's code exchanged for its openid/unionid, then the phone bound by SMS code).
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
        // WeChat's server: the code the WeChat app handed over names one WeChat account; not bound
        // yet, so the reply (plain text, as the app reads it) asks for the phone
        route("/Wx/Api/getWxApiUserInfoNoLogin.do", r -> {
            JsonObject wx = find("wechat", "code", r.param("code"));
            if (wx == null) return fail(2000, "授权已失效");
            JsonObject v = new JsonObject();
            v.add("openid", wx.get("openid"));
            v.add("unionid", wx.get("unionid"));
            JsonObject body = ok(v);
            body.addProperty("msg", "请绑定手机号");
            return GSON.toJson(body);
        });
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

    private static boolean smsCodeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(LoginRoutes.lastSmsCode(phone));
    }
}
