/*
 * Drives the course tab, the welfare tab, the question bank, the records and the ranking screens
 * under Robolectric, with every request answered by StandInServer. The tests seed its tables and
 * read them back to check what the app sent. @Before writes a signed-in account, a major and a
 * subject into ACacheUtils and ACache. Most tests then open MainActivity through tab and follow
 * each started intent with next or nextIntent, which builds the target screen with StartApp.build.
 * Responses arrive on io threads, so waits go through await, which runs the main looper 50 ms at a
 * time until a condition holds or 20 s pass. Tests that add or remove server rows undo those
 * changes so the shared tables stay as the other tests expect.
 */
package com.dalsarex.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.app.AppRankingList;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.SchoolSubjectByMajorBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Inforproblem;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.course.BargainFreeActivity;
import com.dalsarex.eduol.ui.activity.course.CourseFragment;
import com.dalsarex.eduol.ui.activity.course.CourseMaterialActivity;
import com.dalsarex.eduol.ui.activity.course.DataListActivity;
import com.dalsarex.eduol.ui.activity.course.MyCourseFragment;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalGetXkbAct;
import com.dalsarex.eduol.ui.activity.personal.PersonalMineIntelligenteActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalIntelligenteActivity;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.ui.activity.question.ExaminationActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionAskQuestionsAct;
import com.dalsarex.eduol.ui.activity.question.QuestionChallengeAct;
import com.dalsarex.eduol.ui.activity.question.QuestionEveryDayAct;
import com.dalsarex.eduol.ui.activity.question.QuestionRankinglistAct;
import com.dalsarex.eduol.ui.activity.question.QuestionReplyActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionChallordayZproblemAct;
import com.dalsarex.eduol.ui.activity.question.QuestionSectionListActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionsCollectionAndWrongActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionsHistoryAndTestActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionsRecordActivity;
import com.dalsarex.eduol.ui.activity.question.WrongQuestionsRecordActivity;
import com.dalsarex.eduol.ui.activity.question.fragment.QuestionRankingXBFragment;
import com.dalsarex.eduol.ui.activity.question.problem.ZgroupsActivity;
import com.dalsarex.eduol.ui.activity.question.problem.ZproblemActivity;
import com.dalsarex.eduol.ui.dialog.BuyMaterialsPop;
import com.dalsarex.eduol.ui.dialog.BuyPayPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.taltevan.base.util.ACache;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The course tab, the welfare centre and the question bank, from MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the placeholder layouts stack many fixed-size views above the lists
public class CourseQuestionJobsTest {

