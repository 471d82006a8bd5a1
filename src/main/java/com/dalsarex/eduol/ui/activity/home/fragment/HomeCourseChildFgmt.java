/*
 * Shows the courses of one course attribute on a home tab in two lists, set up only on the first
 * lazy load. finishCreateView takes the attribute from the arguments. lazyLoad builds the loading
 * helper and the scroll listener, then reads the default credential from the cache and requests
 * the class-type course list. That request's success callback regroups the items into the lower
 * list and only then requests the video list, so the second request is sent only after a non-empty
 * first result. Scrolling posts bus events that hide or show the home icon, and click handlers
 * open mini-program pages or web screens.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.home.HomeWebActivity;
import com.dalsarex.eduol.ui.activity.home.ZKMessageActivity;
import com.dalsarex.eduol.ui.adapter.home.HomeCourseMoreItemAdt;
import com.dalsarex.eduol.ui.adapter.home.HomeListItemAdt;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.apngdrawable.ApngImageUtils;
import com.dalsarex.eduol.util.apngdrawable.ApngLoader;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.list.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class HomeCourseChildFgmt extends BaseLazyFragment<CoursePersenter> implements ICourseView {

    @BindView(R.id.home_srcoll)
    NestedScrollView home_srcoll;
    @BindView(R.id.home_video_list)
    MyListView home_video_list;
    @BindView(R.id.home_files_gridview)
    MyListView home_files_gridview;
    @BindView(R.id.load_view)
    View load_view;
    @BindView(R.id.ll_course_more_guide)
    LinearLayout llCourseMoreGuide;
    @BindView(R.id.tv_course_more_report)
    TextView tvCourseMoreReport;
    @BindView(R.id.tv_course_more_test)
    TextView tvCourseMoreTest;
    @BindView(R.id.tv_course_more_message)
    TextView tvCourseMoreMessage;
    @BindView(R.id.tv_course_more_school)
    TextView tvCourseMoreSchool;
    @BindView(R.id.iv_course_more_class)
    ImageView ivCourseMoreClass;
    @BindView(R.id.iv_course_more_guide)
    ImageView ivCourseMoreGuide;
    /**
     * Created in initView only when an activity is attached. It switches between the loading,
     * error and empty states, and its retry button reloads the first list.
     */
    private LoadingHelper lohelper;
    /**
     * Default credential read from the cache. Its id is sent as courseId, and a null value stops
     * the first request with an error state.
     */
    private Credential onselcourse;
    /**
     * Cleared after the first setup, so later lazy loads keep the current views and data.
     */
    private boolean isFirstLoad = true;
    private PopGg popGg;
    /**
     * Attribute passed in the arguments. Its id is sent as courseAttrId and is the key of the
     * cached home course item.
     */
    private MajorLocalBean idCourse;
    /**
     * Latest result of the class-type request; filterData reads it.
     */
    private List<Course> getCourseCourse;
    private HomeCourseMoreItemAdt homeCourseMoreItemAdt;
    private HomeListItemAdt homeListItemAdt;
    /**
     * Latest non-empty result of the video request.
     */
    private List<Course> homeCourseCourse;
    List<MajorLocalBean> liscoutchid;

    /**
     * initView has to run before initData, because initData uses the loading helper right away and
     * initView is where that helper is created.
     */
    @Override
    protected void lazyLoad() {
        if (isFirstLoad) {
            initView();
            initData();
            isFirstLoad = false;
        }
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * If the arguments hold no "chaCourse" entry, idCourse is null and VideosList shows the error
     * state instead of sending a request.
     */
    @Override
    public void finishCreateView(Bundle state) {
        idCourse = (MajorLocalBean) getArguments().getSerializable("chaCourse");
    }

    private void initView() {
        // Loads the guide icon from the assets as an animated PNG.
        ApngLoader.loadImage(ApngImageUtils.Scheme.ASSETS.wrap("icon_home_guide.png"), ivCourseMoreGuide, null);
        if (getActivity() != null)
            lohelper = new LoadingHelper(getActivity(), load_view);
        home_srcoll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive change means the content moved up. For example, scrollY 300 with
                // oldScrollY 240 gives 60, which is above 50, so the icon is hidden. Changes
                // between -50 and 50 post nothing, which keeps small jitters from toggling the
                // icon.
                int change = scrollY - oldScrollY;
                if (change > 50) {
                    EventBus.getDefault().post(new MessageEvent("STATE_HOME_ICON_GET_GONE", null));
                }
                if (change < -50) {
                    EventBus.getDefault().post(new MessageEvent("STATE_HOME_ICON_GET_VISIBLE", null));
                }

            }
        });
    }

    private void initData() {
        liscoutchid = ACacheUtils.getInstance().getMajorList();
        onselcourse = ACacheUtils.getInstance().getDefaultCredential();

        // On retry the credential is read again, so a credential cached after the first attempt is
        // picked up.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                if (lohelper != null && HomeCourseChildFgmt.this.isAdded())
                    lohelper.ShowLoading();
                onselcourse = ACacheUtils.getInstance().getDefaultCredential();
                VideosList();
            }
        });
        lohelper.ShowLoading();
        VideosList();
    }

    /**
     * 资料数据加载
     */
    private void filterData() {
        // Maps each class-type name to its type, then adds every course of each mapped type. The
        // result is grouped by type, in HashMap order rather than server order. Example: A(1),
        // B(2), A(1) gives map {A:1, B:2} and list [A, A, B], ordered by map iteration. Two names
        // sharing one type add those courses once.
        Map<String, Integer> banxing = new HashMap<>();
        Iterator iter;
        Map.Entry entry;
        for (int i = 0; i < getCourseCourse.size(); i++) {
            Course course = getCourseCourse.get(i);
            if (course != null)
                banxing.put(course.getBanxingTypeName() + "", course.getBanxingType());
        }
        // A fresh list is built, so the grid adapter never holds getCourseCourse itself.
        List<Course> homeCourseCourseList = new ArrayList<>(0);

        Set<Object> doneTypes = new HashSet<>();
        iter = banxing.entrySet().iterator();
        while (iter.hasNext()) {
            entry = (Map.Entry) iter.next();
            if (!doneTypes.add(entry.getValue())) continue;
            for (int i = 0; i < getCourseCourse.size(); i++) {
                if (entry.getValue() != null && getCourseCourse.get(i) != null && ((Integer) entry.getValue()).equals(getCourseCourse.get(i).getBanxingType())) {
                    homeCourseCourseList.add(getCourseCourse.get(i));
                }
            }
        }
        // Without an activity no adapter is set, but the video request below is still sent.
        if (getActivity() != null) {
            homeCourseMoreItemAdt = new HomeCourseMoreItemAdt(getActivity(), homeCourseCourseList);
            home_files_gridview.setAdapter(homeCourseMoreItemAdt);
        }
        // The video list is requested only from here, so it waits for a non-empty class-type
        // result.
        homeVideosList();
    }

    /**
     * 视频列表
     */
    public void VideosList() {
        // Both ids are needed for the request. A missing one shows the retry view, and its retry
        // reads the credential again.
        if (onselcourse == null || idCourse == null) {
            if (lohelper != null && HomeCourseChildFgmt.this.isAdded())
                lohelper.ShowError("");
            return;
        }
        // Both values are sent as strings, and the map is passed through CommonEncryptionUtils
        // before it reaches the presenter.
        Map<String, Object> map = new HashMap<>(0);
        map.put("courseId", onselcourse.getId() + "");
        map.put("courseAttrId", idCourse.getId() + "");
        // When offline, the error state is shown with no request sent, so retry is the way to load
        // again.
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.getItemsByAttrIdNoLogin(CommonEncryptionUtils.getEncryptionMap(map));
        } else {
            if (lohelper != null && HomeCourseChildFgmt.this.isAdded())
                lohelper.ShowError("");
        }
    }

    /**
     * 查询所选专业下的在读班型列表
     */
    @Override
    public void getItemsByAttrIdNoLoginSuc(List<Course> data) {
        // The previous list is emptied before the field points at the new data.
        if (getCourseCourse != null && !getCourseCourse.isEmpty()) {
            getCourseCourse.clear();
        }
        getCourseCourse = data;
        // A null or empty result shows the empty-data message and leaves both lists unfilled.
        if (data != null && data.size() > 0) {
            filterData();
            if (lohelper != null && HomeCourseChildFgmt.this.isAdded())
                lohelper.HideLoading(View.GONE);
        } else {
            if (lohelper != null && HomeCourseChildFgmt.this.isAdded())
                lohelper.ShowEmptyData("oh! No,暂无数据");
        }
    }

    /**
     * 加载错误
     */
    @Override
    public void getItemsByAttrIdNoLoginFail(String msg, int code) {
        // Code 2000 is shown as the empty state rather than as an error, so the user sees the
        // empty-data message instead of a retry prompt.
        if (code == 2000) {
            lohelper.ShowEmptyData("oh! No,暂无数据");
        } else {
            if (lohelper != null && HomeCourseChildFgmt.this.isAdded())
                lohelper.ShowError("");
        }
    }


    /**
     * 视频列表
     */
    public void homeVideosList() {
        // Returns quietly. The loading state was already settled by the first request.
        if (onselcourse == null || idCourse == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>(0);
        map.put("courseAttrId", idCourse.getId() + "");
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            // The cached item for this attribute is cleared before the request, so if the request
            // fails or comes back empty the cache stays null. A successful result stores the first
            // course in its place.
            ACacheUtils.getInstance().setHomeCourseItem(idCourse.getId(), null);
            mPresenter.getCourseAttrByIdNoLogin(CommonEncryptionUtils.getEncryptionMap(map));
        }
    }

    @Override
    public void getCourseAttrByIdNoLoginSuc(List<Course> data) {
        // A null or empty result leaves the video list exactly as it was.
        if (data != null && data.size() > 0) {
            if (homeCourseCourse != null && !homeCourseCourse.isEmpty()) {
                homeCourseCourse.clear();
            }
            homeCourseCourse = data;
            if (homeCourseCourse != null && homeCourseCourse.size() > 0 && getActivity() != null) {
                // The first video course becomes the cached home course item for this attribute
                // id.
                ACacheUtils.getInstance().setHomeCourseItem(idCourse.getId(), homeCourseCourse.get(0));
                homeListItemAdt = new HomeListItemAdt(getActivity(), homeCourseCourse);
                if (home_video_list != null) {
                    home_video_list.setAdapter(homeListItemAdt);
                    home_video_list.setVisibility(View.VISIBLE);
                }
                // The posted task runs after the new list has been laid out and scrolls back to
                // the top. It checks again for null because the view binding may have cleared the
                // field before the task runs.
                if (home_srcoll != null)//防止崩溃
                    home_srcoll.post(new Runnable() {
                        public void run() {
                            if (home_srcoll != null)
                                home_srcoll.fullScroll(View.FOCUS_UP);
                        }
                    });
            } else {
                // Reached only when no activity is attached, since the outer check already ensured
                // the data is non-empty.
                if (home_video_list != null)
                    home_video_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On any failure the video list is hidden, while the class-type grid stays visible.
     */
    @Override
    public void getCourseAttrByIdNoLoginFail(String msg, int code) {
        //没有视频课程之间隐藏
        if (home_video_list != null)
            home_video_list.setVisibility(View.GONE);
    }

    /**
     * Both of these image buttons open mini-program pages, chosen by page path.
     */
    @OnClick({R.id.iv_course_more_get_resource, R.id.iv_course_more_get_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_course_more_get_course:
                StaticUtils.toApplet(getActivity(), "pages/exercise/groups/index");
                break;
            case R.id.iv_course_more_get_resource:
                StaticUtils.toApplet(getActivity(), "pages/index/index");
                break;
        }
    }

    /**
     * The three web entries open the same screen and differ only in the "type" extra: 0 for the
     * guide, 1 for report and 2 for test.
     */
    @OnClick({R.id.ll_course_more_guide, R.id.tv_course_more_report, R.id.tv_course_more_test, R.id.tv_course_more_message, R.id.tv_course_more_school, R.id.iv_course_more_class})
    public void onNewViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_course_more_class:
                StaticUtils.toApplet(getActivity(), "pages/exercise/groups/index");
                break;
            case R.id.ll_course_more_guide:
                startActivity(new Intent(getActivity(), HomeWebActivity.class)
                        .putExtra("type", 0));
                break;
            case R.id.tv_course_more_report:
                startActivity(new Intent(getActivity(), HomeWebActivity.class)
                        .putExtra("type", 1));
                break;
            case R.id.tv_course_more_test:
                startActivity(new Intent(getActivity(), HomeWebActivity.class)
                        .putExtra("type", 2));
                break;
            case R.id.tv_course_more_message:
                startActivity(new Intent(getActivity(), ZKMessageActivity.class));
                break;
            case R.id.tv_course_more_school:
                break;
            default:
                break;
        }
    }

    /**
     * Built with the current activity on the first call, then reused on later calls.
     */
    private PopGg getPop() {
        if (popGg == null) {
            popGg = new PopGg(getActivity(), 1);
        }
        return popGg;
    }

    /**
     * Layout that holds every view id the binding class looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fgmt_course_more;
    }
}
