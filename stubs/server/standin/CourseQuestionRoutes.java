/*
 * Serves the course, question-bank and welfare endpoints: each route(path, handler) lambda reads
 * request parameters from r, reads or changes the in-memory JSON tables through table, find and
 * rows, and answers with ok(...), fail(code, message) or a string. tkRecords is the main shared
 * state. The submit endpoint appends a record for each finished practice or paper. Progress,
 * reports, redo lists, wrong questions, daily and challenge states and the daily ranking are all
 * worked out again from those records on each call, so none of them is stored. New ids come from a
 * base number plus the table's current size.
 */
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.ok;
import static standin.StandInServer.route;
import static standin.StandInServer.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Endpoints of the course tab, the welfare centre and the question bank: papers and chapters of a
 * subject, questions by id, answers checked and records stored and read back.
 */
public final class CourseQuestionRoutes {

    /**
     * Registers every group of routes. When registerMaterialsAndBargains runs, it also rewrites
     * the seeded bargains' start times, so calling register a second time moves those times again.
     */
    static void register() {
        registerCourses();
        registerPapersAndRecords();
        registerCollectionsAndWrong();
        registerMaterialsAndBargains();
        registerPracticeAndRanking();
        registerDiscussion();
        // papers of a subject counted by type (1 mock, 4 past, 6 chapter practice)
        route("/app/tiku/getPaperTypeCountBySubCourseNoLogin.do", r -> {
            // A TreeMap returns the types in ascending order. For example, papers of types 1, 1
            // and 4 plus two chapters give [{1,2},{4,1},{6,2}].
            Map<Integer, Integer> counts = new TreeMap<>();
            for (JsonObject p : rows("tkPapers", "subCourseId", r.param("subCourseId"))) {
                counts.merge(p.get("paperTypeId").getAsInt(), 1, Integer::sum);
            }
            // Type 6 counts chapters, not papers. This put replaces any count that papers of type
            // 6 left in the map.
            counts.put(6, rows("tkChapters", "subCourseId", r.param("subCourseId")).size());
            JsonArray v = new JsonArray();
            counts.forEach((type, total) -> {
                JsonObject o = new JsonObject();
                o.addProperty("paperTypeId", type);
                o.addProperty("total", total);
                v.add(o);
            });
            return ok(v);
        });
        // the user's done count and accuracy in a subject, from the stored records
        route("/tiku/currentState/getUserCurrentStateBySubNoLogin.do", r -> {
            // did sums selectedQuestionNum over all of the user's records in the subject, so a
            // question done twice counts twice.
            int did = 0, right = 0;
            for (JsonObject rec : records(r.param("userId"), r.param("subcourseId"))) {
                did += rec.get("selectedQuestionNum").getAsInt();
                right += rec.get("answerCorrectNum").getAsInt();
            }
            JsonObject v = new JsonObject();
            v.addProperty("selectedQuestionNum", did);
            v.addProperty("answerCorrectNum", right);
            // The rate is a percentage as a double, for example 7 right of 10 gives 70.0. The zero
            // check keeps a user with no records from dividing by zero.
            v.addProperty("correctRate", did == 0 ? 0 : right * 100.0 / did);
            return ok(v);
        });
        // the chapters of the subjects with their question ids and types, and what the user did
        route("/tiku/course/getChapterQuestionBySubCourseIdsNoLogin.do", r -> {
            JsonArray v = new JsonArray();
            // Each entry must be numeric, because Integer.parseInt below throws on anything else.
            for (String sub : r.param("subCourseIds").split(",")) {
                // The question ids the user did in this subject, taken from all of their records.
                // The set keeps each id once, however many records repeat it.
                Set<String> done = new HashSet<>();
                for (JsonObject rec : records(r.param("userId"), sub)) {
                    done.addAll(Arrays.asList(rec.get("didQuestionIdSet").getAsString().split(",")));
                }
                JsonArray chapters = new JsonArray();
                for (JsonObject c : rows("tkChapters", "subCourseId", sub)) {
                    List<JsonObject> questions = rows("tkQuestions", "chapterId", c.get("id").getAsString());
                    JsonArray types = idTypes(questions);
                    // Builds a comma-terminated list of the ids done, such as "3,5,".
                    StringBuilder did = new StringBuilder();
                    for (JsonObject q : questions) {
                        if (done.contains(q.get("id").getAsString())) did.append(q.get("id").getAsString()).append(',');
                    }
                    JsonObject o = c.deepCopy();
                    o.add("questionIdTypes", types);
                    o.addProperty("allQuestionNum", types.size());
                    // Counts the commas. "3,5," split with limit -1 gives ["3","5",""], which is 3
                    // - 1 = 2. An empty string gives [""], which is 1 - 1 = 0.
                    o.addProperty("didQuestionNum", did.toString().split(",", -1).length - 1);
                    o.addProperty("didquestionId", did.toString());
                    chapters.add(o);
                }
                JsonObject section = new JsonObject();
                section.addProperty("id", Integer.parseInt(sub));
                // Every subject is reported as bought here.
                section.addProperty("isBuy", 1);
                section.add("chapters", chapters);
                v.add(section);
            }
            return ok(v);
        });
        route("/tiku/questionLib/getQuestionListByIdsNoLogin.do", r -> {
            JsonArray v = new JsonArray();
            for (String id : r.param("questionIds").split(",")) {
                // Skips empty entries (for example from a trailing comma) and ids with no
                // question. The order and any repeats of the request are kept.
                if (!id.isEmpty() && find("tkQuestions", "id", id) != null) v.add(find("tkQuestions", "id", id));
            }
            // An empty result is reported as code 2000, not as an empty list.
            return v.size() == 0 ? fail(2000, "暂无试题") : ok(v);
        });
        // a finished practice or paper: the answers are checked against the questions and the record kept
        route("/tiku/currentState/saveUserCurrentStateForAppSubmitNoLogin.do", r -> {
            // Only checks that the user id exists; no sign-in token is asked for here.
            if (find("users", "id", r.param("userId")) == null) return fail(1001, "请先登录");
            String[] ids = r.param("didQuestionIdSet").split(",");
            // The limit -1 keeps trailing empty answers, so each answer stays at the index of its
            // question. For example, "A||C|" gives ["A","","C",""].
            String[] answers = r.param("didAnswerSet").split("\\|", -1);
            int right = 0;
            double score = 0;
            for (int i = 0; i < ids.length; i++) {
                JsonObject q = find("tkQuestions", "id", ids[i]);
                // A question counts as right only when it exists, has an answer at that index and
                // the answer equals obAnswer exactly. Unknown ids count as wrong.
                if (q != null && i < answers.length && q.get("obAnswer").getAsString().equals(answers[i])) {
                    right++;
                    score += q.get("score").getAsDouble();
                }
            }
            JsonObject rec = new JsonObject();
            // The id is 1001 plus the current record count, so with three records the new one gets
            // 1004.
            rec.addProperty("id", 1001 + table("tkRecords").size());
            // Copies only the parameters that were sent. The has() checks below and in the report
            // and wrong-list code rely on a missing key.
            for (String f : new String[]{"userId", "subcourseId", "chapterId", "paperId", "didQuestionIdSet", "didAnswerSet"}) {
                if (r.param(f) != null) rec.addProperty(f, r.param(f));
            }
            // the daily practice screen sends its set's id where a chapter's would go
            if (rec.has("chapterId") && find("tkChapters", "id", r.param("chapterId")) == null
                    && find("tkDailySets", "id", r.param("chapterId")) != null) {
                // remove returns the element it removes, so the value moves to the new key
                // unchanged.
                rec.add("dailyPracticeSetId", rec.remove("chapterId"));
            }
            // and the challenge screen its set's id where a paper's would go
            if (rec.has("paperId") && find("tkPapers", "id", r.param("paperId")) == null
                    && find("tkChallengeSets", "id", r.param("paperId")) != null) {
                // The same move for challenge sets. The report code then picks the title's table
                // by whichever of these keys the record holds.
                rec.add("challengeSetId", rec.remove("paperId"));
            }
            rec.addProperty("doTypeId", r.intParam("doTypeId", 0));
            // "".split(",") gives one empty element, so this is at least 1.
            rec.addProperty("selectedQuestionNum", ids.length);
            // the result page's counts: the questions answered, and those with the unanswered ones
            int did = r.param("didQuestionIdSet").isEmpty() ? 0 : ids.length;
            String skipped = r.param("selectedQuestionIdSet");
            rec.addProperty("didQuestionIds", did);
            // The answered count plus the skipped ids. For example, 3 answered and "7,8" skipped
            // gives 5.
            rec.addProperty("selectedQuestionIds", did + (skipped == null || skipped.isEmpty() ? 0 : skipped.split(",").length));
            rec.addProperty("answerCorrectNum", right);
            rec.addProperty("answerWrongNum", ids.length - right);
            // Integer division truncates, so 2 right of 3 gives 66. ids.length is never 0 here.
            rec.addProperty("correctRate", right * 100 / ids.length);
            rec.addProperty("examScore", score);
            rec.addProperty("usedTime", r.intParam("usedTime", 0));
            // This fixed-width pattern sorts as text in time order. The ranking matches today's
            // date by prefix, and wrong() compares these stamps as strings.
            rec.addProperty("recordTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            table("tkRecords").add(rec);
            return ok(rec);
        });
    }

    static void registerCourses() {
        // the user's courses with their expiry and study progress
        route("/tiku/app/getMyCourseAndStudyProgressNoLogin.do", r -> {
            List<JsonObject> mine = rows("tkMyCourses", "userId", r.param("userId"));
            // An empty course list is reported as code 2000.
            return mine.isEmpty() ? fail(2000, "暂无课程") : ok(mine);
        });
        // the user's watched videos, newest first, pageSize a page
        route("/app/video/getUserWatchRecordNoLogin.do", r -> {
            List<JsonObject> all = rows("tkWatchRecords", "userId", r.param("userId"));
            JsonArray v = new JsonArray();
            int size = r.intParam("pageSize", 10);
            // Walks backwards from index size-1-(page-1)*pageSize. With 25 rows and a page size of
            // 10, page 2 reads indexes 14 down to 5. A page past the end starts below 0 and
            // returns an empty list.
            for (int i = all.size() - 1 - (r.intParam("pageIndex", 1) - 1) * size; i >= 0 && v.size() < size; i--) v.add(all.get(i));
            return ok(v);
        });
        // today's practice set of a subject, for a signed-in user
        route("/tiku/app/getDailyPracticeBySubCourseId.do", r -> {
            // A null user means the request's token does not name a signed-in user.
            if (LoginRoutes.signedInUser(r) == null) return fail(1001, "登录已失效");
            // The set is the one row that find returns for the subject.
            JsonObject set = find("tkDailySets", "subcourseId", r.param("subCourseId"));
            if (set == null) return fail(2000, "暂无试卷");
            JsonObject v = new JsonObject();
            v.add("appDailyPracticeSet", set);
            v.add("dailyPracticeSetId", set.get("id"));
            return ok(v);
        });
    }

    static void registerPapersAndRecords() {
        // past papers (type 4) or mock exams (type 1) of a subject; bought when the account is a question-bank VIP
        route("//app/tiku/getSubCoursesAndPaperByCourseAttrNewNoLogin.do", r -> {
            // String.valueOf turns a missing account into the text "null". The lookup then finds
            // no user and isBuy is 0.
            JsonObject user = find("users", "account", String.valueOf(r.param("account")));
            JsonArray papers = new JsonArray();
            for (JsonObject p : rows("tkPapers", "subCourseId", r.param("subCourseId"))) {
                if (p.get("paperTypeId").getAsString().equals(r.param("paperTypeId"))) papers.add(p);
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("subCourseId", r.intParam("subCourseId", 0));
            // Reads ifTikuVip from any user row that is found.
            sub.addProperty("isBuy", user != null && user.get("ifTikuVip").getAsInt() == 1 ? 1 : 0);
            sub.add("paperList", papers);
            JsonArray subs = new JsonArray();
            // With no paper of the asked type, the subject is left out but the wrapper list is
            // still returned with ok.
            if (papers.size() > 0) subs.add(sub);
            JsonObject v = new JsonObject();
            v.add("subCourses", subs);
            JsonArray list = new JsonArray();
            list.add(v);
            return ok(list);
        });
        route("//app/tiku/getQuestionIdAndTypeByPaperIdNoLogin.do", r -> {
            JsonObject v = new JsonObject();
            v.add("questionIdTypes", idTypes(rows("tkQuestions", "paperId", r.param("paperId"))));
            return ok(v);
        });
        // coins spent (a paper unlocked): refused when the balance is short
        route("/tiku/app/updateXkbMoneyNoLogin.do", r -> {
            JsonObject user = find("users", "id", r.param("userId"));
            // An unknown user gets -1 and is refused with the same message as a short balance. For
            // example, a balance of 50 and a cost of 30 leaves 20, while a cost of 60 gives -10
            // and is refused.
            int left = user == null ? -1 : user.get("xkwMoney").getAsInt() - r.intParam("xkbMoney", 0);
            if (left < 0) return fail(2000, "学币不足");
            user.addProperty("xkwMoney", left);
            return ok(left);
        });
        // the user's records in a subject, newest first, ten a page; 2000 when there are none
        route("/tiku/report/getChapterPaperReportDetialByPage.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已失效");
            // Uses the signed-in user's id, not a userId parameter.
            List<JsonObject> all = records(user.get("id").getAsString(), r.param("subcourseId"));
            JsonArray v = new JsonArray();
            // Ten a page from the newest record. Page 2 of 25 records reads indexes 14 down to 5.
            int from = (r.intParam("pageIndex", 1) - 1) * 10;
            for (int i = all.size() - 1 - from; i >= 0 && v.size() < 10; i--) {
                JsonObject rec = all.get(i);
                JsonObject report = new JsonObject();
                report.add("id", rec.get("id"));
                report.add("didRecordId", rec.get("id"));
                // The checks run in order: daily set, challenge set, chapter, then paper. A moved
                // record, for example one that holds dailyPracticeSetId and paperId, is titled
                // from its set.
                String kind = rec.has("dailyPracticeSetId") ? "dailyPracticeSetId" : rec.has("challengeSetId") ? "challengeSetId"
                        : rec.has("chapterId") ? "chapterId" : "paperId";
                JsonObject source = find(kind.equals("dailyPracticeSetId") ? "tkDailySets" : kind.equals("challengeSetId") ? "tkChallengeSets"
                        : kind.equals("chapterId") ? "tkChapters" : "tkPapers", "id", rec.get(kind).getAsString());
                // Chapters and sets carry name, and papers carry paperName.
                report.add("reportTitle", source.get(source.has("name") ? "name" : "paperName"));
                report.add("recordTime", rec.get("recordTime"));
                report.add("correctRate", rec.get("correctRate"));
                v.add(report);
            }
            return v.size() == 0 ? fail(2000, "暂无做题记录") : ok(v);
        });
        // a record's questions, to do them again
        route("/tiku/didRecord/getRedoQuestionIdTypes.do", r -> {
            // The record is found by id.
            JsonObject rec = find("tkRecords", "id", r.param("didRecordId"));
            List<JsonObject> questions = new ArrayList<>();
            // The question ids are split from the record's stored didQuestionIdSet, in the order
            // they were done.
            for (String id : rec.get("didQuestionIdSet").getAsString().split(",")) questions.add(find("tkQuestions", "id", id));
            JsonObject v = new JsonObject();
            v.add("questionIdTypes", idTypes(questions));
            v.add("doTypeId", rec.get("doTypeId"));
            v.add("subcourse", idOnly(rec.get("subcourseId")));
            // The chapter is added only when the record kept chapterId, which does not happen for
            // a daily set.
            if (rec.has("chapterId")) v.add("chapter", idOnly(rec.get("chapterId")));
            return ok(v);
        });
    }

