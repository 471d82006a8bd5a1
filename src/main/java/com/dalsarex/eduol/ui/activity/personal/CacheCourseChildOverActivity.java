/*
 * Shows the cached courses of one order item as an expandable list grouped by material type.
 * initData reads the OrderDetails passed under the "data" extra and opens a DBManager, and
 * MyItemCourselist then queries cached courses by the order's item id. The rows are split by their
 * materia proper code into up to four groups, and each group is wrapped in a header CourseSetList
 * that carries its children and a label. The headers go to CacheCourseChildOverAdapter with every
 * group expanded. The back button only finishes the screen.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.entity.home.CourseSetList;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.ui.adapter.personal.CacheCourseChildOverAdapter;

import java.util.ArrayList;
import java.util.List;

public class CacheCourseChildOverActivity extends BaseActivity {
    @BindView(R.id.elv_cache_course_child_over)
    ExpandableListView elvCacheCourseChildOver;
    private CacheCourseChildOverAdapter cacheCourseChildOverAdapter;
    private List<CourseSetList> crlist = new ArrayList<>();
    private List<CourseSetList> mFilteredArrayList = new ArrayList<>();
    private OrderDetails orderDetails;
    private DBManager dbManager;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();

    }

    private void initData() {
        // The caller must supply an OrderDetails under "data", because its item id selects the
        // rows queried below.
        orderDetails = (OrderDetails) getIntent().getSerializableExtra("data");
        dbManager = new DBManager(this);
        dbManager.Open();
        // A zero divider height removes the separator lines between rows.
        elvCacheCourseChildOver.setDividerHeight(0);

        MyItemCourselist();
    }

    private void MyItemCourselist() {
        crlist = dbManager.selectCacheOverCourseByItemId(orderDetails.getItemsId());
        // With no cached rows the method returns before any adapter is set, so the list stays
        // empty.
        if (crlist == null || crlist.isEmpty()) return;

        mFilteredArrayList = new ArrayList<>();
        List<CourseSetList> listDatas = new ArrayList<>();
        List<CourseSetList> listChrun = new ArrayList<>();
        List<CourseSetList> listDatasFive = new ArrayList<>();
        List<CourseSetList> listDatasLive = new ArrayList<>();
        for (CourseSetList courseSetList : crlist) {
            if (courseSetList == null) continue;

            // Codes "1" to "4" fill four buckets, and a row with any other code, or a null code,
            // is not shown. For example, codes 2, 1, 2, 5 give one row in the code-1 bucket and
            // two in the code-2 bucket, and the code-5 row is dropped.
            if ("1".equals(courseSetList.getMateriaProper())) {// 精讲
                listDatas.add(courseSetList);
            } else if ("2".equals(courseSetList.getMateriaProper())) {//冲刺
                listChrun.add(courseSetList);
            } else if ("3".equals(courseSetList.getMateriaProper())) {// 押题
                listDatasFive.add(courseSetList);
            } else if ("4".equals(courseSetList.getMateriaProper())) {// 直播
                listDatasLive.add(courseSetList);
            }
        }
        // A header is added only for a non-empty bucket, and headers always follow the order 1, 2,
        // 3, 4 whatever the row order of the query result.
        if (listDatas.size() > 0) {
            CourseSetList courseList = new CourseSetList();
            courseList.setChildCourseSetList(listDatas);
            courseList.setMateriaProperName("精讲");
            mFilteredArrayList.add(courseList);
        }
        if (listChrun.size() > 0) {
            CourseSetList courseList = new CourseSetList();
            courseList.setChildCourseSetList(listChrun);
            courseList.setMateriaProperName("冲刺");
            mFilteredArrayList.add(courseList);
        }
        if (listDatasFive.size() > 0) {
            CourseSetList courseList = new CourseSetList();
            courseList.setChildCourseSetList(listDatasFive);
            courseList.setMateriaProperName("押题");
            mFilteredArrayList.add(courseList);
        }
        if (listDatasLive.size() > 0) {
            CourseSetList courseList = new CourseSetList();
            courseList.setChildCourseSetList(listDatasLive);
            courseList.setMateriaProperName("直播");
            mFilteredArrayList.add(courseList);
        }
        cacheCourseChildOverAdapter = new CacheCourseChildOverAdapter(
                CacheCourseChildOverActivity.this, mFilteredArrayList, orderDetails, true);
        elvCacheCourseChildOver.setAdapter(cacheCourseChildOverAdapter);
        // This is read before any group is expanded, while the flattened list holds only the group
        // rows, so it equals the number of headers; reading it inside the loop would also count
        // the child rows.
        int groupCount = elvCacheCourseChildOver.getCount();
        for (int i = 0; i < groupCount; i++) {
            elvCacheCourseChildOver.expandGroup(i);
        }

    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, since all the data comes from the local database.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_course_child_over;
    }

    @OnClick(R.id.iv_down_back)
    public void onViewClicked() {
        finish();
    }

}
