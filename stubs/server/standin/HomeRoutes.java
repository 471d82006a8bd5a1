package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.ok;
import static standin.StandInServer.route;
import static standin.StandInServer.seed;
import static standin.StandInServer.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the home part: provinces, majors, the news feed and its articles, the 推荐 list,
 * course search, comments and reviews, coupons and the cart.
 */
public final class HomeRoutes {

    static void register() {
        // provinces grouped by initial; the hot ones first
        route("/sysParam/getProvinceListNoLogin.do", r -> {
            JsonObject initials = seed("provinceInitials");
            JsonArray hot = new JsonArray();
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : table("provinces")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                String initial = initials.get(p.get("name").getAsString()).getAsString();
                p.addProperty("initials", initial);
                if (table("hotProvinces").contains(p.get("id"))) hot.add(p);
                groups.computeIfAbsent(initial, k -> new JsonArray()).add(p);
            }
            JsonArray list = new JsonArray();
            groups.keySet().stream().sorted().forEach(k -> {
                JsonObject g = new JsonObject();
                g.addProperty("initials", k);
                g.add("provinces", groups.get(k));
                list.add(g);
            });
            JsonObject v = new JsonObject();
            v.add("hotProvince", hot);
            v.add("provinceList", list);
            return ok(v);
        });
        // the province's majors grouped by level; majorLevel 1 本科, 2 专科
        route("/tiku/course/getMajorListByMajorTypeNoLogin.do", r -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : table("majors")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get("provinceId").getAsString().equals(r.param("provinceId"))) continue;
                JsonObject major = new JsonObject();
                major.add("majorId", m.get("id"));
                major.add("majorName", m.get("name"));
                major.addProperty("majorLevel", "本科".equals(m.get("level").getAsString()) ? 1 : 2);
                groups.computeIfAbsent(m.get("level").getAsString(), k -> new JsonArray()).add(major);
            }
            JsonArray v = new JsonArray();
            groups.forEach((level, majors) -> {
                JsonObject type = new JsonObject();
                type.addProperty("majorTypeId", v.size() + 1);
                type.addProperty("majorTypeName", level);
                type.add("majorList", majors);
                v.add(type);
            });
            return ok(v);
        });
        // news of a province whose title holds the text, a page of pageSize
        route("/news/searchNewsNoLogin.do", r -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : table("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("provinceId").getAsString().equals(r.param("provinceId"))
                        && p.get("title").getAsString().contains(r.params.getOrDefault("title", ""))) hits.add(p);
            }
            JsonObject v = new JsonObject();
            v.add("rows", page(hits, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
            return ok(v);
        });
        route("/news/getNewsByIdByZKWNoLogin.do", r -> {
            JsonObject post = find("posts", "id", r.param("id"));
            return post == null ? fail(2000, "资讯不存在") : ok(post);
        });
        // the 推荐 list: articles of a course, a page of rows; plain text (the app reads rows off the top level)
        route("/xeduolmanager/manager/weixin/getWeixinMaterialListAppNoLogin.do", r -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : table("wechatArticles")) {
                if (e.getAsJsonObject().get("courseId").getAsString().equals(r.param("courseId"))) hits.add(e);
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", 1);
            body.add("rows", page(hits, r.intParam("page", 1), r.intParam("rows", 10)));
            return body.toString();
        });
        // courses of the major's subjects whose name holds keyWord
        route("/weixin/bargain/getAllBargainItemInfoListByZKWCopyZkbNologin.do", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement s : table("subjects")) {
                if (!s.getAsJsonObject().get("majorId").getAsString().equals(r.param("majorId"))) continue;
                JsonObject c = find("courses", "id", s.getAsJsonObject().get("courseId").getAsString());
                if (c != null && c.get("name").getAsString().contains(r.params.getOrDefault("keyWord", ""))) items.add(course(c));
            }
            JsonObject v = new JsonObject();
            v.add("itemList", items);
            v.add("items", new JsonArray());
            return ok(v);
        });
        // a course's comments, newest first, 10 a page, with the average score
        route("/tiku/app/getAppCommentByCourseIdOrItemsIdNoLogin.do", r -> {
            JsonArray all = new JsonArray();
            double sum = 0;
            for (JsonElement e : table("courseComments")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("courseId").getAsString().equals(r.param("ItemsId"))) continue;
                JsonObject row = c.deepCopy();
                JsonObject user = new JsonObject();
                user.add("nickName", find("users", "id", c.get("userId").getAsString()).get("nickName"));
                row.add("user", user);
                all.add(row);
                sum += c.get("score").getAsInt();
            }
            List<JsonElement> rows = new ArrayList<>();
            all.forEach(rows::add);
            rows.sort((a, b) -> b.getAsJsonObject().get("recordTime").getAsString().compareTo(a.getAsJsonObject().get("recordTime").getAsString()));
            JsonArray sorted = new JsonArray();
            rows.forEach(sorted::add);
            JsonObject v = new JsonObject();
            v.add("appCommentsList", page(sorted, r.intParam("pageIndex", 1), 10));
            v.addProperty("scort", all.size() == 0 ? "0" : String.format("%.1f", sum / all.size()));
            v.addProperty("total", all.size());
            return ok(v);
        });
        // a signed-in user's review of a course (by its items id), read back with the course's comments
        route("/tiku/app/submitAppCommentNew.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已过期");
            int score = r.intParam("score", 0);
            if (score < 1 || score > 5 || r.param("content") == null || r.param("content").length() < 5) return fail(2000, "评价不完整");
            JsonObject comment = new JsonObject();
            synchronized (StandInServer.class) {
                comment.addProperty("id", 1600 + table("courseComments").size() + 1);
                comment.addProperty("courseId", r.intParam("itemsId", 0) > 0 ? r.intParam("itemsId", 0) : r.intParam("courseId", 0));
                comment.add("userId", user.get("id"));
                comment.addProperty("content", r.param("content"));
                comment.addProperty("score", score);
                comment.addProperty("recordTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                table("courseComments").add(comment);
            }
            return ok("评价成功");
        });
        // the user's coupons (state 0 usable, 1 used, 2 expired), a page of pageSize
        route("/app/activity/getMyCouponsByPage.do", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : table("userCoupons")) {
                JsonObject held = e.getAsJsonObject();
                if (!held.get("userId").getAsString().equals(r.param("userId"))) continue;
                JsonObject row = coupon(find("coupons", "id", held.get("couponId").getAsString()));
                row.add("state", held.get("state"));
                rows.add(row);
            }
            JsonObject v = new JsonObject();
            v.add("rows", page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
            return ok(v);
        });
        // every coupon, receiveState 1 where the user holds it
        route("/app/activity/getAllCouponsNoLogin.do", r -> {
            JsonArray v = new JsonArray();
            for (JsonElement e : table("coupons")) {
                JsonObject row = coupon(e.getAsJsonObject());
                boolean held = false;
                for (JsonElement h : table("userCoupons")) {
                    held |= h.getAsJsonObject().get("userId").getAsString().equals(r.param("userId"))
                            && h.getAsJsonObject().get("couponId").equals(row.get("id"));
                }
                row.addProperty("receiveState", held ? 1 : 0);
                v.add(row);
            }
            return ok(v);
        });
        // the signed-in user's cart rows with their courses; 1001 without a valid token
        route("/app/order/getMyShoppingCart.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已过期");
            JsonArray v = new JsonArray();
            for (JsonElement e : table("cart")) {
                JsonObject row = e.getAsJsonObject();
                if (!row.get("userId").equals(user.get("id"))) continue;
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                item.add("course", course(find("courses", "id", row.get("courseId").getAsString())));
                v.add(item);
            }
            return ok(v);
        });
        route("/tiku/app/delShoppingCart.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已过期");
            List<String> ids = Arrays.asList(r.param("ids").split(","));
            synchronized (StandInServer.class) {
                for (Iterator<JsonElement> it = table("cart").iterator(); it.hasNext(); ) {
                    JsonObject row = it.next().getAsJsonObject();
                    if (row.get("userId").equals(user.get("id")) && ids.contains(row.get("id").getAsString())) it.remove();
                }
            }
            return ok("删除成功");
        });
    }

    /** A course as the app's Course bean reads it. */
    private static JsonObject course(JsonObject c) {
        JsonObject course = new JsonObject();
        course.add("id", c.get("id"));
        course.add("kcname", c.get("name"));
        course.add("price", c.get("price"));
        course.add("disPrice", c.get("price"));
        course.addProperty("kcValid", 365);
        int videos = 0;
        for (JsonElement ch : c.getAsJsonArray("chapters")) videos += ch.getAsJsonObject().getAsJsonArray("videos").size();
        course.addProperty("keshi", videos);
        course.addProperty("picUrl", "course/" + c.get("id").getAsString() + ".png");
        course.addProperty("bigPicUrl", "course/" + c.get("id").getAsString() + "-big.png");
        return course;
    }

    /** A coupon as the app reads it: type 1 no threshold, 2 money off above usePrice. */
    private static JsonObject coupon(JsonObject c) {
        JsonObject row = new JsonObject();
        row.add("id", c.get("id"));
        row.addProperty("type", c.get("threshold").getAsInt() == 0 ? 1 : 2);
        row.addProperty("value", c.get("amount").getAsString());
        row.add("usePrice", c.get("threshold"));
        row.add("content", c.get("name"));
        row.add("endTime", c.get("endTime"));
        return row;
    }

    /** Rows of page index (from 1) of size. */
    static JsonArray page(JsonArray all, int index, int size) {
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) out.add(all.get(i));
        return out;
    }
}