    static void registerCollectionsAndWrong() {
        // a question collected, or uncollected when it already was
        route("/tiku/userCollection/editUserCollectionForAppNoLogin.do", r -> {
            if (find("users", "id", r.param("userId")) == null) return fail(1001, "请先登录");
            JsonArray all = table("tkCollections");
            JsonObject state = new JsonObject();
            // rows returns a new list, so removing from the table inside this loop does not
            // disturb the iteration.
            for (JsonObject c : rows("tkCollections", "userId", r.param("userId"))) {
                if (c.get("questionLibId").getAsString().equals(r.param("questionLibId"))) {
                    // A question already collected is removed instead, with state 0.
                    // JsonArray.remove takes out the first element equal to this row.
                    all.remove(c);
                    state.addProperty("state", 0);
                    return ok(state);
                }
            }
            // A new collection takes its type, subject and chapter or paper from the question row.
            JsonObject q = find("tkQuestions", "id", r.param("questionLibId"));
            JsonObject c = new JsonObject();
            c.addProperty("userId", r.param("userId"));
            c.add("questionLibId", q.get("id"));
            c.add("questionTypeId", q.getAsJsonObject("questionType").get("id"));
            c.add("subcourseId", q.get("subCourseId"));
            // Whether chapterId was sent decides the key. The value always comes from the
            // question's own chapterId or paperId, not from the request.
            c.add(r.param("chapterId") != null ? "chapterId" : "paperId", q.get(r.param("chapterId") != null ? "chapterId" : "paperId"));
            all.add(c);
            state.addProperty("state", 1);
            return ok(state);
        });
        route("/tiku/userCollection/getSubcourseCount.do", r -> signedIn(r, user -> counts(collections(user), "collectNum")));
        // none collected is 2000, as the server's other empty lists
        route("/tiku/userCollection/getUserCollections.do", r -> signedIn(r, user -> select(collections(user), r).isEmpty()
                ? fail(2000, "暂无收藏") : ok(select(collections(user), r))));
        route("/tiku/wrongReview/getSubcourseCount.do", r -> signedIn(r, user -> counts(wrong(user), "wrongNum")));
        // Unlike collections, an empty wrong list is still answered with ok.
        route("/tiku/wrongReview/getWrongReviews.do", r -> signedIn(r, user -> ok(select(wrong(user), r))));
    }

