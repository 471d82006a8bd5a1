/*
 * Shows a course's on-demand video catalogue as an expandable list whose groups are material
 * properties, each holding its matching videos. After the view is built, loadItemLsit sends an
 * encrypted itemsId request through CoursePersenter; the success callback keeps the returned
 * stages and onLoad binds the first stage, which listCourseDate turns into groups. The
 * stage-switch button opens ChooseCoursePopup over the cached stages, and onConfirm rebinds the
 * list for a chosen stage through loadCourseData. A video tap in the adapter comes back through
 * chlick and either goes to a ValueForPlayVideo listener or opens VideoPlayBlackAct. EventBus
 * registration runs from onCreate to onDestroy and redraws the rows when VIP state changes.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.CourseSetList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.activity.video.VideoPlayBlackAct;
import com.dalsarex.eduol.ui.adapter.home.CourseExpandableListAdpt;
import com.dalsarex.eduol.ui.dialog.ChooseCoursePopup;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简述：课程目录（点播）
 */
public class CourseCatalogFragment extends BaseLazyFragment<CoursePersenter> implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, ICourseView {
    @BindView(R.id.fgmt_coursename)
    TextView fgmt_coursename;
    @BindView(R.id.fgmt_course_qh)
    TextView fgmt_course_qh;
    @BindView(R.id.fgmt_course_group)
    ExpandableListView fgmt_course_group;//二级列表
    @BindView(R.id.load_view)
    View load_view;

    /**
     * Groups currently bound to the adapter; chlick looks videos up here by group and child
     * position, so it must always match the list behind cadapter.
     */
    List<Credential> listCours;
    @BindView(R.id.kc_fgmt_id)
    View kc_fgmt_id;
    CourseExpandableListAdpt cadapter;
    /**
     * Only gates the first load: finishCreateView requests data just when this and its children
     * list are non-null.
     */
    private Credential allCredential;
    private Course cCourse;
    private boolean isHomePage = false;
    /**
     * True when the last response had exactly one stage; it hides the switch button and also stops
     * loadItemLsit from showing the loading view.
     */
    private boolean isSingle = false;
    /**
     * Passed to every adapter built here; only the five-argument newInstance sets it, otherwise it
     * stays false.
     */
    private boolean checkIsStudy;
    /**
     * Raw stage list from the last non-null response; it is what the popup offers, so it is null
     * until a request succeeds.
     */
    private List<CourseSetList> crlist;
    Map<String, Object> pMap = null;
    private LoadingHelper lohelper;
    Video selvido;
    /**
     * Id of the stage last accepted by onConfirm.
     */
    public int selcourseid = 0;
    public int selbxtype = 0;
    /**
     * 课程学段切换
     */
    private List<CourseSetList> listSetCourses;
    /**
     * Only checked for null in onConfirm; a fragment built without it ignores every stage choice.
     */
    ViewPager coursedatil_viewpaper;
    /**
     * When set on a home-page fragment, it receives tapped videos instead of the player activity.
     */
    ValueForPlayVideo valueForPlayVideo;

    /**
     * An instance method that returns a new fragment with its fields set directly rather than
     * through an arguments Bundle; onCreate keeps the same instance across configuration changes
     * with setRetainInstance.
     */
    public CourseCatalogFragment newInstance(Credential allCredential, Course cCourse, ViewPager coursedatil_viewpaper, boolean isHomePage, boolean curroff) {
        CourseCatalogFragment fgmt = new CourseCatalogFragment();
        fgmt.allCredential = allCredential;
        fgmt.cCourse = cCourse;
        fgmt.isHomePage = isHomePage;
        fgmt.coursedatil_viewpaper = coursedatil_viewpaper;
        fgmt.checkIsStudy = curroff;
        return fgmt;
    }

    /**
     * Same as the five-argument form, except checkIsStudy keeps its default of false.
     */
    public CourseCatalogFragment newInstance(Credential allCredential, Course cCourse, ViewPager coursedatil_viewpaper, boolean isHomePage) {
        CourseCatalogFragment fgmt = new CourseCatalogFragment();
        fgmt.allCredential = allCredential;
        fgmt.cCourse = cCourse;
        fgmt.isHomePage = isHomePage;
        fgmt.coursedatil_viewpaper = coursedatil_viewpaper;
        return fgmt;
    }

    /**
     * Adapter callback for video rows: one method for a playable tap and one for a tap that is
     * refused.
     */
    CourseExpandableListAdpt.ChlickVidoe chlick = new CourseExpandableListAdpt.ChlickVidoe() {
        @Override
        public void TrueVidoePlay(Video vid, int groupPosition, int childPosition) {
            // Re-reads the video from listCours by position and ignores vid, so positions must
            // refer to the list currently bound.
            selvido = listCours.get(groupPosition).getVideos().get(childPosition);
            if (selvido != null) {
                // Stores the tapped position in the adapter so it can mark that row as selected.
                cadapter.selchildpotions = childPosition;
                cadapter.selgroupPosition = groupPosition;
                // On the home page with a listener, the video is handed over in place; otherwise
                // the player opens with the video and the course id as a string extra.
                if (isHomePage && valueForPlayVideo != null) {
                    valueForPlayVideo.setValueForvideo(selvido);
                } else {
                    startActivity(new Intent(getActivity(), VideoPlayBlackAct.class).putExtra("videoitem", selvido).putExtra("Itemsid", "" + cCourse.getId()));
                }
            }
        }

        @Override
        public void FalseVidoePlay() {
            // Only acts when hosted by CourseDetailsActivity, calling its make(); any other host
            // ignores the tap.
            if (getActivity() instanceof CourseDetailsActivity) {
                ((CourseDetailsActivity) getActivity()).make();
            }
        }
    };

