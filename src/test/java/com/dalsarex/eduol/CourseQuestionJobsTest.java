package com.dalsarex.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalIntelligenteActivity;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.ui.activity.question.ExaminationActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionChallordayZproblemAct;
import com.dalsarex.eduol.ui.activity.question.QuestionSectionListActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionsCollectionAndWrongActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionsHistoryAndTestActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionsRecordActivity;
import com.dalsarex.eduol.ui.activity.question.WrongQuestionsRecordActivity;
import com.dalsarex.eduol.ui.activity.question.problem.ZproblemActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.taltevan.base.util.ACache;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The course tab, the welfare centre and the question bank, from MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the placeholder layouts stack many fixed-size views above the lists
public class CourseQuestionJobsTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** A consented user 李明, signed in, who studies 中国现代文学史 (subject 201) of 汉语言文学. */
    @Before
    public void signedInWithASubject() {
        // on a device blankj's own provider in the merged manifest does this at start
        Utils.init(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true);
        ACacheUtils.getInstance().setIsShowPrivate("false");
        SdkUtls.initSdk();
        JsonObject row = StandInServer.find("users", "account", "13800000001");
        row.addProperty("userSignToken", "token-1001");
        row.addProperty("xkwMoney", 120);
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(row, User.class));
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "token-1001");
        MajorLocalBean major = new MajorLocalBean();
        major.setId(101);
        major.setName("汉语言文学");
        major.setType("1");
        ACacheUtils.getInstance().setDefaultMajor(major);
        SubjectLocalBean subject = new SubjectLocalBean();
        subject.setSubCourseId(201);
        subject.setSubjectName("中国现代文学史");
        ACacheUtils.getInstance().setDefaultSubject(subject);
    }

    @Test
    public void questionBankTabCountsTheSubjectsPapers() {
        MainActivity main = tab(R.id.rb_study);
        await(() -> "共有1套试卷".equals(text(main, R.id.tv_history_count)));
        assertEquals("共有1套试卷", text(main, R.id.tv_simulation_count));
        assertEquals("共有2节练习", text(main, R.id.tv_section_counts));
    }

    @Test
    public void courseTabShowsMyCoursesWithTheirExpiry() {
        MainActivity main = tab(R.id.rb_course);
        await(() -> findText(main.getWindow().getDecorView(), "我的课程") != null);
        clickText(main, "我的课程");
        await(() -> findText(main.getWindow().getDecorView(), "自考公共课全程班") != null);
        assertNotNull(findText(main.getWindow().getDecorView(), "有效期：2027-06-30"));
    }

    @Test
    public void welfareTabShowsACoinShopPageForEachCourseTheLastFirst() {
        MainActivity main = tab(R.id.rb_work);
        SlidingTabLayout courses = main.findViewById(R.id.tablayout);
        await(() -> courses.getTabCount() == 2);
        assertEquals("专业课", courses.getTitleView(0).getText().toString());
        assertEquals("公共课", courses.getTitleView(1).getText().toString());
    }

    @Test
    public void dailyPracticeOpensTodaysSet() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_day_practice).performClick();
        idle();
        Intent daily = nextIntent(main);
        assertEquals(QuestionChallordayZproblemAct.class.getName(), daily.getComponent().getClassName());
        assertEquals("711,712,713", daily.getStringExtra("Questionstr"));
        assertEquals(901, daily.getIntExtra("DayId", 0));
    }

    @Test
    public void chapterPracticeGradesEachAnswerAndKeepsTheRecord() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_section).performClick();
        idle();
        QuestionSectionListActivity list = next(main, QuestionSectionListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_section);
        await(() -> rows.getChildCount() == 2);
        assertEquals("第一章 文学革命", text(rows.getChildAt(0), R.id.tv_question_name));
        rows.getChildAt(0).performClick();
        ExaminationActivity exam = next(list, ExaminationActivity.class);

        // the chapter's two questions, newest first: 712 answered right (B), 711 wrong (C, the answer is A)
        View right = page(exam, 712);
        right.findViewById(R.id.check_b).performClick();
        idle();
        assertTrue(((CheckBox) right.findViewById(R.id.check_b)).isChecked());
        assertFalse(right.findViewById(R.id.check_b).isSelected());
        View wrong = page(exam, 711);
        wrong.findViewById(R.id.check_c).performClick();
        idle();
        // the wrong choice is marked, the right one ticked
        assertTrue(wrong.findViewById(R.id.check_c).isSelected());
        assertTrue(((CheckBox) wrong.findViewById(R.id.check_a)).isChecked());

        exam.findViewById(R.id.tv_examination_submit).performClick();
        idle();
        clickText(exam, "交卷");
        Intent result = nextIntent(exam);
        assertEquals(PersonalIntelligenteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2.0, result.getDoubleExtra("score", -1), 0);
        JsonObject record = StandInServer.find("tkRecords", "chapterId", "801");
        assertEquals(1, record.get("answerCorrectNum").getAsInt());
        assertEquals("1001", record.get("userId").getAsString());
    }

    @Test
    public void pastPaperUnlockedWithCoinsOpensTheExam() {
        QuestionsHistoryAndTestActivity papers = pastPapers();
        clickText(papers, "确定");
        ExaminationActivity exam = next(papers, ExaminationActivity.class);
        assertEquals("历年真题", exam.getIntent().getStringExtra("typeName"));
        assertEquals(20, StandInServer.find("users", "id", "1001").get("xkwMoney").getAsInt());
        assertEquals(20, (int) ACacheUtils.getInstance().getAccount().getXkwMoney());
    }

    @Test
    public void tooFewCoinsLeadToTopUp() {
        JsonObject row = StandInServer.find("users", "id", "1001");
        row.addProperty("xkwMoney", 50);
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(row, User.class));
        QuestionsHistoryAndTestActivity papers = pastPapers();
        assertEquals("学币不足，请获取更多学币", text(papers, R.id.tv_content));
        clickText(papers, "好的");
        assertEquals(XBCenterAct.class.getName(), nextIntent(papers).getComponent().getClassName());
        assertEquals(50, StandInServer.find("users", "id", "1001").get("xkwMoney").getAsInt());
    }

    @Test
    public void practiceRecordsListTheUsersPapersAndRedoThem() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_record).performClick();
        idle();
        QuestionsRecordActivity records = next(main, QuestionsRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv_questions_record);
        await(() -> rows.getChildCount() > 0);
        assertEquals("2025年4月真题", text(rows.getChildAt(0), R.id.tv_item_rv_questions_record_title));
        rows.getChildAt(0).performClick();
        idle();
        Intent redo = nextIntent(records);
        assertEquals(ZproblemActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals("711,712", redo.getStringExtra("Questionstr"));
    }

    @Test
    public void wrongQuestionsOfAPaperOpenForReview() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_wrong).performClick();
        idle();
        WrongQuestionsRecordActivity wrong = next(main, WrongQuestionsRecordActivity.class);
        // the paper done earlier: 712 answered C, its answer is B
        await(() -> findText(wrong.getWindow().getDecorView(), "2025年4月真题") != null);
        View row = (View) findText(wrong.getWindow().getDecorView(), "2025年4月真题").getParent();
        assertEquals("错题：1", text(row, R.id.tv_item_rv_questions_record_content));
        clickText(wrong, "2025年4月真题");
        Intent review = nextIntent(wrong);
        assertEquals(QuestionsCollectionAndWrongActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("712,", review.getStringExtra("Questionstr"));
    }

    @Test
    public void expiredTokenSignsInAgainAndRetries() {
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "expired");
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_record).performClick();
        idle();
        QuestionsRecordActivity records = next(main, QuestionsRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv_questions_record);
        await(() -> rows.getChildCount() > 0);
        String token = StandInServer.find("users", "id", "1001").get("userSignToken").getAsString();
        assertEquals(token, ACache.get(records).getAsString("userToken"));
    }

    /** Tab 3, past papers, the first paper's start button (not bought: it asks for 100 coins). */
    private static QuestionsHistoryAndTestActivity pastPapers() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_history).performClick();
        idle();
        QuestionsHistoryAndTestActivity papers = next(main, QuestionsHistoryAndTestActivity.class);
        await(() -> papers.findViewById(R.id.rv_history_and_test) != null
                && ((RecyclerView) papers.findViewById(R.id.rv_history_and_test)).getChildCount() == 1);
        RecyclerView rows = papers.findViewById(R.id.rv_history_and_test);
        assertEquals("2025年4月真题", text(rows.getChildAt(0), R.id.tv_child_question_history_title));
        rows.getChildAt(0).findViewById(R.id.rtv_examination).performClick();
        idle();
        return papers;
    }

    /** Opens MainActivity and taps a bottom tab. */
    private static MainActivity tab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        idle();
        return main;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The page of a question on the exam screen, once the pager shows it. */
    private static View page(ExaminationActivity exam, int questionId) {
        View[] page = new View[1];
        await(() -> {
            for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
                QuestionLib q = f.getArguments() == null ? null : (QuestionLib) f.getArguments().getSerializable("QuestionLib");
                if (q != null && q.getId() == questionId && f.getView() != null) page[0] = f.getView();
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The next screen an activity started, once it starts (after its request answers). */
    private static Intent nextIntent(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the button showing a text on the screen or its latest dialog. */
    private static void clickText(Activity a, String label) {
        View found = findText(a.getWindow().getDecorView(), label);
        if (found == null && ShadowDialog.getLatestDialog() != null) {
            found = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        }
        if (found == null) throw new AssertionError("no button " + label);
        // a tab's title takes the tap of the tab around it
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
        idle();
    }

    private static View findText(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper 50 ms on (frames wait for the clock: the course tab's spring never settles). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the main looper run until the condition holds (requests answer on io threads). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
