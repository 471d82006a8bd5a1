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

    static void register() {
        registerCourses();
        registerPapersAndRecords();
        registerCollectionsAndWrong();
        // papers of a subject counted by type (1 mock, 4 past, 6 chapter practice)
        route("/app/tiku/getPaperTypeCountBySubCourseNoLogin.do", r -> {
            Map<Integer, Integer> counts = new TreeMap<>();
            for (JsonObject p : rows("tkPapers", "subCourseId", r.param("subCourseId"))) {
                counts.merge(p.get("paperTypeId").getAsInt(), 1, Integer::sum);
            }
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
            int did = 0, right = 0;
            for (JsonObject rec : records(r.param("userId"), r.param("subcourseId"))) {
                did += rec.get("selectedQuestionNum").getAsInt();
                right += rec.get("answerCorrectNum").getAsInt();
            }
            JsonObject v = new JsonObject();
            v.addProperty("selectedQuestionNum", did);
            v.addProperty("answerCorrectNum", right);
            v.addProperty("correctRate", did == 0 ? 0 : right * 100.0 / did);
            return ok(v);
        });
        // the chapters of the subjects with their question ids and types, and what the user did
        route("/tiku/course/getChapterQuestionBySubCourseIdsNoLogin.do", r -> {
            JsonArray v = new JsonArray();
            for (String sub : r.param("subCourseIds").split(",")) {
                Set<String> done = new HashSet<>();
                for (JsonObject rec : records(r.param("userId"), sub)) {
                    done.addAll(Arrays.asList(rec.get("didQuestionIdSet").getAsString().split(",")));
                }
                JsonArray chapters = new JsonArray();
                for (JsonObject c : rows("tkChapters", "subCourseId", sub)) {
                    List<JsonObject> questions = rows("tkQuestions", "chapterId", c.get("id").getAsString());
                    JsonArray types = idTypes(questions);
                    StringBuilder did = new StringBuilder();
                    for (JsonObject q : questions) {
                        if (done.contains(q.get("id").getAsString())) did.append(q.get("id").getAsString()).append(',');
                    }
                    JsonObject o = c.deepCopy();
                    o.add("questionIdTypes", types);
                    o.addProperty("allQuestionNum", types.size());
                    o.addProperty("didQuestionNum", did.toString().split(",", -1).length - 1);
                    o.addProperty("didquestionId", did.toString());
                    chapters.add(o);
                }
                JsonObject section = new JsonObject();
                section.addProperty("id", Integer.parseInt(sub));
                section.addProperty("isBuy", 1);
                section.add("chapters", chapters);
                v.add(section);
            }
            return ok(v);
        });
        route("/tiku/questionLib/getQuestionListByIdsNoLogin.do", r -> {
            JsonArray v = new JsonArray();
            for (String id : r.param("questionIds").split(",")) {
                if (!id.isEmpty() && find("tkQuestions", "id", id) != null) v.add(find("tkQuestions", "id", id));
            }
            return v.size() == 0 ? fail(2000, "暂无试题") : ok(v);
        });
        // a finished practice or paper: the answers are checked against the questions and the record kept
        route("/tiku/currentState/saveUserCurrentStateForAppSubmitNoLogin.do", r -> {
            if (find("users", "id", r.param("userId")) == null) return fail(1001, "请先登录");
            String[] ids = r.param("didQuestionIdSet").split(",");
            String[] answers = r.param("didAnswerSet").split("\\|", -1);
            int right = 0;
            double score = 0;
            for (int i = 0; i < ids.length; i++) {
                JsonObject q = find("tkQuestions", "id", ids[i]);
                if (q != null && i < answers.length && q.get("obAnswer").getAsString().equals(answers[i])) {
                    right++;
                    score += q.get("score").getAsDouble();
                }
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("id", 1001 + table("tkRecords").size());
            for (String f : new String[]{"userId", "subcourseId", "chapterId", "paperId", "didQuestionIdSet", "didAnswerSet"}) {
                if (r.param(f) != null) rec.addProperty(f, r.param(f));
            }
            rec.addProperty("doTypeId", r.intParam("doTypeId", 0));
            rec.addProperty("selectedQuestionNum", ids.length);
            rec.addProperty("answerCorrectNum", right);
            rec.addProperty("answerWrongNum", ids.length - right);
            rec.addProperty("correctRate", right * 100 / ids.length);
            rec.addProperty("examScore", score);
            rec.addProperty("usedTime", r.intParam("usedTime", 0));
            rec.addProperty("recordTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            table("tkRecords").add(rec);
            return ok(rec);
        });
    }

    static void registerCourses() {
        // the user's courses with their expiry and study progress
        route("/tiku/app/getMyCourseAndStudyProgressNoLogin.do", r -> {
            List<JsonObject> mine = rows("tkMyCourses", "userId", r.param("userId"));
            return mine.isEmpty() ? fail(2000, "暂无课程") : ok(mine);
        });
        // the user's watched videos, newest first, pageSize a page
        route("/app/video/getUserWatchRecordNoLogin.do", r -> {
            List<JsonObject> all = rows("tkWatchRecords", "userId", r.param("userId"));
            JsonArray v = new JsonArray();
            int size = r.intParam("pageSize", 10);
            for (int i = all.size() - 1 - (r.intParam("pageIndex", 1) - 1) * size; i >= 0 && v.size() < size; i--) v.add(all.get(i));
            return ok(v);
        });
        // today's practice set of a subject
        route("/tiku/app/getDailyPracticeBySubCourseId.do", r -> {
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
            JsonObject user = find("users", "account", String.valueOf(r.param("account")));
            JsonArray papers = new JsonArray();
            for (JsonObject p : rows("tkPapers", "subCourseId", r.param("subCourseId"))) {
                if (p.get("paperTypeId").getAsString().equals(r.param("paperTypeId"))) papers.add(p);
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("subCourseId", r.intParam("subCourseId", 0));
            sub.addProperty("isBuy", user != null && user.get("ifTikuVip").getAsInt() == 1 ? 1 : 0);
            sub.add("paperList", papers);
            JsonArray subs = new JsonArray();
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
            int left = user == null ? -1 : user.get("xkwMoney").getAsInt() - r.intParam("xkbMoney", 0);
            if (left < 0) return fail(2000, "学币不足");
            user.addProperty("xkwMoney", left);
            return ok(left);
        });
        // the user's records in a subject, newest first, ten a page; 2000 when there are none
        route("/tiku/report/getChapterPaperReportDetialByPage.do", r -> {
            JsonObject user = LoginRoutes.signedInUser(r);
            if (user == null) return fail(1001, "登录已失效");
            List<JsonObject> all = records(user.get("id").getAsString(), r.param("subcourseId"));
            JsonArray v = new JsonArray();
            int from = (r.intParam("pageIndex", 1) - 1) * 10;
            for (int i = all.size() - 1 - from; i >= 0 && v.size() < 10; i--) {
                JsonObject rec = all.get(i);
                JsonObject report = new JsonObject();
                report.add("id", rec.get("id"));
                report.add("didRecordId", rec.get("id"));
                JsonObject source = find(rec.has("chapterId") ? "tkChapters" : "tkPapers", "id",
                        rec.get(rec.has("chapterId") ? "chapterId" : "paperId").getAsString());
                report.add("reportTitle", source.get(source.has("name") ? "name" : "paperName"));
                report.add("recordTime", rec.get("recordTime"));
                report.add("correctRate", rec.get("correctRate"));
                v.add(report);
            }
            return v.size() == 0 ? fail(2000, "暂无做题记录") : ok(v);
        });
        // a record's questions, to do them again
        route("/tiku/didRecord/getRedoQuestionIdTypes.do", r -> {
            JsonObject rec = find("tkRecords", "id", r.param("didRecordId"));
            List<JsonObject> questions = new ArrayList<>();
            for (String id : rec.get("didQuestionIdSet").getAsString().split(",")) questions.add(find("tkQuestions", "id", id));
            JsonObject v = new JsonObject();
            v.add("questionIdTypes", idTypes(questions));
            v.add("doTypeId", rec.get("doTypeId"));
            v.add("subcourse", idOnly(rec.get("subcourseId")));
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
            for (JsonObject c : rows("tkCollections", "userId", r.param("userId"))) {
                if (c.get("questionLibId").getAsString().equals(r.param("questionLibId"))) {
                    all.remove(c);
                    state.addProperty("state", 0);
                    return ok(state);
                }
            }
            JsonObject q = find("tkQuestions", "id", r.param("questionLibId"));
            JsonObject c = new JsonObject();
            c.addProperty("userId", r.param("userId"));
            c.add("questionLibId", q.get("id"));
            c.add("questionTypeId", q.getAsJsonObject("questionType").get("id"));
            c.add("subcourseId", q.get("subCourseId"));
            c.add(r.param("chapterId") != null ? "chapterId" : "paperId", q.get(r.param("chapterId") != null ? "chapterId" : "paperId"));
            all.add(c);
            state.addProperty("state", 1);
            return ok(state);
        });
        route("/tiku/userCollection/getSubcourseCount.do", r -> signedIn(r, user -> counts(collections(user), "collectNum")));
        route("/tiku/userCollection/getUserCollections.do", r -> signedIn(r, user -> ok(select(collections(user), r))));
        route("/tiku/wrongReview/getSubcourseCount.do", r -> signedIn(r, user -> counts(wrong(user), "wrongNum")));
        route("/tiku/wrongReview/getWrongReviews.do", r -> signedIn(r, user -> ok(select(wrong(user), r))));
    }

    /** Answers for the signed-in user of a request, 1001 when its token is not a live one. */
    static Object signedIn(StandInServer.Req r, java.util.function.Function<JsonObject, Object> answer) {
        JsonObject user = LoginRoutes.signedInUser(r);
        return user == null ? fail(1001, "登录已失效") : answer.apply(user);
    }

    static List<JsonObject> collections(JsonObject user) {
        return rows("tkCollections", "userId", user.get("id").getAsString());
    }

    /** The questions whose last answer in the user's records was wrong. */
    static List<JsonObject> wrong(JsonObject user) {
        Map<String, JsonObject> last = new java.util.LinkedHashMap<>();
        for (JsonObject rec : rows("tkRecords", "userId", user.get("id").getAsString())) {
            String[] ids = rec.get("didQuestionIdSet").getAsString().split(",");
            String[] answers = rec.get("didAnswerSet").getAsString().split("\\|", -1);
            for (int i = 0; i < ids.length; i++) {
                JsonObject q = find("tkQuestions", "id", ids[i]);
                if (q == null) continue;
                last.remove(ids[i]);
                if (i < answers.length && q.get("obAnswer").getAsString().equals(answers[i])) continue;
                JsonObject w = new JsonObject();
                w.add("questionLibId", q.get("id"));
                w.add("questionTypeId", q.getAsJsonObject("questionType").get("id"));
                w.add("subcourseId", q.get("subCourseId"));
                w.add(rec.has("chapterId") ? "chapterId" : "paperId", q.get(rec.has("chapterId") ? "chapterId" : "paperId"));
                w.add("recordTime", rec.get("recordTime"));
                last.put(ids[i], w);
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
            JsonObject g = groups.computeIfAbsent((chapter ? "c" : "p") + id, k -> {
                JsonObject source = find(chapter ? "tkChapters" : "tkPapers", "id", id);
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(id));
                o.add("pid", q.get("subcourseId"));
                if (chapter) o.addProperty("level", 4);
                o.add("name", source.get(chapter ? "name" : "paperName"));
                o.addProperty(countField, 0);
                return o;
            });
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
                if (r.param(f) != null && (!q.has(f) || !q.get(f).getAsString().equals(r.param(f)))) match = false;
            }
            if (match) out.add(q);
        }
        return out;
    }

    static JsonObject idOnly(JsonElement id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id.getAsInt());
        return o;
    }

    /** [[question id, type id], …] of questions. */
    static JsonArray idTypes(List<JsonObject> questions) {
        JsonArray types = new JsonArray();
        for (JsonObject q : questions) {
            JsonArray pair = new JsonArray();
            pair.add(q.get("id"));
            pair.add(q.getAsJsonObject("questionType").get("id"));
            types.add(pair);
        }
        return types;
    }

    /** The stored records of a user in a subject. */
    static List<JsonObject> records(String userId, String subcourseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : rows("tkRecords", "userId", userId)) {
            if (rec.get("subcourseId").getAsString().equals(subcourseId)) out.add(rec);
        }
        return out;
    }

    /** The rows of a table whose field equals value. */
    static List<JsonObject> rows(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }
}