    public void onConfirm(Credential courseid) {
        // Both the stage and the view pager must be non-null, or the choice is dropped without any
        // change.
        if (courseid != null && coursedatil_viewpaper != null) {
            selcourseid = courseid.getId();
            // String concatenation turns a null name into the text "null" rather than throwing.
            fgmt_coursename.setText("" + courseid.getName());
            loadCourseData(selcourseid);
        }
    }

    /**
     * Binds a fresh response: it sets single or multi-stage mode, then shows only the first stage.
     */
    public void onLoad(List<CourseSetList> courses) {
        if (courses == null || courses.isEmpty()) {
            lohelper.ShowEmptyData("暂无该课程视频信息！");
            return;
        }

        listSetCourses = courses;
        // With two stages isSingle becomes false and the switch button shows; with one stage the
        // button is hidden and later reloads skip the loading view.
        if (courses.size() == 1) {
            isSingle = true;
            if (fgmt_course_qh != null) {
                fgmt_course_qh.setVisibility(View.GONE);
            }
        } else {
            isSingle = false;
            if (fgmt_course_qh != null) {
                fgmt_course_qh.setVisibility(View.VISIBLE);
            }
        }

        // Always the first stage on a fresh load; other stages are only reached through
        // loadCourseData.
        listCours = listCourseDate(courses.get(0));
        if (courses.size() > 0 && courses != null) {
            if (fgmt_coursename != null)
                fgmt_coursename.setText(courses.get(0).getName());
        }

        if (listCours != null && !listCours.isEmpty() && fgmt_course_group != null) {
            cadapter = new CourseExpandableListAdpt(getActivity(), listCours, chlick, false, false, checkIsStudy);
            // Marks the first video of the first group as selected in the new adapter.
            cadapter.selchildpotions = 0;
            cadapter.selgroupPosition = 0;
            fgmt_course_group.setAdapter(cadapter);
            fgmt_course_group.setDividerHeight(0);
            fgmt_course_group.setOnChildClickListener(this);
            fgmt_course_group.setOnGroupClickListener(this);
            // The count is read once, while every group of the new adapter is still collapsed, so
            // it equals the number of groups and the loop expands each of them.
            for (int i = 0, count = fgmt_course_group.getCount(); i < count; i++) {
                fgmt_course_group.expandGroup(i);
            }
            // Hides the loading overlay with View.GONE so the list becomes visible.
            lohelper.HideLoading(View.GONE);
        } else {
            lohelper.ShowEmptyData("暂无该课程视频信息！");
        }
    }

    public void onError() {
        lohelper.ShowEmptyData("暂无该课程视频信息！");
    }