    /**
     * The server is started once for the whole class, so rows added or removed by one test are
     * still there for the next. That is why several tests remove what they add.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** A consented user 李明, signed in, who studies 中国现代文学史 (subject 201) of 汉语言文学. */
    @Before
    public void signedInWithASubject() {
        // on a device blankj's own provider in the merged manifest does this at start
        Utils.init(RuntimeEnvironment.getApplication());
        // With the choreographer paused, frames run only as the looper clock advances, which idle
        // does in 50 ms steps.
        ShadowChoreographer.setPaused(true);
        ACacheUtils.getInstance().setIsShowPrivate("false");
        SdkUtls.initSdk();
        // The seeded account gets a known token and 120 coins. Later tests read these fields back
        // from the server, for example 120 coins less 100 spent leaves 20.
        JsonObject row = StandInServer.find("users", "account", "13800000001");
        row.addProperty("userSignToken", "token-1001");
        row.addProperty("xkwMoney", 120);
        // the seed's practice record only: what other tests handed in changes which answers are wrong
        for (int i = StandInServer.table("tkRecords").size() - 1; i > 0; i--) StandInServer.table("tkRecords").remove(i);
        // The cached account is parsed from the same row, so its token and coin count match the
        // server's.
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(row, User.class));
        // userToken in ACache is the key the expired-token tests overwrite and
        // expiredTokenSignsInAgainAndRetries reads back after signing in again.
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "token-1001");
        MajorLocalBean major = new MajorLocalBean();
        major.setId(101);
        major.setName("汉语言文学");
        major.setType("1");
        ACacheUtils.getInstance().setDefaultMajor(major);
        // This must come after setDefaultMajor, because chooseSubject reads the cached major and
        // default city to build its request.
        chooseSubject(201);
        // no purchased courses cached yet: with some, the course tab opens on 我的课程
        ACacheUtils.getInstance().setMyCourses(null);
    }

    /** Stores a subject of the major the way the subject popup does, from the list the popup asks for (textbook version 1). */
    private static void chooseSubject(int subCourseId) {
        // The parameters are the subject popup's own, encrypted through CommonEncryptionUtils.
        // blockingFirst waits for the response, so the subject is cached before any screen opens.
        Map<String, Object> params = new HashMap<>();
        params.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        params.put("majorId", ACacheUtils.getInstance().getDefaultMajor().getId());
        params.put("version", 1);
        SchoolSubjectByMajorBean list = RetrofitHelper.getZKWService()
                .getSchoolSubjectByMajorIdNoLogin(CommonEncryptionUtils.getEncryptionMap(params)).blockingFirst();
        // Every entry with a matching id in any group is stored, and the last one wins. When no
        // entry matches, nothing is stored and whatever default subject was cached before stays.
        for (SchoolSubjectByMajorBean.VBean group : list.getV()) {
            for (SchoolSubjectByMajorBean.VBean.SubCoursesBean subject : group.getSubCourses()) {
                if (subject.getSubCourseId() != subCourseId) continue;
                // SubjectSelectPop's OnCourseSelectListener in MyUtils.showChoiceSubjectPop
                SubjectLocalBean mBean = new SubjectLocalBean();
                mBean.setSubjectName(subject.getSubjectName());
                mBean.setSubCourseName(subject.getSubCourseName());
                mBean.setId(subject.getId());
                mBean.setSubCourseId(subject.getSubCourseId());
                mBean.setVersion(subject.getVersion());
                ACacheUtils.getInstance().setDefaultSubject(mBean);
            }
        }
    }

    @After
    public void closeScreens() {
        // This runs after every test, including one that fails an assertion, so the screens it
        // built are still torn down.
        StartApp.destroyBuilt();
    }

    @Test
    public void questionBankTabCountsTheSubjectsPapers() {
        MainActivity main = tab(R.id.rb_study);
        // The counts arrive from the server, so the test waits on the history count first and then
        // asserts the other two directly.
        await(() -> "共有1套试卷".equals(text(main, R.id.tv_history_count)));
        assertEquals("共有1套试卷", text(main, R.id.tv_simulation_count));
        assertEquals("共有2节练习", text(main, R.id.tv_section_counts));
    }

    @Test
    public void courseTabShowsMyCoursesWithTheirExpiry() {
        MainActivity main = tab(R.id.rb_course);
        // the grid's live courses of the major, for the subject's textbook version only
        await(() -> findText(main.getWindow().getDecorView(), "现代文学直播精讲班") != null);
        // This is checked only after the first course shows, so a missing title means the course
        // was left out, not that the list is still loading.
        assertNull(findText(main.getWindow().getDecorView(), "现代文学新版教材直播班"));
        // The 我的课程 tab appears only once the tab strip is built, so it has to be awaited before
        // the tap.
        await(() -> findText(main.getWindow().getDecorView(), "我的课程") != null);
        clickText(main, "我的课程");
        await(() -> findText(main.getWindow().getDecorView(), "自考公共课全程班") != null);
        assertNotNull(findText(main.getWindow().getDecorView(), "有效期：2027-06-30"));
    }

    @Test
    public void myCoursesRefreshedTwiceInARowListEachCourseOnce() {
        MainActivity main = tab(R.id.rb_course);
        await(() -> findText(main.getWindow().getDecorView(), "我的课程") != null);
        clickText(main, "我的课程");
        await(() -> findText(main.getWindow().getDecorView(), "自考公共课全程班") != null);
        // The row count is read before the refreshes. The later assertion requires the same count,
        // so two overlapping loads must replace the list rather than add to it.
        RecyclerView rows = myCourses(main).getView().findViewById(R.id.rv);
        int shown = rows.getAdapter().getItemCount();
        // e.g. a payment and then an order screen each ask for a refresh before the first answers
        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
        long end = System.currentTimeMillis() + 3000; // both loads answer (requests run on io threads)
        // Here await serves only as a 3 s wait that keeps the main looper running, so both
        // responses can be delivered before the count is checked.
        await(() -> System.currentTimeMillis() > end);
        assertEquals(shown, rows.getAdapter().getItemCount());
    }

    /**
     * MyCourseFragment is nested inside CourseFragment's child manager rather than added to
     * MainActivity, so both levels are searched and the first match is returned.
     */
    private static MyCourseFragment myCourses(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CourseFragment)) continue;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MyCourseFragment) return (MyCourseFragment) child;
            }
        }
        // The test fails with a message rather than returning null when the page is not attached.
        throw new AssertionError("no my-courses page");
    }

    @Test
    public void courseTabListIsOnTheScreenAndSwitchesToPastCourses() {
        MainActivity main = tab(R.id.rb_course);
        await(() -> findText(main.getWindow().getDecorView(), "现代文学直播精讲班") != null);
        // below the banner, the live cards and the list switch, the grid's first course is on the screen
        View row = findText(main.getWindow().getDecorView(), "现代文学直播精讲班");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when no part of the row is on screen, and the height
        // check rules out an empty clip.
        assertTrue(row.getGlobalVisibleRect(seen));
        assertTrue(seen.height() > 0);
        clickText(main, "往期课程");
        await(() -> findText(main.getWindow().getDecorView(), "现代文学往期串讲班") != null);
        // After the switch the live course's title must be gone, not merely pushed below the past
        // course.
        assertNull(findText(main.getWindow().getDecorView(), "现代文学直播精讲班"));
    }

    @Test
    public void welfareTabShowsACoinShopPageForEachCourseTheLastFirst() {
        MainActivity main = tab(R.id.rb_work);
        SlidingTabLayout courses = main.findViewById(R.id.tablayout);
        // The tabs are filled in from a response, so the test waits until exactly two exist.
        await(() -> courses.getTabCount() == 2);
        // Titles are read by index, so these two assertions also check the order of the tabs.
        assertEquals("专业课", courses.getTitleView(0).getText().toString());
        assertEquals("公共课", courses.getTitleView(1).getText().toString());
        // the page shown lists the last course's items
        await(() -> findText(main.getWindow().getDecorView(), "基础会计学入门") != null);
    }

    @Test
    public void dailyPracticeIsAnsweredAndHandedIn() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_day_practice).performClick();
        idle();
        // The started intent carries the question id list and the practice set id, and the same
        // intent is then used to build the practice screen.
        Intent daily = nextIntent(main);
        assertEquals("711,712,713", daily.getStringExtra("Questionstr"));
        assertEquals(901, daily.getIntExtra("DayId", 0));
        QuestionChallordayZproblemAct practice = StartApp.build(QuestionChallordayZproblemAct.class, daily);

        // 711 right (A), 712 wrong (C), swiping on; the judge question 713 wrong (错: it is right)
        ViewPager pages = practice.findViewById(R.id.zuo_groupsViewPager);
        page(practice, 711).findViewById(R.id.check_a).performClick();
        idle();
        // Moving the pager before each answer lets the next question's fragment create its view,
        // which page waits for.
        pages.setCurrentItem(1);
        page(practice, 712).findViewById(R.id.check_c).performClick();
        idle();
        pages.setCurrentItem(2);
        View judge = page(practice, 713);
        // The judge page shows the subject name with its course code taken from the seeded
        // subject.
        assertEquals("中国现代文学史(00537)", text(judge, R.id.tv_subject_name));
        judge.findViewById(R.id.check_b).performClick();
        idle();
        // their_test opens the hand-in dialog. clickText then finds 交卷 on that latest dialog.
        practice.findViewById(R.id.their_test).performClick();
        idle();
        clickText(practice, "交卷");
        Intent result = nextIntent(practice);
        assertEquals(PersonalIntelligenteActivity.class.getName(), result.getComponent().getClassName());
        // One right answer out of three gives a score of 2.0, the same as one right answer in the
        // chapter tests below.
        assertEquals(2.0, result.getDoubleExtra("score", -1), 0);
        // The practice set id is stored as a string in the record row, so it is looked up as
        // "901".
        JsonObject record = StandInServer.find("tkRecords", "dailyPracticeSetId", "901");
        assertEquals(1, record.get("answerCorrectNum").getAsInt());
        // This confirms that the seed still holds 对 for 713, the premise of counting the check_b
        // choice as wrong.
        assertEquals("对", StandInServer.find("tkQuestions", "id", "713").get("obAnswer").getAsString());
    }

    /** Guards QuestionBankFragment.login (the cached account signs in again on 1001). Without: no practice opens, times out. */
    @Test
    public void dailyPracticeWithAnExpiredTokenSignsInAgainAndOpens() {
        // Only the ACache token is replaced. The account object cached in @Before keeps its valid
        // token.
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "expired");
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_day_practice).performClick();
        idle();
        // The intent's DayId shows the practice opened after the new sign-in.
        assertEquals(901, nextIntent(main).getIntExtra("DayId", 0));
    }

    @Test
    public void answerSheetCountsRightWrongAndUndone() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_day_practice).performClick();
        idle();
        QuestionChallordayZproblemAct practice = StartApp.build(QuestionChallordayZproblemAct.class, nextIntent(main));
        // 711 right (A), 712 wrong (C), 713 left undone
        page(practice, 711).findViewById(R.id.check_a).performClick();
        idle();
        ((ViewPager) practice.findViewById(R.id.zuo_groupsViewPager)).setCurrentItem(1);
        page(practice, 712).findViewById(R.id.check_c).performClick();
        idle();
        // test_btnpagenum opens the answer sheet as a PopupWindow, so it is read through the
        // application shadow's latest popup rather than the activity's views.
        practice.findViewById(R.id.test_btnpagenum).performClick();
        idle();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The three counts are joined so that one assertion reports all of them: one right (711),
        // one wrong (712) and one not done (713).
        assertEquals("1 1 1", text(sheet, R.id.cnt_anwer) + " " + text(sheet, R.id.cnt_wrong) + " " + text(sheet, R.id.cnt_notanwer));
    }

    @Test
    public void handedInPaperReviewedAsksNothingWhenTheTimeRunsOut() {
        // Row 1 is the second chapter, whose only question here is 713.
        ExaminationActivity exam = chapter(1, "第二章 鲁迅");
        page(exam, 713).findViewById(R.id.check_a).performClick();
        idle();
        exam.findViewById(R.id.tv_examination_submit).performClick();
        idle();
        clickText(exam, "交卷");
        // nextIntent takes the result screen's intent off the queue, and it is then handed back as
        // the activity result.
        Intent result = nextIntent(exam);
        // back from the result screen: the paper is shown for review
        shadowOf(exam).receiveResult(result, Activity.RESULT_CANCELED, null);
        idle();
        // The hand-in dialog showing now is remembered. After 121 minutes of looper time, the
        // latest dialog must be that same one or not showing, so no new prompt appeared when the
        // time ran out.
        android.app.Dialog handIn = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(121));
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == handIn || !latest.isShowing());
    }

    @Test
    public void judgeQuestionAnsweredRightScores() {
        ExaminationActivity exam = chapter(1, "第二章 鲁迅");
        View judge = page(exam, 713);
        // check_a is the 对 choice on the judge question, whose seeded answer is 对.
        judge.findViewById(R.id.check_a).performClick();
        idle();
        assertTrue(((CheckBox) judge.findViewById(R.id.check_a)).isChecked());
        exam.findViewById(R.id.tv_examination_submit).performClick();
        idle();
        clickText(exam, "交卷");
        assertEquals(2.0, nextIntent(exam).getDoubleExtra("score", -1), 0);
        // The record is found by chapter id 802, the second chapter, so it cannot be confused with
        // the first chapter's record.
        assertEquals(1, StandInServer.find("tkRecords", "chapterId", "802").get("answerCorrectNum").getAsInt());
    }

    @Test
    public void materialsAreListedUnlockedWithCoinsAndOpened() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_vip).performClick();
        idle();
        // next asserts the started screen's class before building it, so tapping the wrong entry
        // fails here.
        DataListActivity materials = next(main, DataListActivity.class);
        // the major's materials: two bought before, 604 not (100 coins of the user's 120)
        await(() -> findText(materials.getWindow().getDecorView(), "中国现代文学史真题精讲") != null);
        // The title's parent is the row that also holds the apply button.
        View row = (View) findText(materials.getWindow().getDecorView(), "中国现代文学史真题精讲").getParent();
        assertEquals("立即获取", text(row, R.id.rtv_apply));
        assertNotNull(findText(materials.getWindow().getDecorView(), "中国现代文学史考点笔记"));
        clickText(materials, "中国现代文学史真题精讲");
        // popup waits until a BuyMaterialsPop appears in the activity's view tree and returns it,
        // so clickText searches only inside that popup.
        View pop = popup(materials, BuyMaterialsPop.class);
        assertEquals("100", text(pop, R.id.tv_credit));
        clickText(pop, "立即兑换");
        Intent open = nextIntent(materials);
        assertEquals(CourseMaterialActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://files.example/data/604.pdf", open.getStringExtra("url"));
        // 120 coins less the 100 shown in the popup leaves 20 on the server.
        assertEquals(20, StandInServer.find("users", "id", "1001").get("xkwMoney").getAsInt());
        // This watch row for 604 is what materialPaidByWeChatStaysUnpaid removes before it runs.
        assertNotNull(StandInServer.find("materialWatches", "dataId", "604"));
    }

    @Test
    public void materialPaidByWeChatStaysUnpaid() {
        // not yet opened (the unlock test may have opened it in this run)
        StandInServer.table("materialWatches").remove(StandInServer.find("materialWatches", "dataId", "604"));
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_vip).performClick();
        idle();
        DataListActivity materials = next(main, DataListActivity.class);
        await(() -> findText(materials.getWindow().getDecorView(), "中国现代文学史真题精讲") != null);
        clickText(materials, "中国现代文学史真题精讲");
        clickText(popup(materials, BuyMaterialsPop.class), "直接购买 9.9元");
        // WeChat, the way chosen first
        clickText(popup(materials, BuyPayPop.class), "确认支付");
        // The order row is written by a request on an io thread, so the test waits for it before
        // reading its state.
        await(() -> StandInServer.find("materialOrders", "dataId", "604") != null);
        JsonObject order = StandInServer.find("materialOrders", "dataId", "604");
        assertEquals("unpaid", order.get("state").getAsString());
        // The direct purchase leaves the coin balance at the 120 set in @Before.
        assertEquals(120, StandInServer.find("users", "id", "1001").get("xkwMoney").getAsInt());
    }

    @Test
    public void bargainScreenListsTheBargainCoursesAndMyBargains() {
        MainActivity main = tab(R.id.rb_work);
        main.findViewById(R.id.tv_welfare_activities_6).performClick();
        idle();
        BargainFreeActivity bargain = next(main, BargainFreeActivity.class);
        RecyclerView courses = bargain.findViewById(R.id.rv);
        // Rows are bound after the response arrives, so each list is awaited until it holds
        // exactly one row.
        await(() -> courses.getChildCount() == 1);
        assertEquals("自考公共课", text(courses.getChildAt(0), R.id.tv_course_name));
        RecyclerView mine = bargain.findViewById(R.id.course_bargain_rv);
        await(() -> mine.getChildCount() == 1);
        assertEquals("自考公共课", text(mine.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void dailyPracticeListShowsTheCoursesSets() {
        MainActivity main = tab(R.id.rb_mine);
        main.findViewById(R.id.tv_personal_my_analyze).performClick();
        idle();
        PersonalMineIntelligenteActivity analysis = next(main, PersonalMineIntelligenteActivity.class);
        // the page of the chosen subject
        await(() -> analysis.getSupportFragmentManager().getFragments().size() > 0
                && analysis.getSupportFragmentManager().getFragments().get(0).getView() != null);
        analysis.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.personal_everyday_exercise).performClick();
        idle();
        QuestionEveryDayAct daily = next(analysis, QuestionEveryDayAct.class);
        await(() -> findText(daily.getWindow().getDecorView(), "中国现代文学史") != null);
        // the course's sets only: subject 202's belongs to another course
        assertEquals(1, ((ListView) daily.findViewById(R.id.every_listview)).getAdapter().getCount());
    }

    @Test
    public void coinChallengeListsEachSubjectsChallenges() {
        MainActivity main = tab(R.id.rb_mine);
        main.findViewById(R.id.ll_personal_get_money).performClick();
        idle();
        PersonalGetXkbAct coins = next(main, PersonalGetXkbAct.class);
        coins.findViewById(R.id.currency_get_xkb).performClick();
        idle();
        QuestionChallengeAct challenge = next(coins, QuestionChallengeAct.class);
        // a tab for the chosen subject, its two challenges listed
        await(() -> findText(challenge.getWindow().getDecorView(), "答对2题即可获得10学币") != null);
        assertNotNull(findText(challenge.getWindow().getDecorView(), "中国现代文学史"));
        assertNotNull(findText(challenge.getWindow().getDecorView(), "答对3题即可获得20学币"));
    }

    @Test
    public void rankingListsUsersByCoins() {
        MainActivity main = tab(R.id.rb_mine);
        main.findViewById(R.id.tv_personal_ranking_list).performClick();
        idle();
        QuestionRankinglistAct ranking = next(main, QuestionRankinglistAct.class);
        // The test waits on another seeded user's name so the whole list has loaded before the
        // signed-in user's row is read.
        await(() -> findText(ranking.getWindow().getDecorView(), "王芳") != null);
        // The name's parent is the row, and its count must show the 120 coins set in @Before.
        View first = (View) findText(ranking.getWindow().getDecorView(), "李明").getParent();
        assertEquals("120", text(first, R.id.rank_item_mun));
    }

    /** Guards QuestionRankingXBFragment (the chosen course is its credential). Without: no request, the empty message. */
    @Test
    public void rankingPageListsUsersByCoins() {
        // Type 0 builds the coin ranking page on its own.
        ListView list = rankingPage(0).findViewById(R.id.all_listview);
        await(() -> list.getAdapter() != null);
        // The coin list holds User items, and item 0 must carry the signed-in account's nickname.
        assertEquals("李明", ((User) list.getAdapter().getItem(0)).getNickName());
    }

    /** A ranking page of a type on its own, over the question bank tab. */
    private static View rankingPage(int type) {
        MainActivity main = tab(R.id.rb_study);
        // commitNow adds the page at once, so its view can be returned straight away.
        QuestionRankingXBFragment page = new QuestionRankingXBFragment().getIntence(type);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void dailyRankingListsTodaysUsersByQuestionsDone() {
        // Records are stamped with the current local time in the server's text format, so they
        // count as today's.
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // The other user does 3 questions and the signed-in user 2, so today's list must place the
        // other user first and the signed-in user second with 2.
        StandInServer.table("tkRecords").add(StandInServer.GSON.fromJson("{\"id\": 1101, \"userId\": \"1002\", \"subcourseId\": \"201\", "
                + "\"chapterId\": \"801\", \"doTypeId\": 1, \"didQuestionIdSet\": \"711,712,713\", \"didAnswerSet\": \"A|B|对\", "
                + "\"selectedQuestionNum\": 3, \"answerCorrectNum\": 3, \"correctRate\": 100, \"recordTime\": \"" + now + "\"}", JsonObject.class));
        StandInServer.table("tkRecords").add(StandInServer.GSON.fromJson("{\"id\": 1102, \"userId\": \"1001\", \"subcourseId\": \"201\", "
                + "\"chapterId\": \"801\", \"doTypeId\": 1, \"didQuestionIdSet\": \"711,712\", \"didAnswerSet\": \"A|B\", "
                + "\"selectedQuestionNum\": 2, \"answerCorrectNum\": 2, \"correctRate\": 100, \"recordTime\": \"" + now + "\"}", JsonObject.class));
        MainActivity main = tab(R.id.rb_mine);
        main.findViewById(R.id.tv_personal_ranking_list).performClick();
        idle();
        QuestionRankinglistAct ranking = next(main, QuestionRankinglistAct.class);
        ViewPager pages = ranking.findViewById(R.id.rank_viewPager);
        // The test waits for both pages before tapping the daily tab, which must select page 1.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        ranking.findViewById(R.id.question_ranking_day).performClick();
        idle();
        assertEquals(1, pages.getCurrentItem());
        // page 1, the right one of the two (pages lie left to right in their order): today's list, both users, most
        // questions first
        View right = pages.getChildAt(0).getLeft() > pages.getChildAt(1).getLeft() ? pages.getChildAt(0) : pages.getChildAt(1);
        ListView day = right.findViewById(R.id.all_listview);
        assertEquals(2, day.getAdapter().getCount());
        assertEquals("王芳", ((AppRankingList) day.getAdapter().getItem(0)).getUserName());
        assertEquals("李明", ((AppRankingList) day.getAdapter().getItem(1)).getUserName());
        assertEquals(2, (int) ((AppRankingList) day.getAdapter().getItem(1)).getDidQuestionNum());
        // today's records of this test only
        StandInServer.table("tkRecords").remove(StandInServer.find("tkRecords", "id", "1101"));
        StandInServer.table("tkRecords").remove(StandInServer.find("tkRecords", "id", "1102"));
    }

    /** Guards QuestionRankingXBFragment (today's list is bound to the page's list). Without: no adapter, times out. */
    @Test
    public void dailyRankingPageListsTodaysUsers() {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        StandInServer.table("tkRecords").add(StandInServer.GSON.fromJson("{\"id\": 1104, \"userId\": \"1002\", \"subcourseId\": \"201\", "
                + "\"chapterId\": \"801\", \"doTypeId\": 1, \"didQuestionIdSet\": \"711,712\", \"didAnswerSet\": \"A|B\", "
                + "\"selectedQuestionNum\": 2, \"answerCorrectNum\": 2, \"correctRate\": 100, \"recordTime\": \"" + now + "\"}", JsonObject.class));
        // Type 1 builds the daily ranking page on its own.
        ListView list = rankingPage(1).findViewById(R.id.all_listview);
        await(() -> list.getAdapter() != null);
        assertEquals("王芳", ((AppRankingList) list.getAdapter().getItem(0)).getUserName());
        // The test's record is removed so that today's list is empty again for
        // rankingRetryLoadsTheFailedListOnly.
        StandInServer.table("tkRecords").remove(StandInServer.find("tkRecords", "id", "1104"));
    }

    /** Retry after the daily list failed while the coin list had loaded: the daily list loads, the coin list is not added twice. */
    @Test
    public void rankingRetryLoadsTheFailedListOnly() throws InterruptedException {
        MainActivity main = tab(R.id.rb_mine);
        main.findViewById(R.id.tv_personal_ranking_list).performClick();
        idle();
        QuestionRankinglistAct ranking = next(main, QuestionRankinglistAct.class);
        ViewPager pages = ranking.findViewById(R.id.rank_viewPager);
        View loading = ranking.findViewById(R.id.load_view);
        // the coin list loads; no records today, so the daily list fails (2000) and the error view offers a retry
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
        // Ten rounds of looper time, with real sleeps between them, give the failing daily request
        // time to return.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(30);
        }
        // the daily failure races the coin list (whichever lands last decides what shows): hand it over again, as it comes
        ranking.getAppRankingListFail("暂无排行", 2000);
        // A visible load_view is the retry offer that the later tap relies on.
        assertEquals(View.VISIBLE, loading.getVisibility());
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // A record stamped now gives the daily list a row, so the retry can succeed.
        StandInServer.table("tkRecords").add(StandInServer.GSON.fromJson("{\"id\": 1103, \"userId\": \"1002\", \"subcourseId\": \"201\", "
                + "\"chapterId\": \"801\", \"doTypeId\": 1, \"didQuestionIdSet\": \"711,712\", \"didAnswerSet\": \"A|B\", "
                + "\"selectedQuestionNum\": 2, \"answerCorrectNum\": 2, \"correctRate\": 100, \"recordTime\": \"" + now + "\"}", JsonObject.class));
        try {
            // Tapping the loading view is the retry.
            loading.performClick();
            idle();
            // The wait allows two or more pages. The exact count of 2 is asserted next, so a
            // duplicated page still fails.
            await(() -> pages.getAdapter().getCount() >= 2 && loading.getVisibility() == View.GONE);
            idle();
            assertEquals(2, pages.getAdapter().getCount());
            // Users without a deleted field are counted, and that is the number of rows the coin
            // list must show.
            int users = 0;
            for (int i = 0; i < StandInServer.table("users").size(); i++) {
                if (!StandInServer.table("users").get(i).getAsJsonObject().has("deleted")) users++;
            }
            int coinRows = -1;
            // The page whose list holds User items is the coin list, since the daily list holds
            // AppRankingList. If no such page exists, coinRows stays -1 and the assertion fails.
            for (int i = 0; i < pages.getChildCount(); i++) {
                ListView list = pages.getChildAt(i).findViewById(R.id.all_listview);
                if (list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) instanceof User) coinRows = list.getAdapter().getCount();
            }
            assertEquals(users, coinRows);
        } finally {
            StandInServer.table("tkRecords").remove(StandInServer.find("tkRecords", "id", "1103"));
        }
    }

    @Test
    public void discussionPostAndReplyAreStoredAndShown() {
        ExaminationActivity exam = chapter(0, "第一章 文学革命");
        // The comments button on question 711 opens the asking screen for that question.
        page(exam, 711).findViewById(R.id.zuoti_review_comments).performClick();
        idle();
        QuestionAskQuestionsAct ask = next(exam, QuestionAskQuestionsAct.class);
        await(() -> findText(ask.getWindow().getDecorView(), "《狂人日记》发表在哪一年？") != null);
        // The table size is remembered to show that the empty post added no row.
        int posts = StandInServer.table("socials").size();
        // an empty post is refused
        ask.findViewById(R.id.question_qus).performClick();
        idle();
        // toastShows checks both the shadow's toast text and the text views inside the toast's own
        // view.
        await(() -> toastShows("不能为空！"));
        assertEquals(posts, StandInServer.table("socials").size());
        EditText words = ask.findViewById(R.id.question_ques);
        words.setText("鲁迅原名是什么？");
        ask.findViewById(R.id.question_qus).performClick();
        idle();
        // posted: the box empties and the post heads the list
        await(() -> words.getText().length() == 0 && findText(ask.getWindow().getDecorView(), "鲁迅原名是什么？") != null);
        assertEquals("本机", StandInServer.find("socials", "title", "鲁迅原名是什么？").get("userAddr").getAsString());

        // Tapping the post opens its reply screen, whose date line must end with the same address
        // text.
        clickText(ask, "鲁迅原名是什么？");
        QuestionReplyActivity reply = next(ask, QuestionReplyActivity.class);
        assertTrue(text(reply, R.id.ccommt_date).endsWith("来自本机"));
        ((EditText) reply.findViewById(R.id.reply_ques)).setText("周树人");
        reply.findViewById(R.id.reply_rp).performClick();
        idle();
        ListView replies = reply.findViewById(R.id.waterdrop_mylistview_o);
        await(() -> replies.getAdapter() != null);
        JsonObject stored = StandInServer.find("socialReplies", "content", "周树人");
        // The reply is linked to the post through the post's id.
        assertEquals(StandInServer.find("socials", "title", "鲁迅原名是什么？").get("id"), stored.get("topicId"));
        assertEquals("周树人", ((Topic) replies.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void chapterPracticeGradesEachAnswerAndKeepsTheRecord() {
        ExaminationActivity exam = chapter(0, "第一章 文学革命");

        // the chapter's two questions, newest first: 712 answered right (B), 711 wrong (C, the answer is A)
        View right = page(exam, 712);
        right.findViewById(R.id.check_b).performClick();
        idle();
        // isChecked marks the chosen option. isSelected stays false for a right choice and becomes
        // true for a wrong one, as the next page shows.
        assertTrue(((CheckBox) right.findViewById(R.id.check_b)).isChecked());
        assertFalse(right.findViewById(R.id.check_b).isSelected());
        View wrong = page(exam, 711);
        wrong.findViewById(R.id.check_c).performClick();
        idle();
        // the wrong choice is marked, the right one ticked
        assertTrue(wrong.findViewById(R.id.check_c).isSelected());
        // On a wrong choice the right option, A, is checked as well.
        assertTrue(((CheckBox) wrong.findViewById(R.id.check_a)).isChecked());

        exam.findViewById(R.id.tv_examination_submit).performClick();
        idle();
        clickText(exam, "交卷");
        Intent result = nextIntent(exam);
        assertEquals(PersonalIntelligenteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2.0, result.getDoubleExtra("score", -1), 0);
        // The record is found by chapter 801 and must belong to the signed-in account.
        JsonObject record = StandInServer.find("tkRecords", "chapterId", "801");
        assertEquals(1, record.get("answerCorrectNum").getAsInt());
        assertEquals("1001", record.get("userId").getAsString());
    }

    /** Guards ZgroupsActivity (a collection lost on the network gives the button back). Without: it stays disabled. */
    @Test
    public void collectionLostOnTheNetworkCanBeTappedAgain() throws java.io.IOException {
        // ZgroupsActivity is built directly with a filter for chapter 801 and two questions, with
        // no path through MainActivity.
        Filter chapter = new Filter();
        chapter.setSubid(801);
        chapter.setInforprobm(new Inforproblem(201));
        ZgroupsActivity groups = StartApp.build(ZgroupsActivity.class, new Intent()
                .putExtra("Zuotinum", 2).putExtra("Questionstr", "711,712").putExtra("SelectMap", chapter));
        ViewPager pages = groups.findViewById(R.id.zuo_groupsViewPager);
        await(() -> pages.getAdapter() != null);
        View collect = groups.findViewById(R.id.zuo_collectionView);
        // the connection drops: nothing answers on the proxy's port
        java.net.ServerSocket gone = new java.net.ServerSocket(0);
        gone.close();
        String port = System.getProperty("https.proxyPort");
        // HTTPS requests go through the proxy named by this system property, so pointing it at the
        // closed port makes the collect request fail to connect.
        System.setProperty("https.proxyPort", String.valueOf(gone.getLocalPort()));
        try {
            collect.performClick();
            idle();
            await(() -> toastShows(groups.getString(R.string.collection_error)));
        } finally {
            // The old port is restored in finally, so later tests reach the server again even if
            // the wait times out.
            System.setProperty("https.proxyPort", port);
        }
        // The collect button must be enabled again after the failure.
        assertTrue(collect.isEnabled());
    }

    /** Guards ZgroupsActivity.PostPapers (the whole time used is sent). Without: the seconds of the minute, 0. */
    @Test
    public void chapterGroupHandedInMinutesLaterSendsTheTimeUsed() throws ReflectiveOperationException {
        Filter chapter = new Filter();
        chapter.setSubid(801);
        chapter.setInforprobm(new Inforproblem(201));
        ZgroupsActivity groups = StartApp.build(ZgroupsActivity.class, new Intent()
                .putExtra("Zuotinum", 2).putExtra("Questionstr", "711,712").putExtra("SelectMap", chapter));
        page(groups, 711).findViewById(R.id.check_a).performClick();
        idle();
        // opened three minutes ago (the screen reads the JVM's own clock, which the looper doesn't move)
        java.lang.reflect.Field start = ZgroupsActivity.class.getDeclaredField("isTimeOut");
        start.setAccessible(true);
        start.setLong(groups, start.getLong(groups) - Duration.ofMinutes(3).toMillis());
        groups.findViewById(R.id.zuo_test).performClick();
        idle();
        clickText(groups, "交卷");
        nextIntent(groups);
        // three minutes and the few steps after: 180 s and some
        assertEquals(3, StandInServer.find("tkRecords", "chapterId", "801").get("usedTime").getAsInt() / 60);
    }

    @Test
    public void pastPaperUnlockedWithCoinsOpensTheExam() {
        QuestionsHistoryAndTestActivity papers = pastPapers();
        // 确定 confirms the 100-coin unlock that pastPapers asked for.
        clickText(papers, "确定");
        ExaminationActivity exam = next(papers, ExaminationActivity.class);
        assertEquals("历年真题", exam.getIntent().getStringExtra("typeName"));
        // Both the server and the cached account must show 20, so the cache was updated after the
        // spend.
        assertEquals(20, StandInServer.find("users", "id", "1001").get("xkwMoney").getAsInt());
        assertEquals(20, (int) ACacheUtils.getInstance().getAccount().getXkwMoney());
    }

    @Test
    public void tooFewCoinsLeadToTopUp() {
        JsonObject row = StandInServer.find("users", "id", "1001");
        // 50 coins is below the 100 the paper asks for, so the unlock is refused.
        row.addProperty("xkwMoney", 50);
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(row, User.class));
        QuestionsHistoryAndTestActivity papers = pastPapers();
        assertEquals("学币不足，请获取更多学币", text(papers, R.id.tv_content));
        // 好的 on the shortage message opens the top-up screen, and no coins are taken.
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
        // Rows are bound after the response arrives, so the test waits for the first child.
        await(() -> rows.getChildCount() > 0);
        assertEquals("2025年4月真题", text(rows.getChildAt(0), R.id.tv_item_rv_questions_record_title));
        rows.getChildAt(0).performClick();
        idle();
        Intent redo = nextIntent(records);
        assertEquals(ZproblemActivity.class.getName(), redo.getComponent().getClassName());
        // Redoing the record reopens the same two questions in ZproblemActivity.
        assertEquals("711,712", redo.getStringExtra("Questionstr"));
    }

    @Test
    public void wrongQuestionsOfAPaperOpenForReviewAndAreRemoved() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_wrong).performClick();
        idle();
        WrongQuestionsRecordActivity wrong = next(main, WrongQuestionsRecordActivity.class);
        // the paper done earlier: 712 answered C, its answer is B
        await(() -> findText(wrong.getWindow().getDecorView(), "2025年4月真题") != null);
        View row = (View) findText(wrong.getWindow().getDecorView(), "2025年4月真题").getParent();
        // The row's content line reports one wrong question.
        assertEquals("错题：1", text(row, R.id.tv_item_rv_questions_record_content));
        clickText(wrong, "2025年4月真题");
        QuestionsCollectionAndWrongActivity review = next(wrong, QuestionsCollectionAndWrongActivity.class);
        // The question list ends in a trailing comma, exactly as the screen passes it.
        assertEquals("712,", review.getIntent().getStringExtra("Questionstr"));

        // removed from the wrong list: the server keeps the removal and the screen closes
        page(review, 712);
        review.findViewById(R.id.tv_questions_collection_remove).performClick();
        idle();
        // The screen finishes only after the removal has been handled, so the test waits for that.
        await(review::isFinishing);
        JsonObject removed = StandInServer.find("tkWrongDeleted", "questionLibId", "712");
        assertEquals("1001", removed.get("userId").getAsString());
        StandInServer.table("tkWrongDeleted").remove(removed); // the seed's wrong answer stays wrong for other tests
    }

    /** Guards QuestionsCollectionAndWrongActivity.Delwrong (offline it closes as on a failure). Without: the screen stays. */
    @Test
    public void wrongQuestionRemovedThenBackOfflineClosesTheScreen() {
        // the paper done again, both answers wrong
        StandInServer.table("tkRecords").add(StandInServer.GSON.fromJson("{\"id\": 1105, \"userId\": \"1001\", \"subcourseId\": \"201\", "
                + "\"paperId\": \"611\", \"doTypeId\": 2, \"didQuestionIdSet\": \"711,712\", \"didAnswerSet\": \"C|C\", "
                + "\"recordTime\": \"2026-12-02 20:30:00\"}", JsonObject.class));
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_wrong).performClick();
        idle();
        WrongQuestionsRecordActivity wrong = next(main, WrongQuestionsRecordActivity.class);
        await(() -> findText(wrong.getWindow().getDecorView(), "2025年4月真题") != null);
        clickText(wrong, "2025年4月真题");
        QuestionsCollectionAndWrongActivity review = next(wrong, QuestionsCollectionAndWrongActivity.class);
        // one of the two removed: its id waits for the way out
        page(review, 711);
        review.findViewById(R.id.tv_questions_collection_remove).performClick();
        idle();
        // The screen stays open after the tap, and the removal waits until the user leaves.
        assertFalse(review.isFinishing());
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored in finally.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        try {
            // A null active network makes the app see itself as offline.
            shadowOf(cm).setActiveNetworkInfo(null);
            // Only a key-down back event is sent, which is enough for the screen to react.
            review.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            idle();
            assertTrue(review.isFinishing());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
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
        // After signing in again, the token in ACache must equal the server's current token for
        // the account.
        assertEquals(token, ACache.get(records).getAsString("userToken"));
    }

    /** 题库 → 章节练习 → the chapter in that row: its practice. */
    private static ExaminationActivity chapter(int row, String name) {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_section).performClick();
        idle();
        QuestionSectionListActivity list = next(main, QuestionSectionListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_section);
        // The test waits for exactly two chapter rows, then checks the row's name before tapping,
        // so a wrong row index fails with the name.
        await(() -> rows.getChildCount() == 2);
        assertEquals(name, text(rows.getChildAt(row), R.id.tv_question_name));
        rows.getChildAt(row).performClick();
        return next(list, ExaminationActivity.class);
    }

    /** Tab 3, past papers, with its one paper listed. */
    private static QuestionsHistoryAndTestActivity pastPapersList() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_history).performClick();
        idle();
        QuestionsHistoryAndTestActivity papers = next(main, QuestionsHistoryAndTestActivity.class);
        // The list view may not exist yet, so null is checked before the child count.
        await(() -> papers.findViewById(R.id.rv_history_and_test) != null
                && ((RecyclerView) papers.findViewById(R.id.rv_history_and_test)).getChildCount() == 1);
        return papers;
    }

    /** Tab 3, past papers, the first paper's start button (not bought: it asks for 100 coins). */
    private static QuestionsHistoryAndTestActivity pastPapers() {
        QuestionsHistoryAndTestActivity papers = pastPapersList();
        RecyclerView rows = papers.findViewById(R.id.rv_history_and_test);
        assertEquals("2025年4月真题", text(rows.getChildAt(0), R.id.tv_child_question_history_title));
        // The start button is tapped only after the row's title and count match the seeded paper.
        assertEquals("1326", text(rows.getChildAt(0), R.id.tv_people));
        rows.getChildAt(0).findViewById(R.id.rtv_examination).performClick();
        idle();
        return papers;
    }

    /** Whether the latest toast says a text (blankj's ToastUtils shows it in a view of its own). */
    private static boolean toastShows(String text) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The shadow's recorded text is checked first. If it does not match, every text view
        // inside the toast's own view is searched.
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast()) || saysText(toast.getView(), text));
    }

    private static boolean saysText(View v, String text) {
        // A TextView is judged on its own text and not searched further. Groups are searched depth
        // first.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (saysText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The view of the popup of a type that an activity shows, once it shows. */
    private static View popup(Activity a, Class<?> type) {
        // A one-element array lets the lambda pass the found view out, because captured locals
        // must be effectively final.
        View[] found = new View[1];
        await(() -> (found[0] = instance(a.getWindow().getDecorView(), type)) != null);
        return found[0];
    }

    private static View instance(View v, Class<?> type) {
        // The view itself is checked before its children, depth first, and the first match in
        // child order is returned.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = instance(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens MainActivity and taps a bottom tab. */
    private static MainActivity tab(int id) {
        // MainActivity is built with no intent. Each call builds a new one.
        MainActivity main = StartApp.build(MainActivity.class, null);
        main.findViewById(id).performClick();
        idle();
        return main;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        // This throws a NullPointerException if the id is not found and a ClassCastException if
        // the view is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The page of a question on the exam screen, once the pager shows it. */
    private static View page(androidx.fragment.app.FragmentActivity exam, int questionId) {
        View[] page = new View[1];
        await(() -> {
            for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
                // Each fragment's QuestionLib is read from its arguments. A fragment without a
                // view yet is skipped, and when several fragments match, the last one wins.
                QuestionLib q = f.getArguments() == null ? null : (QuestionLib) f.getArguments().getSerializable("QuestionLib");
                if (q != null && q.getId() == questionId && f.getView() != null) page[0] = f.getView();
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The next screen an activity started, once it starts (after its request answers). */
    private static Intent nextIntent(Activity from) {
        // peek leaves the intent queued, and the get call below removes it, so each call consumes
        // one started activity.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        // The class is asserted before building, so an unexpected screen fails here with both
        // names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return StartApp.build(type, intent);
    }

    /** Taps the button showing a text on the screen or its latest dialog. */
    private static void clickText(Activity a, String label) {
        clickText(a.getWindow().getDecorView(), label);
    }

    /** Taps the button showing a text inside a view (a popup's own), or on the latest dialog. */
    private static void clickText(View root, String label) {
        View found = findText(root, label);
        // The latest dialog is searched only when the text is not found under root.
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
        // Only shown views match, so text on hidden pages is ignored. The search is depth first
        // and returns the first match.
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
        // Every wait and tap moves the looper by this same 50 ms step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the main looper run until the condition holds (requests answer on io threads). */
    private static void await(BooleanSupplier condition) {
        // The 20 s deadline is measured in real time. Each round runs the looper 50 ms and then
        // sleeps 20 ms so io threads can deliver.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interruption becomes a test failure, so await needs no throws clause.
                throw new AssertionError(e);
            }
        }
    }


    /** Guards QuestionsHistoryAndTestFragment (setItemAdapter clears the list before a reload). Without: 2 rows. */
    @Test
    public void pastPapersPulledAgainListEachPaperOnce() {
        QuestionsHistoryAndTestActivity papers = pastPapersList();
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = papers.findViewById(R.id.srl_fg_questions_history);
        // autoRefresh starts the reload as a pull would.
        pull.autoRefresh();
        // The test waits for Refreshing and then None, so the reload has really run and finished
        // before the rows are counted.
        await(() -> pull.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing);
        await(() -> pull.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        RecyclerView rows = papers.findViewById(R.id.rv_history_and_test);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Guards QuestionsRecordActivity (2000 on a pull finishes the refresh). Without: spinner stays, times out. */
    @Test
    public void emptyPracticeRecordsPulledAgainStopTheSpinner() {
        // 13800000002 has done no practice: the record list answers 2000
        JsonObject row = StandInServer.find("users", "account", "13800000002");
        // The second account gets a token in both the server row and the cache, so it signs in as
        // the current user.
        row.addProperty("userSignToken", "token-1002");
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(row, User.class));
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "token-1002");
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_record).performClick();
        idle();
        QuestionsRecordActivity records = next(main, QuestionsRecordActivity.class);
        await(() -> findText(records.getWindow().getDecorView(), "暂无做题记录，点我去练习吧！") != null);
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = records.findViewById(R.id.srl_questions_record);
        pull.autoRefresh();
        await(() -> pull.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing);
        await(() -> pull.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // The added token is removed so the second account's row is back as seeded.
        row.remove("userSignToken");
    }

    /** Guards QuestionsCollectionAndWrongActivity.VipRemove (no pages yet). Without: NullPointerException on the tap. */
    @Test
    public void removeTappedBeforeTheWrongQuestionsLoadKeepsTheScreen() {
        MainActivity main = tab(R.id.rb_study);
        main.findViewById(R.id.ll_wrong).performClick();
        idle();
        WrongQuestionsRecordActivity wrong = next(main, WrongQuestionsRecordActivity.class);
        await(() -> findText(wrong.getWindow().getDecorView(), "2025年4月真题") != null);
        // the review opens while the phone is offline: its questions never load
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        try {
            clickText(wrong, "2025年4月真题");
            // The test waits for the review's intent to be queued and then cuts the network before
            // building the screen, so the screen's own load runs offline.
            await(() -> shadowOf(wrong).peekNextStartedActivity() != null);
            shadowOf(cm).setActiveNetworkInfo(null);
            QuestionsCollectionAndWrongActivity review = next(wrong, QuestionsCollectionAndWrongActivity.class);
            review.findViewById(R.id.tv_questions_collection_remove).performClick();
            idle();
            // The screen must stay open after the tap even though no questions loaded.
            assertFalse(review.isFinishing());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }
}
