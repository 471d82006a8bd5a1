/*
 * Shows cached videos as an expandable list grouped by course, with every group expanded, group
 * taps ignored and the first visible group's name pinned as a header. The adapter can arrive
 * before or after the view exists. setCourseList stores it and configures the list only once the
 * bound view is present, and onCreateView replays it for the early case. The pinned-header
 * callbacks read groups from the same stored adapter.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.ui.adapter.video.CacheCourseVideoAdapter;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

/**
 * 离线课程目录：已缓存的视频按课程分组，全部展开，组头固定
 */
public class CacheVideoCourseCatalogFragment extends Fragment implements PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    @BindView(R.id.phel_fg_video_course_catalog)
    PinnedHeaderExpandableListView phelFgVideoCourseCatalog;

    private CacheCourseVideoAdapter courseAdapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_course_catalog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // 列表数据可能在界面创建前就已传入
        if (courseAdapter != null) setCourseList(courseAdapter);
        return view;
    }

    public void setCourseList(CacheCourseVideoAdapter adapter) {
        this.courseAdapter = adapter;
        // Before onCreateView binds the view, or after unbind clears the bound field, only the
        // adapter is kept, and onCreateView calls this method again to finish the setup.
        if (phelFgVideoCourseCatalog == null) return;
        phelFgVideoCourseCatalog.setDividerHeight(0);
        phelFgVideoCourseCatalog.setAdapter(adapter);
        // Returning true consumes every group click, so a group cannot be collapsed by tapping it.
        phelFgVideoCourseCatalog.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        phelFgVideoCourseCatalog.setOnHeaderUpdateListener(this);
        // Expands groups 0 to getGroupCount()-1, so three courses expand groups 0, 1 and 2.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            phelFgVideoCourseCatalog.expandGroup(i);
        }
    }

    @Override
    public View getPinnedHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.course_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // INVALID_POSITION means no group is visible, so the header keeps whatever text it had.
        if (firstVisibleGroupPos != AdapterView.INVALID_POSITION) {
            Credential group = (Credential) courseAdapter.getGroup(firstVisibleGroupPos);
            ((TextView) headerView.findViewById(R.id.course_group_contitle)).setText(group.getName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
