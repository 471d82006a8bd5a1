package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.ok;
import static standin.StandInServer.route;
import static standin.StandInServer.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Endpoints of the "Me" tab: VIP state and coin balance, feedback, daily sign-in (the Ck
 * server's envelope: code 1 and data), the task list and the coin log.
 */
public final class PersonalRoutes {

    static void register() {
        route("/tiku/app/getMyXkwMoneyNoLogin.do", r -> {
            JsonObject user = find("users", "id", r.param("userId"));
            return user == null ? fail(1002, "账号不存在") : ok(money(user));
        });
        route("/tiku/user/getUserVipInfoNoLogin.do", r -> {
            JsonObject user = find("users", "account", r.param("account"));
            if (user == null) return fail(1002, "账号不存在");
            JsonObject v = new JsonObject();
            v.addProperty("ifTikuVip", user.has("ifTikuVip") ? user.get("ifTikuVip").getAsInt() : 0);
            if (user.has("tikuVipEndTime")) v.add("tikuVipEndTime", user.get("tikuVipEndTime"));
            return ok(v);
        });
        route("/live/oneline/recoveryQuestionNoLogin.do", r -> {
            String content = r.param("errorContent");
            if (content == null || content.length() < 5 || find("users", "account", r.param("Phone")) == null) {
                return fail(2000, "参数错误");
            }
            JsonObject row = new JsonObject();
            r.params.forEach(row::addProperty);
            table("feedbacks").add(row);
            return ok("提交成功");
        });
        // 每日签到: 一天一次, 连续第 n 天得 signCredits[n-1] 个学考币
        route("/crgk/app/userCredit/getSignIn", r -> {
            JsonObject user = find("users", "id", r.param("userId"));
            if (user == null) return ck(null, 2000, "用户不存在");
            String today = LocalDate.now().toString();
            for (JsonElement e : table("signIns")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("userId").getAsString().equals(r.param("userId")) && s.get("date").getAsString().equals(today)) {
                    return ck(null, 2000, "今日已签到");
                }
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("userId", user.get("id").getAsInt());
            sign.addProperty("date", today);
            table("signIns").add(sign);
            int days = continuous(r.param("userId"));
            earn(user, table("signCredits").get((days - 1) % 7).getAsInt(), "签到");
            return ck("签到成功", 1, "成功");
        });
        route("/crgk/app/userCredit/getContinuous", r -> {
            JsonObject v = new JsonObject();
            int days = continuous(r.param("userId"));
            v.addProperty("signIn", days);
            int credit = 0;
            JsonArray week = new JsonArray();
            for (int i = 0; i < 7; i++) {
                JsonObject day = new JsonObject();
                day.addProperty("id", i + 1);
                day.addProperty("credit", table("signCredits").get(i).getAsInt());
                if (i < days) credit += table("signCredits").get(i).getAsInt();
                week.add(day);
            }
            v.addProperty("creditCount", credit);
            v.add("task", week);
            return ck(v, 1, "成功");
        });
        route("/task/getUserTaskNoLogin.do", r -> ok(table("tasks")));
        // 学考币明细: 登录用户的流水 (userSignToken), 按 pageIndex 分页
        route("/tiku/app/getAppMoneyLogsList.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已过期");
            JsonArray page = new JsonArray();
            int size = r.intParam("pageSize", 10), from = (r.intParam("pageIndex", 1) - 1) * size, n = 0;
            for (JsonElement e : table("moneyLogs")) {
                if (!e.getAsJsonObject().get("userId").equals(user.get("id"))) continue;
                if (n >= from && n < from + size) page.add(e);
                n++;
            }
            return ok(page);
        });
        // 直播列表: 按专业筛选, pageIndex 分页 (每页 10 条)
        route("/tiku/app/getVideoTeachByCourseAttrIdCopyZkbNoLogin.do", r -> {
            JsonArray lessons = new JsonArray();
            int from = (r.intParam("pageIndex", 1) - 1) * 10, n = 0;
            for (JsonElement e : table("liveLessons")) {
                if (!e.getAsJsonObject().get("majorId").getAsString().equals(r.param("majorId"))) continue;
                if (n >= from && n < from + 10) lessons.add(e);
                n++;
            }
            if (lessons.size() == 0) return fail(2000, "暂无数据");
            JsonObject v = new JsonObject();
            v.add("videoTeachs", lessons);
            v.addProperty("videoTeachIds", "");
            return ok(v);
        });
        // 录播回放: 课程下某类资料的文件夹 (id 为科目) 及视频
        route("/tiku/app/getVideoByCourseIdNoLogin.do", r -> {
            JsonArray folders = new JsonArray();
            for (JsonElement e : table("liveFolders")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("courseId").getAsString().equals(r.param("courseId"))
                        && (r.param("materiaProperId") == null || f.get("materiaProperId").getAsString().equals(r.param("materiaProperId")))) {
                    folders.add(f);
                }
            }
            return folders.size() == 0 ? fail(2000, "暂无数据") : ok(folders);
        });
        // 学员档案: 按手机号查报名及缴费记录
        route("/tiku/student/getStudentPayInfo2.do", r -> {
            JsonObject student = find("students", "phone", r.param("phone"));
            if (student == null) return fail(2000, "暂无数据");
            JsonArray v = new JsonArray();
            v.add(student);
            return ok(v);
        });
        route("/tiku/app/getAppMoneySourceListNoLogin.do", r -> ok(table("moneySources")));
        route("/tiku/user/editUser.do", r -> {
            JsonObject user = find("users", "id", r.param("id"));
            String name = r.param("nickName");
            if (user == null || name == null || name.isEmpty() || name.length() >= 20) return fail(2000, "修改失败");
            user.addProperty("nickName", name);
            if (r.param("qq") != null) user.addProperty("qq", r.param("qq"));
            return ok("修改成功");
        });
        route("/vip/app/getUserVipGroupNologin.do", r -> ok(table("vipGroups")));
        // 会员下单: 记一笔待支付订单, 付款结果由支付方回调, 这里只下单
        route("/vip/app/payUserVipGroupByWeiXinNologin.do", r -> {
            JsonObject group = find("vipGroups", "id", r.param("groupId"));
            if (group == null || find("users", "id", r.param("userId")) == null) return fail(2000, "参数异常");
            JsonObject order = new JsonObject();
            order.addProperty("userId", Integer.parseInt(r.param("userId")));
            order.addProperty("groupId", group.get("id").getAsInt());
            order.addProperty("price", group.get("price").getAsDouble());
            order.addProperty("state", "unpaid");
            table("vipOrders").add(order);
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "YOUR_WECHAT_APP_ID");
            pay.addProperty("prepayid", "wx" + table("vipOrders").size());
            pay.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("package", "Sign=WXPay");
            return ok(pay);
        });
        route("/crgk/app/course/getCourseList", r -> ck(table("xbCourses"), 1, "成功"));
        route("/crgk/app/userCredit/getXkwMoney", r -> {
            JsonObject user = find("users", "id", r.param("userId"));
            return user == null ? ck(null, 2000, "用户不存在") : ck(money(user), 1, "成功");
        });
        // 学币商城: 按 courseId 筛选, pageCurrent/pageSize 分页
        route("/crgk/app/course/getCourseItemList", r -> {
            JsonArray records = new JsonArray();
            int size = r.intParam("pageSize", 10), from = (r.intParam("pageCurrent", 1) - 1) * size, n = 0;
            for (JsonElement e : table("xbItems")) {
                if (!e.getAsJsonObject().get("courseId").getAsString().equals(r.param("courseId"))) continue;
                if (n >= from && n < from + size) records.add(e);
                n++;
            }
            JsonObject v = new JsonObject();
            v.add("records", records);
            return ck(v, 1, "成功");
        });
        // 学币兑换课程: 余额够则扣币、记订单、兑换人数加一
        route("/crgk/app/course/addOrder", r -> {
            JsonObject user = find("users", "id", r.param("userId"));
            JsonObject item = find("xbItems", "itemId", r.param("itemsId"));
            if (user == null || item == null) return ck(null, 2000, "参数错误");
            int credit = item.get("credit").getAsInt();
            if (user.get("xkwMoney").getAsInt() < credit) return ck(null, 2000, "学币不足");
            earn(user, -credit, "兑换" + item.get("name").getAsString());
            item.addProperty("count", item.get("count").getAsInt() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("userId", user.get("id").getAsInt());
            order.addProperty("itemId", item.get("itemId").getAsInt());
            table("xbOrders").add(order);
            return ck("兑换成功", 1, "成功");
        });
    }

    /** 连续签到天数: 从今天 (或昨天) 往前数 */
    private static int continuous(String userId) {
        LocalDate day = LocalDate.now();
        if (!signed(userId, day)) day = day.minusDays(1);
        int n = 0;
        while (signed(userId, day.minusDays(n))) n++;
        return n;
    }

    private static boolean signed(String userId, LocalDate day) {
        for (JsonElement e : table("signIns")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsString().equals(userId) && s.get("date").getAsString().equals(day.toString())) return true;
        }
        return false;
    }

    /** 加币并记一笔流水 */
    static synchronized void earn(JsonObject user, int money, String remark) {
        user.addProperty("xkwMoney", user.get("xkwMoney").getAsInt() + money);
        JsonObject log = new JsonObject();
        log.addProperty("userId", user.get("id").getAsInt());
        log.addProperty("xkwMoney", money);
        log.addProperty("title", remark);
        log.addProperty("dtime", LocalDateTime.now().toString().replace('T', ' ').substring(0, 19));
        table("moneyLogs").add(log);
    }

    private static JsonObject money(JsonObject user) {
        JsonObject v = new JsonObject();
        v.addProperty("xkwMoney", user.get("xkwMoney").getAsInt());
        return v;
    }

    /** The Ck server's envelope: code and msg, the data in data. */
    private static JsonObject ck(Object data, int code, String msg) {
        JsonObject body = code == 1 ? ok(null) : fail(code, msg);
        body.addProperty("msg", msg);
        body.add("data", StandInServer.GSON.toJsonTree(data));
        return body;
    }
}