    static void registerMaterialsAndBargains() {
        // the course grid's live courses (isOpenDay 0) and past ones (isOpenDay 1) of a major in a province; a course
        // made for one textbook version shows only to a subject of that version
        StandInServer.Endpoint courseList = r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : rows("zkbCourses", "majorId", r.param("majorId"))) {
                // A course is kept only when its province matches, its isOpenDay equals the
                // parameter (0 when missing), and its version matches whenever the course has one.
                if (!c.get("provinceId").getAsString().equals(r.param("provinceId"))
                        || c.get("isOpenDay").getAsInt() != r.intParam("isOpenDay", 0)
                        || c.has("version") && !c.get("version").getAsString().equals(r.param("version"))) continue;
                list.add(c);
            }
            if (list.size() == 0) return fail(2000, "暂无课程");
            JsonObject major = new JsonObject();
            // majorId defaults to 0 when it is missing.
            major.addProperty("majorId", r.intParam("majorId", 0));
            major.add("courseList", list);
            JsonArray v = new JsonArray();
            v.add(major);
            return ok(v);
        };
        route("/course/getVipCourseListNoLogin.do", courseList);
        route("/course/getCourseListNewNoLogin.do", courseList);
        // the materials of a major's courses; bought when the user bought it or has opened it (opening follows
        // the unlock), with when it was last opened (the watches are stored by PersonalRoutes' saveWatchDataRecordNoLogin)
        route("/tiku/app/getCourseMaterialsByItemidNoLogin.do", r -> {
            Set<String> courses = new HashSet<>();
            // The courses of the major, found through its subjects. The set drops repeats.
            for (JsonObject s : rows("subjects", "majorId", r.param("majorId"))) courses.add(s.get("courseId").getAsString());
            JsonArray items = new JsonArray();
            for (JsonElement e : table("materials")) {
                if (!courses.contains(e.getAsJsonObject().get("courseId").getAsString())) continue;
                JsonObject item = e.getAsJsonObject().deepCopy();
                String id = item.get("id").getAsString();
                // Bought when any purchase of this material belongs to the user.
                item.addProperty("isBuy", rows("materialBuys", "dataId", id).stream()
                        .anyMatch(b -> b.get("userId").getAsString().equals(r.param("userId"))) ? 1 : 0);
                // Any watch by the user marks the material bought and sets watchTimeStr. With
                // several watches, the last one in table order sets the time.
                for (JsonObject w : rows("materialWatches", "dataId", id)) {
                    if (!w.get("userId").getAsString().equals(r.param("userId"))) continue;
                    item.addProperty("isBuy", 1);
                    item.add("watchTimeStr", w.get("time"));
                }
                items.add(item);
            }
            if (items.size() == 0) return fail(2000, "暂无资料");
            JsonObject v = new JsonObject();
            v.add("itemsList", items);
            return ok(v);
        });
        // a material bought with cash: the order is kept unpaid (the payment stand-ins never pay)
        route("/vip/app/payUserExchangeGroupByWeiXinNologin.do", r -> {
            JsonObject order = materialOrder(r, "weixin");
            // A null order means the material or the user is unknown.
            if (order == null) return fail(2000, "参数异常");
            return ok(StandInServer.wechatPay("YOUR_WECHAT_APP_ID", order.get("id").getAsString()));
        });
        route("/vip/app/payUserExchangeByAlipayNologin.do", r -> {
            JsonObject order = materialOrder(r, "alipay");
            if (order == null) return fail(2000, "参数异常");
            // Builds the order string from the order's id, price and title.
            return ok("app_id=YOUR_ALIPAY_APP_ID&out_trade_no=" + order.get("id").getAsString()
                    + "&total_amount=" + order.get("price").getAsString() + "&subject=" + order.get("title").getAsString());
        });
        // a seeded bargain still in progress was started two days before the stand-in starts: its days to run count from then
        for (JsonElement e : table("bargains")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("status").getAsInt() == 0) b.addProperty("create_time", String.valueOf(System.currentTimeMillis() - 2 * 86_400_000L));
        }
        // the user's bargains, each with its course and the course's bargain terms
        route("/weixin/bargain/getAllMyBargainItemNoLogin.do", r -> {
            JsonArray v = new JsonArray();
            for (JsonObject b : rows("bargains", "account", r.param("account"))) {
                // Each bargain's itemId is looked up in courses.
                JsonObject c = find("courses", "id", b.get("itemId").getAsString());
                JsonObject row = b.deepCopy();
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("kcname", c.get("name"));
                // The picture path is built from the course id.
                item.addProperty("picUrl", "course/" + c.get("id").getAsString() + ".png");
                row.add("item", item);
                row.add("itemExercise", c.get("itemExercise"));
                v.add(row);
            }
            // No bargains for the account gives 2000.
            return v.size() == 0 ? fail(2000, "暂无砍价") : ok(v);
        });
    }

    /** An unpaid order of a material for a user, or null when either is unknown. */
    static JsonObject materialOrder(StandInServer.Req r, String channel) {
        // The material is found by the request's id parameter.
        JsonObject m = find("materials", "id", r.param("id"));
        // Both the material and the user must exist, or the result is null.
        if (m == null || find("users", "id", r.param("userId")) == null) return null;
        JsonObject order = new JsonObject();
        // The id is 2001 plus the current order count.
        order.addProperty("id", 2001 + table("materialOrders").size());
        order.addProperty("userId", r.param("userId"));
        order.add("dataId", m.get("id"));
        order.add("title", m.get("title"));
        // The price is copied from the material's cashPriceD.
        order.add("price", m.get("cashPriceD"));
        order.addProperty("channel", channel);
        order.addProperty("state", "unpaid");
        table("materialOrders").add(order);
        return order;
    }

    static void registerPracticeAndRanking() {
        // the daily sets of the course's subjects, newest first, each marked done (1) once the user handed it in
        route("/tiku/app/getAppDailyPractice.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已失效");
            JsonArray v = new JsonArray();
            // The sets come from courseSets, in reverse table order.
            for (JsonObject set : courseSets("tkDailySets", r.param("courseId"))) {
                JsonObject row = new JsonObject();
                // 1 when any record saved under this set's id belongs to the asking user.
                row.addProperty("state", rows("tkRecords", "dailyPracticeSetId", set.get("id").getAsString()).stream()
                        .anyMatch(rec -> rec.get("userId").getAsString().equals(user.get("id").getAsString())) ? 1 : 0);
                row.add("appDailyPracticeSet", set);
                v.add(row);
            }
            return v.size() == 0 ? fail(2000, "暂无试题") : ok(v);
        });
        // a subject's challenge sets (read by the app as text); state 0 not tried, 1 failed, 2 passed
        route("/tiku/app/getAppChallengeList.do", r -> {
            // Signing in is optional here. With no user, every state stays 0.
            JsonObject user = LoginRoutes.signedInUser(r);
            JsonArray v = new JsonArray();
            for (JsonObject set : rows("tkChallengeSets", "subcourseId", r.param("subcourseId"))) {
                JsonObject s = set.deepCopy();
                s.addProperty("subcourseName", find("subjects", "id", set.get("subcourseId").getAsString()).get("name").getAsString());
                s.addProperty("questionNum", set.get("questionIdSet").getAsString().split(",").length);
                int state = 0;
                for (JsonObject rec : rows("tkRecords", "challengeSetId", set.get("id").getAsString())) {
                    if (user != null && rec.get("userId").getAsString().equals(user.get("id").getAsString())) {
                        // Math.max makes a pass win over a failure whatever the order. With a
                        // demand of 8, records with 6 and 9 right give 2.
                        state = Math.max(state, rec.get("answerCorrectNum").getAsInt() >= set.get("demand").getAsInt() ? 2 : 1);
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("state", state);
                row.add("appChallengeSet", s);
                v.add(row);
            }
            // Both the ok and fail bodies get the reward note as msg, which replaces whatever msg
            // they carried, and both are sent as text.
            JsonObject body = v.size() == 0 ? fail(2000, "暂无挑战") : ok(v);
            body.addProperty("msg", "每套挑战答对规定题数即得学币，每套只奖励一次");
            return body.toString();
        });
        // today's ranking by questions done, from the stored records; the asking user's own place follows the
        // list as one more entry, the only one that carries its ranking
        route("/tiku/app/getAppRankingList.do", r -> {
            JsonObject asking = LoginRoutes.signedInUser(r);
            // The date prefix matches the start of recordTime's format.
            String today = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            Map<String, Integer> done = new java.util.HashMap<>();
            for (JsonElement e : table("tkRecords")) {
                JsonObject rec = e.getAsJsonObject();
                if (rec.get("recordTime").getAsString().startsWith(today)) {
                    // Sums selectedQuestionNum over today's records for each user.
                    done.merge(rec.get("userId").getAsString(), rec.get("selectedQuestionNum").getAsInt(), Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> order = new ArrayList<>(done.entrySet());
            // Sorts by most questions first. Ties keep the HashMap's unspecified order.
            order.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray v = new JsonArray();
            JsonObject mine = null;
            for (Map.Entry<String, Integer> e : order) {
                JsonObject user = find("users", "id", e.getKey());
                // Records of unknown users are skipped, so they take no place in the ranking.
                if (user == null) continue;
                JsonObject row = new JsonObject();
                row.add("userName", user.get("nickName"));
                row.addProperty("userPhoto", "user/" + e.getKey() + ".png");
                row.addProperty("didQuestionNum", e.getValue());
                if (asking != null && asking.get("id").getAsString().equals(e.getKey())) {
                    mine = row.deepCopy();
                    // The place is the count of rows before this one plus one, so the third listed
                    // user gets 3.
                    mine.addProperty("ranking", v.size() + 1);
                }
                v.add(row);
            }
            // The asking user's row is appended again after the list with its ranking. A user with
            // no records today gets no such row.
            if (mine != null) v.add(mine);
            return v.size() == 0 ? fail(2000, "暂无排行") : ok(v);
        });
        // users by coins, most first (deleted accounts left out)
        route("/tiku/app/getXkwMoneyAppRankingList.do", r -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement e : table("users")) {
                // An account is left out when it has a deleted key at all, whatever its value.
                if (!e.getAsJsonObject().has("deleted")) users.add(e.getAsJsonObject());
            }
            // an account just signed up has no coins yet
            java.util.function.ToIntFunction<JsonObject> coins = u -> u.has("xkwMoney") ? u.get("xkwMoney").getAsInt() : 0;
            // Sorts by most coins first.
            users.sort((a, b) -> coins.applyAsInt(b) - coins.applyAsInt(a));
            JsonArray v = new JsonArray();
            for (JsonObject u : users) {
                JsonObject row = new JsonObject();
                row.add("id", u.get("id"));
                row.add("nickName", u.get("nickName"));
                row.addProperty("xkwMoney", coins.applyAsInt(u));
                row.addProperty("smalImageUrl", "user/" + u.get("id").getAsString() + ".png");
                v.add(row);
            }
            return ok(v);
        });
        // wrong questions the user removed: they drop out of the wrong list until answered wrong again
        route("/tiku/wrongReview/deleteWrongReviews.do", r -> {
            if (find("users", "id", r.param("userId")) == null) return fail(1001, "请先登录");
            // A list made only of commas, such as ",,", counts as empty.
            if (r.param("ids") == null || r.param("ids").replace(",", "").isEmpty()) return fail(2000, "请选择题目");
            // Uses the same format as recordTime, so wrong() can compare the two stamps as
            // strings.
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            // Each id gets its own deletion row stamped now. Repeats add more rows.
            for (String id : r.param("ids").split(",")) {
                if (id.isEmpty()) continue;
                JsonObject d = new JsonObject();
                d.addProperty("userId", r.param("userId"));
                d.addProperty("questionLibId", id);
                d.addProperty("deleteTime", now);
                table("tkWrongDeleted").add(d);
            }
            return ok("删除成功");
        });
    }

    /** The sets of the subjects of a course, newest first, with their subject's name and question count. */
    static List<JsonObject> courseSets(String name, String courseId) {
        List<JsonObject> out = new ArrayList<>();
        // Keeps sets whose subject exists and belongs to the course.
        for (JsonElement e : table(name)) {
            JsonObject set = e.getAsJsonObject();
            JsonObject subject = find("subjects", "id", set.get("subcourseId").getAsString());
            if (subject == null || !subject.get("courseId").getAsString().equals(courseId)) continue;
            JsonObject s = set.deepCopy();
            s.add("subcourseName", subject.get("name"));
            // Counts the comma-separated ids in questionIdSet.
            s.addProperty("questionNum", set.get("questionIdSet").getAsString().split(",").length);
            // Inserting at index 0 reverses the table order, so the last row in the table comes
            // first.
            out.add(0, s);
        }
        return out;
    }

    static void registerDiscussion() {
        // a question's discussion, newest first, a page of pageSize: plain text with the rows at the top level
        route("/tiku/social/getUserSocialList.do", r -> {
            // All posts of the question, of any socialType.
            List<JsonObject> all = rows("socials", "questionId", r.param("questionId"));
            JsonArray rowsOut = new JsonArray();
            int size = r.intParam("pageSize", 7);
            // The start index counts every post of the question. The socialType filter then
            // applies inside that window, so a page can hold fewer than pageSize rows.
            for (int i = all.size() - 1 - (r.intParam("pageIndex", 1) - 1) * size; i >= 0 && rowsOut.size() < size; i--) {
                if (all.get(i).get("socialType").getAsString().equals(r.param("socialType"))) rowsOut.add(topic(all.get(i), "title"));
            }
            // ok(null) is used only for its envelope. The rows go at the top level and the body is
            // sent as text.
            JsonObject body = ok(null);
            body.add("rows", rowsOut);
            return body.toString();
        });
        // a new post on a question; empty ones refused
        route("/tiku/social/addUserSocialForApp.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已失效");
            if (r.param("title") == null || r.param("title").trim().isEmpty()) return fail(2000, "内容不能为空");
            JsonObject post = new JsonObject();
            // The id is 1901 plus the current post count.
            post.addProperty("id", 1901 + table("socials").size());
            post.addProperty("socialType", r.param("socialType"));
            // A missing or unreadable questionId or subcourseId is stored as 0.
            post.addProperty("questionId", r.intParam("questionId", 0));
            post.addProperty("subcourseId", r.intParam("subcourseId", 0));
            post.add("userId", user.get("id"));
            // The text is stored trimmed.
            post.addProperty("title", r.param("title").trim());
            post.addProperty("userAddr", where(r));
            post.addProperty("recordTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            table("socials").add(post);
            JsonArray v = new JsonArray();
            v.add(topic(post, "title"));
            return ok(v);
        });
        // the replies to a post, newest first
        route("/tiku/social/getReplyList.do", r -> {
            // The replies of the topic, listed in reverse table order.
            List<JsonObject> all = rows("socialReplies", "topicId", r.param("topicId"));
            JsonArray v = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) v.add(topic(all.get(i), "content"));
            return v.size() == 0 ? fail(2000, "暂无回复") : ok(v);
        });
        // a reply to a post; empty ones refused
        route("/tiku/social/replyUserSocial.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已失效");
            // Replying needs an existing post with that id.
            if (find("socials", "id", r.param("topicId")) == null) return fail(2000, "讨论不存在");
            if (r.param("content") == null || r.param("content").trim().isEmpty()) return fail(2000, "内容不能为空");
            JsonObject reply = new JsonObject();
            // The id is 1951 plus the current reply count.
            reply.addProperty("id", 1951 + table("socialReplies").size());
            reply.addProperty("topicId", r.intParam("topicId", 0));
            reply.addProperty("socialType", r.param("socialType"));
            reply.add("userId", user.get("id"));
            // toUserId defaults to 0 when it is not sent.
            reply.addProperty("toUserId", r.intParam("toUserId", 0));
            reply.addProperty("content", r.param("content").trim());
            reply.addProperty("userAddr", where(r));
            reply.addProperty("recordTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            table("socialReplies").add(reply);
            return ok(topic(reply, "content"));
        });
    }

    /** Where a post comes from, as a server tells it from the sender's address: every sender here is this machine. */
    static String where(StandInServer.Req r) {
        // The same fixed place is stored for every post and reply.
        return "本机";
    }

    /** A post or reply as the app's Topic: its text under field, the writer as user. */
    static JsonObject topic(JsonObject row, String field) {
        JsonObject t = new JsonObject();
        t.add("id", row.get("id"));
        t.add(field, row.get(field));
        t.add("recordTime", row.get("recordTime"));
        t.add("userAddr", row.get("userAddr"));
        // The writer must be found in users, because its id and nickName are read.
        JsonObject writer = find("users", "id", row.get("userId").getAsString());
        JsonObject user = new JsonObject();
        user.add("id", writer.get("id"));
        user.add("nickName", writer.get("nickName"));
        // The picture path is built from the user id, the same way as in the rankings.
        user.addProperty("smalImageUrl", "user/" + writer.get("id").getAsString() + ".png");
        t.add("user", user);
        return t;
    }

    /** Answers for the signed-in user of a request, 1001 when its token is not a live one. */
    static Object signedIn(StandInServer.Req r, java.util.function.Function<JsonObject, Object> answer) {
        JsonObject user = LoginRoutes.signedInUser(r);
        // On success, the answer function's result is returned as it is, which is ok(...) or
        // fail(...) for the routes above.
        return user == null ? fail(1001, "登录已失效") : answer.apply(user);
    }

    static List<JsonObject> collections(JsonObject user) {
        // Every collection row of the user, in table order.
        return rows("tkCollections", "userId", user.get("id").getAsString());
    }

    /** The questions whose last answer in the user's records was wrong. */
    static List<JsonObject> wrong(JsonObject user) {
        // The map is keyed by question id in insertion order. Records are read in table order, so
        // a later answer replaces an earlier one.
        Map<String, JsonObject> last = new java.util.LinkedHashMap<>();
        for (JsonObject rec : rows("tkRecords", "userId", user.get("id").getAsString())) {
            String[] ids = rec.get("didQuestionIdSet").getAsString().split(",");
            String[] answers = rec.get("didAnswerSet").getAsString().split("\\|", -1);
            for (int i = 0; i < ids.length; i++) {
                JsonObject q = find("tkQuestions", "id", ids[i]);
                if (q == null) continue;
                // Removing first, then putting back only when wrong, means a later right answer
                // clears the question. A later wrong answer moves it to the end with the newer
                // recordTime.
                last.remove(ids[i]);
                // A missing answer at this index counts as wrong.
                if (i < answers.length && q.get("obAnswer").getAsString().equals(answers[i])) continue;
                JsonObject w = new JsonObject();
                w.add("questionLibId", q.get("id"));
                w.add("questionTypeId", q.getAsJsonObject("questionType").get("id"));
                w.add("subcourseId", q.get("subCourseId"));
                // Records without chapterId, including daily and challenge ones, take the
                // question's paperId.
                w.add(rec.has("chapterId") ? "chapterId" : "paperId", q.get(rec.has("chapterId") ? "chapterId" : "paperId"));
                w.add("recordTime", rec.get("recordTime"));
                last.put(ids[i], w);
            }
        }
        // a question removed from the wrong list after its last wrong answer stays out
        for (JsonObject d : rows("tkWrongDeleted", "userId", user.get("id").getAsString())) {
            JsonObject w = last.get(d.get("questionLibId").getAsString());
            // Stamps in the same pattern compare as text in time order. A deletion at or after the
            // last wrong answer hides the question, and a wrong answer after the deletion shows it
            // again.
            if (w != null && d.get("deleteTime").getAsString().compareTo(w.get("recordTime").getAsString()) >= 0) {
                last.remove(d.get("questionLibId").getAsString());
            }
        }
        return new ArrayList<>(last.values());
    }

    /** Questions counted by chapter (level 4) or paper, as the app's Credential rows. */
    static JsonObject counts(List<JsonObject> questions, String countField) {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject q : questions) {
            boolean chapter = q.has("chapterId");
            String id = q.get(chapter ? "chapterId" : "paperId").getAsString();
            // The c or p prefix keeps chapter 5 and paper 5 in separate groups.
            JsonObject g = groups.computeIfAbsent((chapter ? "c" : "p") + id, k -> {
                JsonObject source = find(chapter ? "tkChapters" : "tkPapers", "id", id);
                JsonObject o = new JsonObject();
                // The id must be numeric.
                o.addProperty("id", Integer.parseInt(id));
                // pid is taken from the first row of the group.
                o.add("pid", q.get("subcourseId"));
                if (chapter) o.addProperty("level", 4);
                // The name is read from the chapter or paper row, which must exist.
                o.add("name", source.get(chapter ? "name" : "paperName"));
                o.addProperty(countField, 0);
                return o;
            });
            // Adds one for each row in the group, so three wrong questions in chapter 5 give a
            // count of 3.
            g.addProperty(countField, g.get(countField).getAsInt() + 1);
        }
        return ok(groups.values());
    }

    /** The rows of a subject, chapter or paper the request names. */
    static List<JsonObject> select(List<JsonObject> questions, StandInServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questions) {
            boolean match = true;
            for (String f : new String[]{"subcourseId", "chapterId", "paperId"}) {
                // Each of the three parameters that was sent must be present on the row and equal
                // it as text. Parameters that were not sent do not filter.
                if (r.param(f) != null && (!q.has(f) || !q.get(f).getAsString().equals(r.param(f)))) match = false;
            }
            if (match) out.add(q);
        }
        return out;
    }

    static JsonObject idOnly(JsonElement id) {
        JsonObject o = new JsonObject();
        // The id must be numeric. It is written as a number even when it was stored as text.
        o.addProperty("id", id.getAsInt());
        return o;
    }

    /** [[question id, type id], …] of questions. */
    static JsonArray idTypes(List<JsonObject> questions) {
        JsonArray types = new JsonArray();
        for (JsonObject q : questions) {
            JsonArray pair = new JsonArray();
            pair.add(q.get("id"));
            // Every question row must have a questionType object with an id.
            pair.add(q.getAsJsonObject("questionType").get("id"));
            types.add(pair);
        }
        return types;
    }

    /** The stored records of a user in a subject. */
    static List<JsonObject> records(String userId, String subcourseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : rows("tkRecords", "userId", userId)) {
            // The comparison is by text, so a stored 7 matches "7".
            if (rec.get("subcourseId").getAsString().equals(subcourseId)) out.add(rec);
        }
        return out;
    }

    /** The rows of a table whose field equals value. */
    static List<JsonObject> rows(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            JsonElement v = e.getAsJsonObject().get(field);
            // Rows missing the field are skipped. getAsString makes the number 7 match "7", and a
            // null value matches nothing.
            if (v != null && v.getAsString().equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }
}