    /**
     * Must be set before a tap for home-page playback to go to the listener.
     */
    public void setValueForPlayVideo(ValueForPlayVideo valueForPlayVideo) {
        this.valueForPlayVideo = valueForPlayVideo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dl_course_fgmt_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Marks the instance to be retained before the base class runs its create step.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // The isRegistered guard avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The helper must exist before any load, since every loading, empty and error state goes
        // through it; Retry reruns the whole request.
        lohelper = new LoadingHelper(getActivity(), load_view);
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                loadItemLsit();
            }
        });
        // With no credential children the first request is skipped, and only Retry can start it.
        if (allCredential != null && allCredential.getChildrens() != null) {
            loadItemLsit();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group clicks, so groups expanded by onLoad cannot be collapsed.
        return true;
    }

    /**
     * Description: 初始化条目选择对话框
     */
    private void showPopup() {
        // The popup lists crlist, the stages from the last successful response, and is given this
        // fragment as its listener.
        new XPopup.Builder(getActivity()).asCustom(new ChooseCoursePopup(getActivity(), crlist, this)).show();
    }

    @OnClick({R.id.fgmt_course_qh})
    void Clicked(View v) {
        // Only the stage-switch button is bound to this handler.
        switch (v.getId()) {
            case R.id.fgmt_course_qh:
                // 学段切换
                showPopup();
                break;
        }
    }

    /**
     * Has no effect.
     */
    public void show() {

    }

    public void loadItemLsit() {
        // A new map per request, so no parameters carry over from an earlier call.
        pMap = new HashMap<>();
        // itemsId is the course id when the course has no itemsId; otherwise it is the first
        // comma-separated entry, so "12,34" sends "12".
        if (StringUtils.isEmpty(cCourse.getItemsId())) {
            pMap.put("itemsId", "" + cCourse.getId());
        } else {
            pMap.put("itemsId", "" + cCourse.getItemsId().split(",")[0]);
        }
        // In single-stage mode the list stays on screen during a reload without a loading view.
        if (!isSingle)
            lohelper.ShowLoading();
        // Without a network connection no request is sent and the error view shows; otherwise the
        // parameters are encrypted before going to the presenter.
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.getVideoSubCourseAndMateriaProperByItemsIdNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getVideoSubCourseAndMateriaProperByItemsIdNoLoginSuc(List<CourseSetList> courses) {
        // A null list shows the error view, an empty list shows the empty message through onError,
        // and anything else is bound by onLoad.
        if (courses != null) {
            crlist = courses;
            if (crlist == null || crlist.isEmpty()) {
                onError();
            } else {
                onLoad(crlist);
            }
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getVideoSubCourseAndMateriaProperByItemsIdNoLoginFail(String s, int code) {
        // Every failure shows the same empty message, whatever the code.
        if (code == 2000) {
            lohelper.ShowEmptyData("暂无该课程视频信息！");
        } else {
            lohelper.ShowEmptyData("暂无该课程视频信息！");
        }
    }

    /**
     * Description: 初始化选择课程数据
     *
     * @param selcourseid 课程id
     */
    public void loadCourseData(int selcourseid) {
        // With no stages cached yet, the data is fetched again and the id is ignored; onLoad will
        // then show the first stage.
        if (listSetCourses == null || listSetCourses.isEmpty()) {
            loadItemLsit();
            return;
        }
        // Each stage before the match sets the empty message, which the match then replaces: for
        // stages [A, B] and B chosen, A shows empty, then B rebuilds the list and hides the
        // overlay. If nothing matches, the empty message stays.
        for (CourseSetList csl : listSetCourses) {
            if (csl != null && csl.getId().equals(selcourseid)) {
                listCours = listCourseDate(csl);
                if (listCours != null && !listCours.isEmpty()) {
                    cadapter = new CourseExpandableListAdpt(getActivity(), listCours, chlick, false, false, checkIsStudy);
                    cadapter.selchildpotions = 0;
                    cadapter.selgroupPosition = 0;
                    fgmt_course_group.setAdapter(cadapter);
                    fgmt_course_group.setDividerHeight(0);
                    fgmt_course_group.setOnChildClickListener(this);
                    fgmt_course_group.setOnGroupClickListener(this);
                    for (int i = 0, count = fgmt_course_group.getCount(); i < count; i++) {
                        fgmt_course_group.expandGroup(i);
                    }
                    lohelper.HideLoading(View.GONE);
                } else {
                    lohelper.ShowEmptyData("暂无该课程视频信息！");
                }
                break;
            } else {
                lohelper.ShowEmptyData("暂无该课程视频信息！");
            }
        }
    }

    @Override
    protected CoursePersenter getPresenter() {
        // The presenter gets this fragment as its view, so the request callbacks above land here.
        return new CoursePersenter(this);
    }

    public interface ValueForPlayVideo {
        void setValueForvideo(Video video);
    }

    public interface RequestDataCallBack {
        void load(List<CourseSetList> ldata);

        void error();
    }

    /***
     * Description :刷新ui
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Only UPDATE_VIP_STATE events are handled; they redraw the current rows without reloading
        // any data.
        if ("UPDATE_VIP_STATE".equals(messageEvent.getEventType())) {
            if (cadapter != null) {
                cadapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters at the end of the fragment's life so EventBus no longer delivers events to
        // this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Turns one stage into groups: each material-property item gets the stage id, name and full
     * video list, and its group keeps only videos with an equal material property. For videos
     * v1(p1), v2(p2), v3(p1) and properties [p1, p2], the groups are p1:[v1, v3] and p2:[v2]. A
     * null stage or no properties gives an empty list, never null.
     */
    public List<Credential> listCourseDate(CourseSetList courses) {
        List<Credential> cre = new ArrayList<>();
        if (courses != null) {
            List<CourseSetList> coursess = new ArrayList<>();
            List<CourseSetList> vmp = courses.getVideoMateriaPropers();
            if (vmp != null && !vmp.isEmpty()) {
                for (CourseSetList item : vmp) {
                    // Writes the stage data onto the response objects themselves, so the cached
                    // stage lists carry it too.
                    item.setSubcourseId(courses.getId());
                    item.setSubcourseName(courses.getName());
                    item.setVideos(courses.getVideos());
                    coursess.add(item);
                }
            }

            if (!coursess.isEmpty()) {
                for (CourseSetList item : coursess) {
                    Credential credential = new Credential();
                    List<Video> vi = new ArrayList<>();
                    for (Video video : item.getVideos()) {
                        if (video.getMateriaProper().equals(item.getMateriaProper())) {
                            vi.add(video);
                        }
                    }
                    credential.setName(item.getMateriaProperName());
                    credential.setVideos(vi);
                    cre.add(credential);
                }
            }
        }
        return cre;
    }



}
