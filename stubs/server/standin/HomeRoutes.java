/*
 * Serves the home screens by binding request paths to handlers through route, with one handler per
 * path, most of them filtering the shared JSON tables from table, find and seed by request
 * parameters and reshaping the rows into the app's field names through the course, video, liked
 * and coupon helpers before page cuts out a page. The handlers that write (reviews, marks, likes,
 * read counts, claimed coupons, cart deletions) change those tables inside a lock on
 * StandInServer.class, so later reads see the change. Replies are wrapped by ok or fail, except
 * the 推荐 list, which builds its own body as plain text. orderDetails gathers a user's course
 * orders from the same tables into the item ids, course ids and config string.
 */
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
        // news of a province whose title holds the text, with its author, newest first, a page of pageSize
        route("/news/searchNewsNoLogin.do", r -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : table("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("provinceId").getAsString().equals(r.param("provinceId"))
                        && p.get("title").getAsString().contains(r.params.getOrDefault("title", ""))) hits.add(liked(p, ""));
            }
            JsonObject v = new JsonObject();
            v.add("rows", page(newestFirst(hits), r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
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
            int[] stars = new int[5];
            for (JsonElement e : table("courseComments")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("courseId").getAsString().equals(r.param("ItemsId"))) continue;
                JsonObject row = c.deepCopy();
                JsonObject user = new JsonObject();
                user.add("nickName", find("users", "id", c.get("userId").getAsString()).get("nickName"));
                row.add("user", user);
                all.add(row);
                sum += c.get("score").getAsInt();
                stars[c.get("score").getAsInt() - 1]++;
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
            // how many gave one star .. five stars, as the header's bars read them
            JsonArray number = new JsonArray();
            for (int n : stars) {
                JsonObject count = new JsonObject();
                count.addProperty("number", String.valueOf(n));
                number.add(count);
            }
            v.add("number", number);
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
        // the report popup's options, and a mark the user sets on a post or its author, stored
        route("/community/getMarkListNoLogin.do", r -> ok(table("reportMarks")));
        route("/community/addUserMark.do", r -> {
            JsonObject mark = find("reportMarks", "id", r.param("markId"));
            if (r.intParam("userId", 0) == 0 || mark == null) return fail(2000, "举报失败");
            JsonObject row = new JsonObject();
            row.addProperty("userId", r.intParam("userId", 0));
            row.addProperty("type", r.intParam("type", 1));
            row.addProperty("targetId", r.intParam("targetId", 0));
            row.add("markId", mark.get("id"));
            synchronized (StandInServer.class) {
                table("userMarks").add(row);
            }
            JsonObject body = ok("");
            body.addProperty("msg", mark.get("name").getAsString().startsWith("举报") ? "举报成功" : "操作成功");
            return body;
        });
        // questions whose title holds content, of the subject when one of the seed's is named, a page of pageSize;
        // past the last page (or with no hits) status 0, which ends the app's paging
        route("/tiku/questionLib/searchQuestionLibNoLogin.do", r -> {
            boolean bySubject = find("tkQuestions", "subCourseId", r.param("subjectId")) != null;
            JsonArray hits = new JsonArray();
            for (JsonElement e : table("tkQuestions")) {
                JsonObject q = e.getAsJsonObject();
                if (!q.get("questionTitle").getAsString().contains(r.params.getOrDefault("content", ""))
                        || bySubject && !q.get("subCourseId").getAsString().equals(r.param("subjectId"))) continue;
                JsonObject lib = q.deepCopy();
                lib.add("questionTypeId", q.getAsJsonObject("questionType").get("id"));
                JsonObject subject = find("subjects", "id", q.get("subCourseId").getAsString());
                JsonObject row = new JsonObject();
                row.add("questionLib", lib);
                row.add("chapterId", q.get("chapterId"));
                JsonObject chapter = find("tkChapters", "id", q.get("chapterId").getAsString());
                row.addProperty("chapterName", chapter == null ? "" : chapter.get("name").getAsString());
                row.add("subcourseId", q.get("subCourseId"));
                row.add("subcourseName", subject.get("name"));
                row.add("courseName", find("courses", "id", subject.get("courseId").getAsString()).get("name"));
                hits.add(row);
            }
            JsonArray page = page(hits, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
            return page.size() == 0 ? fail(2000, "暂无数据") : ok(page);
        });
        // video posts (state 2) of a province whose title holds the text, with the user's likes, newest first, a page of pageSize
        route("/community/searchVideoNoLogin.do", r -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : table("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("state").getAsInt() == 2 && p.get("provinceId").getAsString().equals(r.param("provinceId"))
                        && p.get("title").getAsString().contains(r.params.getOrDefault("title", ""))) hits.add(liked(p, r.param("userId")));
            }
            return ok(page(newestFirst(hits), r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        });
        // a post read: its read count goes up by one
        route("/news/getNewsByIdNoLogin.do", r -> {
            JsonObject post = find("posts", "id", r.param("id"));
            if (post == null) return fail(2000, "资讯不存在");
            synchronized (StandInServer.class) {
                post.addProperty("readCount", post.get("readCount").getAsInt() + 1);
            }
            return ok(liked(post, r.param("userId")));
        });
        // a like on a post, or taken back when the user liked it already; V 1 when it changed
        route("/community/addLikeCount.do", r -> {
            JsonObject post = find("posts", "id", r.param("id"));
            if (post == null || r.intParam("userId", 0) == 0) return fail(2000, "点赞失败");
            boolean liked = false;
            synchronized (StandInServer.class) {
                for (Iterator<JsonElement> it = table("postLikes").iterator(); it.hasNext(); ) {
                    JsonObject like = it.next().getAsJsonObject();
                    if (like.get("postId").equals(post.get("id")) && like.get("userId").getAsString().equals(r.param("userId"))) {
                        it.remove();
                        liked = true;
                    }
                }
                if (!liked) {
                    JsonObject like = new JsonObject();
                    like.add("postId", post.get("id"));
                    like.addProperty("userId", r.intParam("userId", 0));
                    table("postLikes").add(like);
                }
                post.addProperty("likeCount", post.get("likeCount").getAsInt() + (liked ? -1 : 1));
            }
            JsonObject body = ok(1);
            body.addProperty("msg", liked ? "已取消点赞" : "点赞成功");
            return body;
        });
        // a course's catalog: the course as one subcourse, a materia proper a chapter, its videos tagged with it
        route("/tiku/app/getVideoSubCourseAndMateriaProperByItemsIdNoLogin.do", r -> {
            JsonObject c = find("courses", "id", r.param("itemsId"));
            if (c == null) return fail(2000, "暂无该课程视频信息");
            JsonObject sub = new JsonObject();
            sub.add("id", c.get("id"));
            sub.add("name", c.get("name"));
            JsonArray propers = new JsonArray();
            JsonArray videos = new JsonArray();
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                JsonObject proper = new JsonObject();
                proper.addProperty("materiaProper", ch.getAsJsonObject().get("id").getAsString());
                proper.add("materiaProperName", ch.getAsJsonObject().get("name"));
                propers.add(proper);
                for (JsonElement v : ch.getAsJsonObject().getAsJsonArray("videos")) videos.add(video(c, ch.getAsJsonObject(), v.getAsJsonObject()));
            }
            sub.add("videoMateriaPropers", propers);
            sub.add("videos", videos);
            JsonArray v = new JsonArray();
            v.add(sub);
            return ok(v);
        });
        // the player's list of a bought subcourse: a group a chapter with its videos
        route("/tiku/app/getVideoInfoBySubcourseIdNewOccNoLogin.do", r -> {
            JsonObject c = find("courses", "id", r.param("subCourseId"));
            if (c == null) return fail(2000, "暂无课程视频");
            JsonArray v = new JsonArray();
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                JsonObject group = new JsonObject();
                group.add("id", ch.getAsJsonObject().get("id"));
                group.add("name", ch.getAsJsonObject().get("name"));
                JsonArray videos = new JsonArray();
                for (JsonElement e : ch.getAsJsonObject().getAsJsonArray("videos")) videos.add(video(c, ch.getAsJsonObject(), e.getAsJsonObject()));
                group.add("videos", videos);
                v.add(group);
            }
            return ok(v);
        });
        // the textbook of a course's subject
        route("/tiku/app/getRecommendBookByCourseNoLogin.do", r -> {
            JsonObject subject = find("subjects", "courseId", r.param("itemsId"));
            JsonObject book = subject == null ? null : find("books", "subjectId", subject.get("id").getAsString());
            if (book == null) return fail(2000, "暂无教材");
            JsonObject v = new JsonObject();
            v.add("id", book.get("id"));
            v.add("name", book.get("name"));
            v.addProperty("discountPrice", book.get("price").getAsString());
            v.addProperty("url", "book/" + book.get("id").getAsString() + ".png");
            v.addProperty("sales", 0);
            v.addProperty("briefIntroduction", subject.get("name").getAsString() + "指定教材");
            return ok(v);
        });
        // a course's price options: days of validity and their price
        route("/tiku/course/getXItemDayPirceListNoLogin.do", r -> {
            JsonArray v = new JsonArray();
            for (JsonElement e : table("coursePrices")) {
                if (e.getAsJsonObject().get("courseId").getAsString().equals(r.param("itemsId"))) v.add(e);
            }
            return v.size() == 0 ? fail(2000, "暂无价格") : ok(v);
        });
        // type 0 with the order ids when the signed-in user bought the course and has not reviewed it yet
        route("/tiku/app/getselectAppcommetOrderNoLogin.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已过期");
            JsonArray orders = new JsonArray();
            for (JsonElement e : table("courseOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").equals(user.get("id")) && o.get("itemsId").getAsString().equals(r.param("itemsId"))) orders.add(o.get("id"));
            }
            boolean reviewed = false;
            for (JsonElement e : table("courseComments")) {
                reviewed |= e.getAsJsonObject().get("userId").equals(user.get("id"))
                        && e.getAsJsonObject().get("courseId").getAsString().equals(r.param("itemsId"));
            }
            JsonObject v = new JsonObject();
            v.addProperty("type", orders.size() > 0 && !reviewed ? "0" : "1");
            v.add("orderId", orders);
            return ok(v);
        });
        // the user claims coupons; each is held once
        route("/app/activity/receiveCoupon.do", r -> {
            if (r.intParam("userId", 0) == 0 || r.param("couponIds") == null) return fail(2000, "领取失败");
            synchronized (StandInServer.class) {
                for (String id : r.param("couponIds").split(",")) {
                    if (find("coupons", "id", id) == null) return fail(2000, "优惠券不存在");
                    boolean held = false;
                    for (JsonElement h : table("userCoupons")) {
                        held |= h.getAsJsonObject().get("userId").getAsString().equals(r.param("userId"))
                                && h.getAsJsonObject().get("couponId").getAsString().equals(id);
                    }
                    if (held) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("userId", r.intParam("userId", 0));
                    row.addProperty("couponId", Integer.parseInt(id));
                    row.addProperty("state", 0);
                    table("userCoupons").add(row);
                }
            }
            return ok("领取成功");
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
        // a course open to bargaining carries its bargain terms
        if (c.has("itemExercise")) course.add("itemExercise", c.get("itemExercise"));
        // the share of the price that coins may pay, where the course has one
        if (c.has("xkwMoneyPercent")) course.add("xkwMoneyPercent", c.get("xkwMoneyPercent"));
        return course;
    }

    /**
     * The user's orders as the login reply carries them: the bought item ids, their course ids and
     * config, "subcourse id,materia propers (its chapters),count" a bought course, joined by "|".
     */
    public static JsonObject orderDetails(JsonObject user) {
        JsonArray items = new JsonArray();
        JsonArray courses = new JsonArray();
        List<String> config = new ArrayList<>();
        for (JsonElement e : table("courseOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("userId").equals(user.get("id"))) continue;
            items.add(o.get("itemsId"));
            courses.addAll(o.getAsJsonArray("courseIds"));
            for (JsonElement id : o.getAsJsonArray("courseIds")) {
                List<String> chapters = new ArrayList<>();
                for (JsonElement ch : find("courses", "id", id.getAsString()).getAsJsonArray("chapters")) {
                    chapters.add(ch.getAsJsonObject().get("id").getAsString());
                }
                config.add(id.getAsString() + "," + String.join(",", chapters) + ",1");
            }
        }
        JsonObject details = new JsonObject();
        details.add("itemIdList", items);
        details.add("courseIdList", courses);
        details.addProperty("config", String.join("|", config));
        return details;
    }

    /** A video as the players read it, its materia proper the chapter. */
    private static JsonObject video(JsonObject course, JsonObject chapter, JsonObject v) {
        JsonObject video = new JsonObject();
        video.add("id", v.get("id"));
        video.add("videoTitle", v.get("title"));
        video.add("videoUrl", v.get("url"));
        video.add("subcourseId", course.get("id"));
        video.add("courseId", course.get("id"));
        video.add("chapterId", chapter.get("id"));
        video.addProperty("materiaProper", chapter.get("id").getAsString());
        video.add("totalVideoTime", v.get("duration"));
        video.addProperty("duration", String.valueOf(v.get("duration").getAsInt()));
        video.addProperty("watchTime", 0);
        video.addProperty("state", 1);
        return video;
    }

    /** Posts by createTime, the newest first. */
    private static JsonArray newestFirst(JsonArray posts) {
        List<JsonElement> rows = new ArrayList<>();
        posts.forEach(rows::add);
        rows.sort((a, b) -> b.getAsJsonObject().get("createTime").getAsString().compareTo(a.getAsJsonObject().get("createTime").getAsString()));
        JsonArray sorted = new JsonArray();
        rows.forEach(sorted::add);
        return sorted;
    }

    /** A post with likeState 1 where the user liked it, and its author's name and photo. */
    private static JsonObject liked(JsonObject post, String userId) {
        JsonObject row = post.deepCopy();
        boolean liked = false;
        for (JsonElement e : table("postLikes")) {
            liked |= e.getAsJsonObject().get("postId").equals(post.get("id")) && e.getAsJsonObject().get("userId").getAsString().equals(userId);
        }
        row.addProperty("likeState", liked ? 1 : 0);
        JsonObject author = find("authors", "id", post.get("userId").getAsString());
        row.add("userNickName", author.get("nickName"));
        row.add("photoUrl", author.get("photoUrl"));
        return row;
    }

    /** A coupon as the app reads it: type 1 no threshold, 2 money off above usePrice. */
    private static JsonObject coupon(JsonObject c) {
        JsonObject row = new JsonObject();
        row.add("id", c.get("id"));
        row.addProperty("type", c.get("threshold").getAsInt() == 0 ? 1 : 2);
        row.addProperty("value", c.get("amount").getAsString());
        row.add("usePrice", c.get("threshold"));
        row.add("content", c.get("name"));
        row.add("startTime", c.get("startTime"));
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
