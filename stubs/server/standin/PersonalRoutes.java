package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.ok;
import static standin.StandInServer.route;
import static standin.StandInServer.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints of the "Me" tab: VIP state and coin balance, feedback and its uploads, daily sign-in
 * (the Ck server's envelope: code 1 and data), the tasks and their reports, the coin log and
 * details, bought materials, the pass-rate report, VIP and course orders, and the live lessons.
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
        // 学币任务: 状态与次数按该用户今天上报的记录 (userId 为 zkbUserId)
        route("/task/getUserTaskNoLogin.do", r -> {
            JsonArray tasks = new JsonArray();
            for (JsonElement e : table("tasks")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                int count = taskCount(r.param("userId"), task);
                task.addProperty("count", count);
                task.addProperty("state", count >= task.get("requried").getAsInt() ? 1 : 0);
                tasks.add(task);
            }
            return ok(tasks);
        });
        // 上报做题数/看视频分钟数 (type 2) 与单次任务 (分享、阅读、绑定微信); 刚完成的任务加学币
        route("/task/addUserCountTaskRecordNewNoLogin.do", r -> reportTask(r, r.intParam("count", 0)));
        route("/task/addUserTaskRecordNewNoLogin.do", r -> reportTask(r, 1));
        // 学币明细: type 1 收入, 2 支出, 取该用户的流水
        route("/crgk/app/userCredit/getRecordListById", r -> {
            JsonArray records = new JsonArray();
            boolean income = "1".equals(r.param("type"));
            for (JsonElement e : table("moneyLogs")) {
                JsonObject log = e.getAsJsonObject();
                int money = log.get("xkwMoney").getAsInt();
                if (!log.get("userId").getAsString().equals(r.param("userId")) || (money > 0) != income) continue;
                JsonObject row = new JsonObject();
                row.addProperty("name", log.get("title").getAsString());
                row.addProperty("credit", Math.abs(money));
                row.addProperty("createTime", log.get("dtime").getAsString());
                records.add(row);
            }
            JsonObject v = new JsonObject();
            v.add("records", records);
            return ck(v, 1, "成功");
        });
        // 我的资料: 该用户买过的资料, 带最近一次浏览时间
        route("/tiku/app/getMyBuyCourseMaterialsNoLogin.do", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : table("materialBuys")) {
                if (!e.getAsJsonObject().get("userId").getAsString().equals(r.param("userId"))) continue;
                JsonObject material = find("materials", "id", e.getAsJsonObject().get("dataId").getAsString()).deepCopy();
                for (JsonElement w : table("materialWatches")) {
                    JsonObject watch = w.getAsJsonObject();
                    if (watch.get("userId").getAsString().equals(r.param("userId")) && watch.get("dataId").equals(material.get("id"))) {
                        material.add("watchTimeStr", watch.get("time"));
                    }
                }
                list.add(material);
            }
            return list.size() == 0 ? fail(2000, "暂无资料") : ok(list);
        });
        route("/tiku/app/saveWatchDataRecordNoLogin.do", r -> {
            if (find("materials", "id", r.param("dataId")) == null || find("users", "id", r.param("userId")) == null) return fail(2000, "参数错误");
            JsonObject watch = new JsonObject();
            watch.addProperty("userId", Integer.parseInt(r.param("userId")));
            watch.addProperty("dataId", Integer.parseInt(r.param("dataId")));
            watch.addProperty("time", LocalDateTime.now().toString().replace('T', ' ').substring(0, 16));
            table("materialWatches").add(watch);
            return ok("保存成功");
        });
        // 意见反馈的图片 (myFile) 与视频 (file, 固定地址): 存下文件, 回它的地址
        route("www.edu-site.example/live/oneline/uploadFeedbackNoLogin.do", r -> {
            JsonObject file = upload(r, "myFile", "https://www.edu-site.example/upload/feedback/");
            if (file == null) return fail(2000, "上传失败");
            JsonObject v = new JsonObject();
            v.add("bigImageUrl", file.get("url"));
            v.add("smalImageUrl", file.get("url"));
            return ok(v);
        });
        route("203.0.113.10/uploadDL/manager/file/uploadFeedBackVideo.do", r -> {
            JsonObject file = upload(r, "file", "https://203.0.113.10/uploadDL/feedback/");
            return file == null ? fail(2000, "上传失败") : ok(file.get("url").getAsString());
        });
        // 通过率分析: 登录用户在该科目的做题记录, 正确率的平均为综合成绩
        route("/tiku/report/getReportSummary.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已过期");
            JsonObject subject = find("subjects", "id", r.param("subcourseId"));
            if (subject == null) return fail(2000, "暂无数据");
            double sum = 0, last = 0;
            int n = 0;
            for (JsonElement e : table("tkRecords")) {
                JsonObject rec = e.getAsJsonObject();
                if (!rec.get("userId").getAsString().equals(user.get("id").getAsString()) || !rec.has("correctRate")
                        || !rec.has("subcourseId") || !rec.get("subcourseId").getAsString().equals(r.param("subcourseId"))) continue;
                sum += rec.get("correctRate").getAsDouble();
                last = rec.has("examScore") ? rec.get("examScore").getAsDouble() : 0;
                n++;
            }
            JsonObject score = new JsonObject();
            score.add("userId", user.get("id"));
            score.add("courseId", subject.get("courseId"));
            score.add("subcourseId", subject.get("id"));
            score.add("subcourseName", subject.get("name"));
            score.addProperty("chapterColligationScore", n == 0 ? 0 : sum / n);
            score.addProperty("lastExamScore", last);
            score.addProperty("finalColligationScore", n == 0 ? 0 : sum / n);
            JsonObject v = new JsonObject();
            v.add("userColligationScore", score);
            return ok(v);
        });
        // 专家建议: 该科目下综合成绩落在区间内的建议 (做题类型给了就按类型)
        route("/tiku/expertsSuggest/getExpertsSuggest.do", r -> {
            JsonArray list = new JsonArray();
            int score = r.intParam("colligationScoreBegin", 0), doType = r.intParam("doTypeId", 0);
            for (JsonElement e : table("expertsSuggests")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("courseChapterId").getAsString().equals(r.param("courseChapterId"))
                        && s.get("colligationScoreBegin").getAsInt() <= score && score <= s.get("colligationScoreEnd").getAsInt()
                        && (doType == 0 || s.get("doTypeId").getAsInt() == doType)) list.add(s);
            }
            return ok(list);
        });
        // 会员支付宝下单与课程下单 (支付宝/微信): 记待支付订单, 回支付参数; 付款结果由支付方回调, 这里只下单
        route("/vip/app/payUserVipGroupByAlipayNologin.do", r -> {
            JsonObject order = vipOrder(r, "alipay");
            return order == null ? fail(2000, "参数异常") : ok(alipayOrder(order, "会员" + find("vipGroups", "id", r.param("groupId")).get("name").getAsString()));
        });
        route("/alipay/app/toPayForShoppingCart.do", r -> {
            JsonObject order = courseOrder(r, "alipay");
            return order == null ? fail(2000, "参数异常") : ok(alipayOrder(order, "课程订单"));
        });
        route("/weixin/pay/toPayForShoppingCart.do", r -> {
            JsonObject order = courseOrder(r, "weixin");
            if (order == null) return fail(2000, "参数异常");
            return ok(StandInServer.wechatPay("YOUR_WECHAT_APP_ID", order.get("orderNo").getAsString()));
        });
        // 直播: 预约或进入前扣学币 (已买过的不再扣), 回放扣学币 (登录用户)
        route("/tiku/app/submitVideoTeachLog.do", r -> buyLive(find("users", "id", r.param("userId")), r.param("videoTeachId")));
        route("/tiku/app/watchVideoTeachAndDeductXkwMoney.do", r -> buyLive(LoginRoutes.signedInUser(r), r.param("videoTeachId")));
        // 直播访问记录: type 1 进入直播间; 回放地址 (roomid 为直播 id)
        route("/tiku/mtcloud/setVideoTeachUserNoLogin.do", r -> {
            JsonObject user = find("users", "account", r.param("account"));
            if (user == null || find("liveLessons", "id", r.param("roomId")) == null) return fail(2000, "参数错误");
            JsonObject visit = new JsonObject();
            visit.add("userId", user.get("id"));
            visit.addProperty("videoTeachId", Integer.parseInt(r.param("roomId")));
            visit.addProperty("type", r.param("type"));
            table("liveVisits").add(visit);
            return ok("记录成功");
        });
        route("/tiku/mtcloud/userAccessUrlNoLogin.do", r -> {
            JsonObject lesson = find("liveLessons", "id", r.param("roomid"));
            if (find("users", "account", r.param("uid")) == null || lesson == null) return fail(2000, "参数错误");
            return ok(lesson.get("videoUrl").getAsString() + "?expire=" + r.param("expire"));
        });
        // 直播间令牌: 房间号对应的直播, 回直播方的应答 (code 0 与 access_token)
        route("/tiku/mtcloud/userAccessTokeNoLogin.do", r -> {
            JsonObject lesson = find("liveLessons", "roomId", r.param("roomid"));
            if (lesson == null || find("users", "account", r.param("account")) == null) return fail(2000, "房间不存在");
            JsonObject token = new JsonObject();
            token.addProperty("access_token", "live-" + lesson.get("roomId").getAsString() + "-" + r.param("account"));
            JsonObject live = new JsonObject();
            live.addProperty("code", 0);
            live.add("data", token);
            return ok(live.toString());
        });
        // 看视频的时长记录
        route("/tiku/video/saveUserVideoRecord.do", r -> watched(r));
        route("/tiku/video/saveUserVideoWatchRecordNoLogin.do", r -> watched(r));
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
        // 直播列表: 按专业筛选, pageIndex 分页 (每页 10 条); 该账号买过的记为已订阅
        route("/tiku/app/getVideoTeachByCourseAttrIdCopyZkbNoLogin.do", r -> {
            JsonArray lessons = new JsonArray();
            JsonObject user = find("users", "account", r.param("account"));
            StringBuilder bought = new StringBuilder();
            int from = (r.intParam("pageIndex", 1) - 1) * 10, n = 0;
            for (JsonElement e : table("liveLessons")) {
                JsonObject lesson = e.getAsJsonObject().deepCopy();
                if (!lesson.get("majorId").getAsString().equals(r.param("majorId"))) continue;
                boolean paid = user != null && boughtLive(user, lesson);
                lesson.addProperty("isSubscribe", paid ? 1 : 0);
                if (paid) bought.append(bought.length() == 0 ? "" : ",").append(lesson.get("id").getAsString());
                if (n >= from && n < from + 10) lessons.add(lesson);
                n++;
            }
            if (lessons.size() == 0) return fail(2000, "暂无数据");
            JsonObject v = new JsonObject();
            v.add("videoTeachs", lessons);
            v.addProperty("videoTeachIds", bought.toString());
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
            JsonObject order = vipOrder(r, "weixin");
            if (order == null) return fail(2000, "参数异常");
            return ok(StandInServer.wechatPay("YOUR_WECHAT_APP_ID", order.get("orderNo").getAsString()));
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

    /** 扣学币买一场直播; 买过的不再扣 */
    private static synchronized JsonObject buyLive(JsonObject user, String videoTeachId) {
        JsonObject lesson = find("liveLessons", "id", videoTeachId);
        if (user == null || lesson == null) return fail(2000, "参数错误");
        if (!boughtLive(user, lesson)) {
            int price = lesson.get("xkwMoney").getAsInt();
            if (user.get("xkwMoney").getAsInt() < price) return fail(2000, "学币不足");
            earn(user, -price, "直播" + lesson.get("title").getAsString());
            JsonObject buy = new JsonObject();
            buy.add("userId", user.get("id"));
            buy.add("videoTeachId", lesson.get("id"));
            table("liveBuys").add(buy);
        }
        return ok(videoTeachId);
    }

    static boolean boughtLive(JsonObject user, JsonObject lesson) {
        for (JsonElement e : table("liveBuys")) {
            JsonObject buy = e.getAsJsonObject();
            if (buy.get("userId").equals(user.get("id")) && buy.get("videoTeachId").equals(lesson.get("id"))) return true;
        }
        return false;
    }

    private static JsonObject watched(StandInServer.Req r) {
        if (r.param("id") == null || r.intParam("watchTime", -1) < 0) return fail(2000, "参数错误");
        JsonObject record = new JsonObject();
        r.params.forEach(record::addProperty);
        table("videoRecords").add(record);
        return ok("保存成功");
    }

    /** 会员订单: 用户与套餐都在才记 */
    private static synchronized JsonObject vipOrder(StandInServer.Req r, String way) {
        JsonObject group = find("vipGroups", "id", r.param("groupId"));
        if (group == null || find("users", "id", r.param("userId")) == null) return null;
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "V" + (table("vipOrders").size() + 1));
        order.addProperty("userId", Integer.parseInt(r.param("userId")));
        order.addProperty("groupId", group.get("id").getAsInt());
        order.addProperty("price", group.get("price").getAsDouble() / 100);
        order.addProperty("payWay", way);
        order.addProperty("state", "unpaid");
        table("vipOrders").add(order);
        return order;
    }

    /** 课程订单: 账号与用户相符才记, 金额为页面算好的总价 */
    private static synchronized JsonObject courseOrder(StandInServer.Req r, String way) {
        JsonObject user = find("users", "id", r.param("userId"));
        if (user == null || !user.get("account").getAsString().equals(r.param("account")) || r.param("totalPrice") == null) return null;
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "C" + (table("cartOrders").size() + 1));
        order.add("userId", user.get("id"));
        order.addProperty("courseId", r.param("courseId"));
        order.addProperty("itemList", r.param("itemList"));
        order.addProperty("cartId", r.param("cartId"));
        order.addProperty("couponId", r.param("couponId"));
        order.addProperty("xkwMoney", r.param("xkwMoney"));
        order.addProperty("price", Double.parseDouble(r.param("totalPrice")));
        order.addProperty("payWay", way);
        order.addProperty("state", "unpaid");
        table("cartOrders").add(order);
        return order;
    }

    /** 支付宝的订单串 (签名为占位) */
    private static String alipayOrder(JsonObject order, String subject) {
        JsonObject biz = new JsonObject();
        biz.add("out_trade_no", order.get("orderNo"));
        biz.addProperty("total_amount", String.format("%.2f", order.get("price").getAsDouble()));
        biz.addProperty("subject", subject);
        // The string has no sign_type, timestamp or version parameter and leaves biz_content
        // unencoded, unlike Alipay's alipay.trade.app.pay order string, which requires all three
        // parameters and URL-encodes each value.
        return "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz + "&sign=standin";
    }

    /** multipart 中名为 field 的文件: 记下文件名与字节数, 给它一个地址; 没有或为空则 null */
    private static synchronized JsonObject upload(StandInServer.Req r, String field, String base) throws Exception {
        String type = r.raw.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(r.raw.getBody().clone().readByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"" + field + "\"")) continue;
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            int size = part.length() - head - 6; // less the blank line and the CRLF before the next boundary
            if (!name.find() || size <= 0) return null;
            JsonObject file = new JsonObject();
            file.addProperty("name", URLDecoder.decode(new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), "UTF-8"));
            file.addProperty("size", size);
            file.addProperty("url", base + (table("uploads").size() + 1) + "_" + file.get("name").getAsString());
            table("uploads").add(file);
            return file;
        }
        return null;
    }

    /** 任务今天累计的次数: 该用户 type、subtype 与任务相同的记录 */
    private static int taskCount(String zkbUserId, JsonObject task) {
        int n = 0;
        for (JsonElement e : table("taskRecords")) {
            JsonObject rec = e.getAsJsonObject();
            if (rec.get("userId").getAsString().equals(zkbUserId) && rec.get("type").equals(task.get("type"))
                    && rec.get("subtype").equals(task.get("subtype")) && rec.get("date").getAsString().equals(LocalDate.now().toString())) {
                n += rec.get("count").getAsInt();
            }
        }
        return n;
    }

    private static synchronized JsonObject reportTask(StandInServer.Req r, int count) {
        JsonObject user = find("users", "zkbUserId", r.param("userId"));
        JsonObject task = null;
        for (JsonElement e : table("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("type").getAsString().equals(r.param("type")) && t.get("subtype").getAsString().equals(r.param("subtype"))) task = t;
        }
        if (user == null || task == null) return fail(2000, "参数错误");
        int before = taskCount(r.param("userId"), task);
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", user.get("zkbUserId").getAsInt());
        rec.addProperty("type", task.get("type").getAsInt());
        rec.addProperty("subtype", task.get("subtype").getAsInt());
        rec.addProperty("count", count);
        if (r.param("id") != null) rec.addProperty("postId", r.param("id"));
        rec.addProperty("date", LocalDate.now().toString());
        table("taskRecords").add(rec);
        int required = task.get("requried").getAsInt();
        if (before < required && before + count >= required) earn(user, task.get("credit").getAsInt(), task.get("name").getAsString());
        return ok("上报成功");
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
