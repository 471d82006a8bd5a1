/*
 * Shows a course's catalog as an expandable list whose top group title stays pinned while
 * scrolling, and scrolls to a requested row when told to over EventBus. The host gives it an
 * adapter through setCourseList, which only binds once the list view exists. If a
 * RefreshUiListener is set before the view is created, initView calls it once the list is found so
 * the host can push the adapter again. The EventBus registration made during view creation is
 * removed in onDestroy.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.ui.adapter.video.CourseVideoAdapter;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程目录
 */
public class VideoCourseCatalogFragment extends Fragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    /**
     * Null until onCreateView has run, so setCourseList and the pinned-header callbacks only work
     * after that.
     */
    PinnedHeaderExpandableListView phelFgVideoCourseCatalog;

    /**
     * Kept even when the view is not ready yet; the event handler checks it before scrolling.
     */
    private CourseVideoAdapter courseExpandableListAdpt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_course_catalog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The check avoids registering twice when the view is created again for the same fragment
        // instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        phelFgVideoCourseCatalog = (PinnedHeaderExpandableListView) view.findViewById(R.id.phel_fg_video_course_catalog);
        // Lets the host call setCourseList at a point where the list exists, since earlier calls
        // only store the adapter.
        if (phelFgVideoCourseCatalog != null && refreshUiListener != null)
            refreshUiListener.onRefreshUiListener();

    }

    /**
     * Stores the adapter, then, if the list view exists, binds it, wires the three listeners and
     * expands every group. Exceptions thrown while binding are printed and dropped.
     */
    public void setCourseList(CourseVideoAdapter cadapter) {
        this.courseExpandableListAdpt = cadapter;
        try {
            if (phelFgVideoCourseCatalog == null) return;
            phelFgVideoCourseCatalog.setDividerHeight(0);
            phelFgVideoCourseCatalog.setAdapter(courseExpandableListAdpt);
            phelFgVideoCourseCatalog.setOnChildClickListener(this);
            phelFgVideoCourseCatalog.setOnGroupClickListener(this);
            phelFgVideoCourseCatalog.setOnHeaderUpdateListener(this);
            // Right after setAdapter no group is expanded, so the flat item count equals the
            // number of groups and the loop opens each one.
            int groupCount = phelFgVideoCourseCatalog.getCount();
            for (int i = 0; i < groupCount; i++) {

                phelFgVideoCourseCatalog.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main thread because it changes the list selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() == null) return;
        switch (event.getEventType()) {
            case "SCROLL_TO_VIDEO_RECORD":
                Map<String, String> dataMap = event.getEventMap();
                // The "child" value must be a decimal integer string. It is passed to setSelection
                // as a flat list position, so "5" selects the sixth visible row, counting group
                // headers.
                if (courseExpandableListAdpt != null && dataMap != null && dataMap.get("child") != null)
                    phelFgVideoCourseCatalog.setSelection(Integer.parseInt(dataMap.get("child")));
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true marks the click as handled, so the list never collapses or expands a
        // group when its header is tapped and the catalog stays fully open.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks to the list's default handling.
        return false;
    }


    /**
     * 固定头部
     */
    @Override
    public View getPinnedHeader() {

        // The inflate call has no parent, so it gets no layout params; they are set explicitly on
        // the next line so the header fills the width.
        View headerView = getActivity().getLayoutInflater()
                .inflate(R.layout.course_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);

        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // Skips the update when no group is visible, for example when the list is empty.
        if (firstVisibleGroupPos != AdapterView.INVALID_POSITION) {
            // Assumes the adapter's groups are Credential objects; the header shows the name of
            // the first visible group.
            Credential group = (Credential) courseExpandableListAdpt.getGroup(firstVisibleGroupPos);

            TextView groupname = (TextView) headerView
                    .findViewById(R.id.course_group_contitle);
            groupname.setText(group.getName());
        }
    }

    public interface RefreshUiListener {
        void onRefreshUiListener();
    }

    private RefreshUiListener refreshUiListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView so the bus holds no reference to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setRefreshUiListener(RefreshUiListener refreshUiListener) {
        this.refreshUiListener = refreshUiListener;
    }
}
