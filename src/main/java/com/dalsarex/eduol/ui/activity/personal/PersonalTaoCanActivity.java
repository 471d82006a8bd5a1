/*
 * Shows the purchasable course packages for the current default course and prices the one the user
 * picks. Loading runs in two steps: VideosList asks the presenter for the course items, and its
 * success callback stores them and calls loadItemLsit. That requests the package groups, which are
 * handed to the expandable-list adapter together with the stored items. Course selection lives in
 * the shared fields selCourse and the adapter's statusHashMap. Payview reprices the bottom bar on
 * each selection, and the pay button forwards selCourse to the confirm screen.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.squareup.okhttp.Request;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.CoursePublicBean;
import com.dalsarex.eduol.entity.home.BanXing;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.adapter.personal.PersonalMyexpandableListAdapter;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.network.OkHttpClientManager;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalTaoCanActivity extends BaseActivity<CoursePersenter> implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener
        , ICourseView {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    @BindView(R.id.pay_bubtn)
    TextView pay_bubtn;
    @BindView(R.id.pay_price)
    TextView pay_price;
    @BindView(R.id.pay_yhtxt)
    TextView pay_yhtxt;

    private PinnedHeaderExpandableListView listView;
    /**
     * Same list the adapter was built with, so onChildClick can resolve a group and child position
     * to a Course.
     */
    private List<BanXing> liscout;
    private PersonalMyexpandableListAdapter adapter;
    /**
     * Course passed in under "CItem"; once the list loads it is preselected and priced.
     */
    private Course lastCourse;
    /**
     * Course currently chosen; the pay button requires it to be non-null before opening the
     * confirm screen.
     */
    private Course selCourse;
    private User urUser;
    private LoadingHelper lohelper;
    /**
     * Items from the first request; they must be stored before the adapter is built, because the
     * adapter receives them in its constructor.
     */
    private List<Course> getCourseCourse;

    OkHttpClientManager.ResultCallback<String> resultCallbackBanXing = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            lohelper.ShowError("");
        }

        @Override
        public void onResponse(String response) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popgglist;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before any loading starts, because getBanXingItemsNoLoginSuc uses it to preselect a
        // course.
        lastCourse = (Course) getIntent().getSerializableExtra("CItem");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        main_top_title.setText(getString(R.string.personal_open_course));
        main_top_advisory.setVisibility(View.VISIBLE);

        urUser = ACacheUtils.getInstance().getAccount();
        listView = findViewById(R.id.list);
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        // Retry restarts the whole two-step chain from VideosList, not just the second request.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                VideosList();
            }
        });
        // A logged-in user loads only when a default credential is cached. A guest loads through
        // MainActivity.defaultCredential, and otherwise sees the not-logged-in empty state.
        if (ACacheUtils.getInstance().getAccount() != null) {

            if (ACacheUtils.getInstance().getDefaultCredential() != null) {
                VideosList();
            }
        } else {
            if (MainActivity.defaultCredential != null) {
                VideosList();
            } else {
                lohelper.ShowEmptyData(getString(R.string.ttaocan_notlogin));
            }

        }


        registerForContextMenu(listView);
    }
    /**
     * Second step of the load, started only from getItemsByAttrIdNoLoginSuc. It returns silently
     * when the application course id fails CourseIdIsOk, so the loader keeps its current state.
     */
    public void loadItemLsit() {
        Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseIdForApplication)) {
            return;
        }
        lohelper.ShowError("");
        pMap = new HashMap<>();
        pMap.put("courseId", courseIdForApplication + "");

        // With no network no request is sent, and the error view set above stays, giving the user
        // the retry button.
        if (EduolGetUtil.isNetWorkConnected(PersonalTaoCanActivity.this)) {
            lohelper.ShowLoading();

            mPresenter.getBanXingItemsNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
        }
    }

    /**
     * Builds the adapter from the returned groups, expands them all and preselects lastCourse if
     * present. An empty or null result shows the empty-data message instead.
     */
    @Override
    public void getBanXingItemsNoLoginSuc(CoursePublicBean result) {
        if (result != null) {

            List<BanXing> banXings = result.itemList;
            if (banXings != null && banXings.size() > 0) {
                liscout = banXings;
                adapter = new PersonalMyexpandableListAdapter(this, banXings, getCourseCourse);
                // Selecting a row inside the adapter goes through this callback, so selCourse and
                // the price bar stay in step with the checked row.
                adapter.setUpDataOrderInfo(new PersonalMyexpandableListAdapter.UpDataOrderInfo() {

                    @Override
                    public void UpDataOrderInfo(Course course) {
                        selCourse = course;

                        Payview(course);
                    }
                });

                listView.setAdapter(adapter);
                listView.setDividerHeight(0);

                listView.setOnHeaderUpdateListener(this);
                listView.setOnChildClickListener(this);
                listView.setOnGroupClickListener(this);
                //  遍历所有group,将所有项设置成默认展开
                int groupCount1 = listView.getCount();
                for (int i = 0; i < groupCount1; ++i) {
                    listView.expandGroup(i);
                }
                if (lastCourse != null) {
                    if (adapter.statusHashMap != null) {
                        // statusHashMap is keyed by the course id as a string, so this marks the
                        // incoming course as checked.
                        adapter.statusHashMap.put(lastCourse.getId() + "", true);
                        Payview(lastCourse);
                        selCourse = lastCourse;
                    }
                }
                lohelper.HideLoading(View.GONE);
            } else {
                lohelper.ShowEmptyData("暂无购买信息！");
            }
        } else {
            lohelper.ShowEmptyData("暂无购买信息！");
        }
    }

    @Override
    public void getBanXingItemsNoLoginFail(String msg, int code) {
        // Code 2000 is treated as "no data" and gets the empty message; any other failure shows
        // the error view with retry.
        if (code == 2000) {
            lohelper.ShowEmptyData("暂无购买信息！");
        } else {
            lohelper.ShowError("");
        }
    }

    private PopGg popGg;

    @OnClick({R.id.main_top_advisory, R.id.pay_bubtn, R.id.main_top_back})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.pay_bubtn:
                // Buying requires both a cached account and a chosen course; without an account
                // the login prompt is shown instead.
                if (ACacheUtils.getInstance().getAccount() != null) {
                    if (selCourse != null) {

                        urUser = ACacheUtils.getInstance().getAccount();
                        Intent it = new Intent(this, PersonalConfirmActivity.class);
                        it.putExtra("DATA", selCourse);
                        startActivity(it);
                        // The screen closes after handing off, so going back from the confirm
                        // screen skips this list.
                        finish();
                    } else {
                        ToastUtils.showShort(getString(R.string.main_please_choose_course));
                    }
                } else {
                    MyUtils.showAlertLoginPop(this);
                }
                break;
            case R.id.main_top_advisory:
//                自由咨询老师提问微信
                if (popGg == null) {
                    // Created on first use and reused for later clicks.
                    popGg = new PopGg(this, 1);
                }
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.main_top_back:
                finish();
                break;
        }
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        listView.setSelectedGroup(groupPosition);
        // Returning false lets the list run its default expand/collapse after scrolling the group
        // into view.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Assigns and prices the tapped course in one step, using liscout to map the positions.
        Payview(selCourse = liscout.get(groupPosition).getCourses().get(childPosition));
        int groupCount = adapter.getGroupCount();
        // Walks every child of every group so that exactly one course, the tapped one, is stored
        // as true in statusHashMap and all others as false.
        for (int i = 0; i < groupCount; i++) {
            int childrenCount = adapter.getChildrenCount(i);
            for (int j = 0; j < childrenCount; j++) {
                boolean isLog = j == childrenCount - 1;
                View childView = adapter.getChildView(i, j, isLog, null, null);
                CheckBox rb = childView.findViewById(R.id.row_name);
                rb.toggle();
                rb.setChecked(true);
                boolean ischeck = rb.isChecked();
                if (i == groupPosition && j == childPosition) {

                    adapter.statusHashMap.put("" + liscout.get(i).getCourses().get(j).getId(), ischeck);
                } else {
                    adapter.statusHashMap.put("" + liscout.get(i).getCourses().get(j).getId(), false);
                }
                adapter.notifyDataSetChanged();
            }
        }
        // Returning true marks the click as handled.
        return true;
    }


    @Override
    public View getPinnedHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // A position of -1 means no group is visible, so the header text is left as it is.
        if (firstVisibleGroupPos != -1) {
            BanXing group = (BanXing) adapter.getGroup(firstVisibleGroupPos);
            ((TextView) headerView.findViewById(R.id.contitle)).setText(group.getTitle());
        }
    }

    private Map<String, Object> pMap = null;



    /**
     * First step of the load, keyed on the default credential's id and its first child's id. The
     * credential must therefore have at least one child. With no credential or no network it shows
     * the error view.
     */
    public void VideosList() {
        if (MainActivity.defaultCredential != null) {
            pMap = new HashMap<>();
            pMap.put("courseId", MainActivity.defaultCredential.getId() + "");
            pMap.put("subCourseId", String.valueOf(MainActivity.defaultCredential.getChildrens().get(0).getId()));
            if (EduolGetUtil.isNetWorkConnected(PersonalTaoCanActivity.this)) {
                mPresenter.getItemsByAttrIdNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
            } else {
                lohelper.ShowError("");
            }
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getItemsByAttrIdNoLoginSuc(List<Course> result) {
        if (result != null && result.size() > 0) {
            getCourseCourse = result;
            if (getCourseCourse != null && getCourseCourse.size() != 0) {
                // Only a non-empty item list moves on to fetching the package groups.
                loadItemLsit();
            }
        } else {
            lohelper.ShowEmptyData("");
        }
    }

    @Override
    public void getItemsByAttrIdNoLoginFail(String msg, int code) {
        lohelper.ShowError("");
    }

    /**
     * 根据下单购买的课程显示对应的价格
     *
     * @param selCourse 选择的课程
     */
    public void Payview(Course selCourse) {


        // Worked example: a price of 100 with a percent of 0.3 allows a 30 discount. A user with
        // 20 coins gets 20 off and pays ¥80.0, while a user with 50 coins is capped at 30 and pays
        // ¥70.0.
        int ItemPrice = 0;
        if (urUser == null) {
            urUser = ACacheUtils.getInstance().getAccount();
        }
        if (selCourse != null) {


            if (urUser != null) {
                double v = selCourse.getXkwMoneyPercent();
                // The discount cap is the course's coin percentage of its discounted price. The
                // cast to int truncates any fractional part.
                int DiscountMoney = (int) (v * selCourse.getDisPrice().intValue());
                // The discount can never exceed the user's coin balance.
                if (urUser.getXkwMoney().intValue() <= DiscountMoney) {
                    DiscountMoney = urUser.getXkwMoney();
                }
                ItemPrice = selCourse.getDisPrice().intValue() - DiscountMoney;

                pay_yhtxt.setText("有" + urUser.getXkwMoney() + "学考币" + "\n可以抵用¥-" + DiscountMoney);
                pay_price.setText("¥" + ItemPrice + ".0");
            } else {
                // A guest pays the full discounted price, and the coin text is left unchanged.
                ItemPrice = selCourse.getDisPrice();
            }

            pay_price.setText("¥" + ItemPrice + ".0");
        }
    }
}
