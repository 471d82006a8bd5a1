/*
 * Binds one course's cached videos, read from the local database through DBManager, to a two-level
 * expandable list: groups are subjects and children are the cached sections under each. Group and
 * child counts query the database again on every call, and each group's child list is kept in a
 * map keyed by group position so that getChild can serve it later. In select mode each child row
 * shows a checkbox. Its state is kept in a static map keyed by section id and reported to the
 * listener with the set of selected ids. Otherwise tapping a row opens the cached file in the
 * player.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseConstant;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.ui.activity.video.VideoPlayBlackAct;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述 :缓存界面数据结合
 */
public class CacheSectionAdt extends BaseExpandableListAdapter {
    private List<VideoCacheT> videoCacheTs;
    /**
     * Every cached row of the course, refilled in place by getAllVideoCacheT and returned by
     * getSelectedDownloadSectionids.
     */
    private List<VideoCacheT> AllSectionVts = new ArrayList<>();
    private List<VideoCacheT> sectionVts;
    /**
     * All cached rows in the database, loaded once in the constructor and used only to seed
     * CachIsSelected with false for each section id.
     */
    private List<VideoCacheT> mDownloadviewocache = new ArrayList<>();
    private DBManager dbManager;
    /**
     * Child lists keyed by the group position as a string, filled by getChildrenCount; getChild
     * reads from it, so a group's children must have been counted before they are fetched.
     */
    private HashMap<String, List<VideoCacheT>> listHashMap;
    private Activity mcontext;
    private String course_id;
    /**
     * Selected section ids, each stored as a string in both key and value; this same map is passed
     * to the listener on each checkbox change and can be replaced through
     * setmSelectedDownloadSectionids.
     */
    private HashMap<String, String> mSelectedDownloadSectionids = new HashMap<>();
    private OnItemSelectListener mOnItemSelectListener;
    /**
     * When true, rows show checkboxes and tapping a row toggles its checkbox; when false, tapping
     * a row plays the video. A change takes effect as rows are bound again.
     */
    public boolean vicbSelect = false;
    /**
     * A value of 1 arms the one-time reload in getChild, which raises it to 2;
     * CsAdtNotifyDataSetChanged sets it back to 1.
     */
    private int changeNum = 1;
    private String section_type;
    /**
     * Being static, this selection state is shared by every adapter instance and outlives an
     * instance unless a constructor call resets it.
     */
    private static HashMap<Integer, Boolean> CachIsSelected;//存放存储项的选中状态

    /**
     * Cached rows are loaded before InitSelect so they can be seeded. A null isSelecteds clears
     * the shared map and marks every cached section unselected; a non-null map becomes the shared
     * state, keeping earlier choices.
     */
    public CacheSectionAdt(Activity context, OnItemSelectListener onItemSelectListener, String courseid, String section_type, DBManager dbManager, HashMap<Integer, Boolean> isSelecteds) {
        this.dbManager = dbManager;
        mcontext = context;
        this.course_id = courseid;
        this.section_type = section_type;
        this.mOnItemSelectListener = onItemSelectListener;
        listHashMap = new HashMap<>();
        sectionVts = new ArrayList<>();
        initDownloadVideos();
        if (isSelecteds == null) {
            InitSelect();
        } else {
            CachIsSelected = isSelecteds;
        }
    }
    public void ViewSelect(boolean viewSelect) {
        vicbSelect = viewSelect;
    }
    public boolean getViewSelect() {
        return vicbSelect;
    }
    public HashMap<Integer, Boolean> getIsSelected() {
        return CachIsSelected;
    }
    public void setmSelectedDownloadSectionids(HashMap<String, String> mSelectedDownloadSectionids) {
        this.mSelectedDownloadSectionids = mSelectedDownloadSectionids;
    }
    public List<VideoCacheT> getSelectedDownloadSectionids() {
        // Returns every cached row of the course as last loaded by getAllVideoCacheT, not only the
        // checked ones.
        return AllSectionVts != null ? AllSectionVts : new ArrayList<>();
    }

    //获取所有
    private void getAllVideoCacheT() {
        AllSectionVts.clear();
        dbManager.Open();
        // Rows are copied into the existing list rather than replacing it, so a list already
        // handed out by getSelectedDownloadSectionids sees the new content.
        for (VideoCacheT t : dbManager.SelectByCourseIdAll(course_id)) {
            AllSectionVts.add(t);
        }
    }

    private void initDownloadVideos() {
        dbManager.Open();
        mDownloadviewocache = dbManager.SelectAll();
    }

    private void InitSelect() {
        // The id map is cleared along with the flags, so no old selection survives a reset.
        mSelectedDownloadSectionids.clear();
        if (CachIsSelected == null) {
            CachIsSelected = new HashMap<>();
        } else {
            CachIsSelected.clear();
        }
        if (mDownloadviewocache != null) {
            for (int i = 0; i < mDownloadviewocache.size(); i++) {
                // Keys are section ids; cached rows that share a section id leave a single false
                // entry.
                getIsSelected().put(mDownloadviewocache.get(i).getSection_id(), false);
            }
        }
    }

    @Override
    public int getGroupCount() {
        dbManager.Open();
        // Re-queries the course's subjects, filtered by section type, each time the list asks for
        // the count, and replaces videoCacheTs, which getGroup reads.
        videoCacheTs = dbManager.SelectByCourseId(course_id, section_type);
        return videoCacheTs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        dbManager.Open();
        // Loads the sections of this group's subject with the same section type. sectionVts ends
        // up holding the group counted last, which is what getSectionVts returns.
        sectionVts = dbManager.SelectBySubjectId(String.valueOf(videoCacheTs.get(groupPosition).getSubject_id()), videoCacheTs.get(groupPosition).getSection_type());
        listHashMap.put(String.valueOf(groupPosition), sectionVts);
        return sectionVts != null ? sectionVts.size() : 0;
    }

    public List<VideoCacheT> getSectionVts() {
        return sectionVts;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return videoCacheTs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        VideoCacheT vt;
        // Before any group has been counted the map is empty, so an empty VideoCacheT is returned
        // instead.
        if (listHashMap.size() > 0) {
            vt = listHashMap.get(String.valueOf(groupPosition)).get(childPosition);
        } else {
            vt = new VideoCacheT();
        }
        // Example: on first bind, getChild(0, 0) with changeNum 1 reloads AllSectionVts and sets
        // changeNum to 2, so later calls skip the reload until CsAdtNotifyDataSetChanged.
        if (groupPosition == 0 && childPosition == 0 && changeNum == 1) {
            changeNum += 1;
            //首次取第一项时重新加载该课程的全部缓存
            getAllVideoCacheT();
        }
        return vt;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they stay the same only while the database content does not
        // change.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        VideoCacheT group = (VideoCacheT) getGroup(groupPosition);
        GroupHolder holder;
        if (view == null) {
            holder = new GroupHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.course_group, viewGroup, false);
            holder.course_group_contitle = (TextView) view.findViewById(R.id.course_group_contitle);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        holder.course_group_contitle.setText(EduolGetUtil.DataForString(group.getSubject_name()));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final VideoCacheT child = (VideoCacheT) getChild(groupPosition, childPosition);
        final ChildHolder holder;
        if (view == null) {
            holder = new ChildHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.course_group_childent, viewGroup, false);
            holder.course_item_videostxt = (TextView) view.findViewById(R.id.course_item_videostxt);
            holder.course_item_videosimg = (ImageView) view.findViewById(R.id.course_item_videosimg);
            holder.course_item_mf = (TextView) view.findViewById(R.id.course_item_mf);
            holder.course_item_new = (TextView) view.findViewById(R.id.course_item_new);
            holder.course_item_videosl = (ImageView) view.findViewById(R.id.course_item_videosl);
            holder.course_item_isvideosl = (ImageView) view.findViewById(R.id.course_item_isvideosl);
            holder.course_item_rtxt = (TextView) view.findViewById(R.id.course_item_rtxt);
            holder.cbSelect = (CheckBox) view.findViewById(R.id.cache_cbSelect);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        holder.course_item_videostxt.setText(EduolGetUtil.DataForString(child.getSection_name()));
        if (!vicbSelect) {
            holder.cbSelect.setVisibility(View.GONE);
        } else {
            holder.cbSelect.setVisibility(View.VISIBLE);
        }
        // Removing the old listener before setChecked keeps the restored state of a recycled row
        // from firing the previous row's listener and changing its selection.
        holder.cbSelect.setOnCheckedChangeListener(null);
        boolean checked;
        // A section id missing from the map, such as a row cached after InitSelect ran, is shown
        // as unchecked.
        if (getIsSelected().get(child.getSection_id()) != null) {
            checked = getIsSelected().get(child.getSection_id());
        } else {
            checked = false;
        }
        holder.cbSelect.setChecked(checked);
        holder.cbSelect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The child is fetched again at click time through getChild, which can also
                // trigger the one-time reload.
                VideoCacheT child = (VideoCacheT) getChild(groupPosition, childPosition);
                if (isChecked) {
                    // The id map is updated before the listener is told, so the listener receives
                    // the map with this change already applied.
                    mSelectedDownloadSectionids.put(String.valueOf(child.getSection_id()), String.valueOf(child.getSection_id()));
                    mOnItemSelectListener.onSelected(child, mSelectedDownloadSectionids);
                    getIsSelected().put(child.getSection_id(), true);
                } else {
                    mSelectedDownloadSectionids.remove(String.valueOf(child.getSection_id()));
                    mOnItemSelectListener.onNoneSelect(child, mSelectedDownloadSectionids);
                    getIsSelected().put(child.getSection_id(), false);
                }
            }
        });
        // Row click behaviour is chosen from vicbSelect at bind time.
        setBackgroundOnClickListener(holder.cbSelect, view, child);
        return view;
    }

    private void PlayDownVideo(VideoCacheT videoCacheT) {
        // Looks for the section name plus ".mp4" in the first cache directory, then falls back to
        // the second.
        File file = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, videoCacheT.getSection_name() + ".mp4");
        if (!file.exists()) {
            file = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, videoCacheT.getSection_name() + ".mp4");
        }
        if (mcontext != null && file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Android 7.0 and later, builds a content URI through the FileProvider whose
                // authority is the package name plus ".provider", then replaces its last path
                // segment with the section name plus ".mp4".
                String url = String.valueOf(FileProvider.getUriForFile(mcontext, mcontext.getApplicationContext().getPackageName() + ".provider", file));
                url = url.substring(0, url.lastIndexOf("/") + 1) + videoCacheT.getSection_name() + ".mp4";
                mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct.class)
                        .putExtra("sectionid", String.valueOf(videoCacheT.getSection_id()))
                        .putExtra("Videotitle", videoCacheT.getSection_name())
                        .putExtra("Videoid", "")
                        .putExtra("VideoUrl", url)
                        .putExtra("IFLocalFile", true)
                );
            } else {
                mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct.class)
                        .putExtra("sectionid", String.valueOf(videoCacheT.getSection_id()))
                        .putExtra("Videotitle", videoCacheT.getSection_name())
                        .putExtra("Videoid", "")
                        .putExtra("VideoUrl",
                                "file://" + videoCacheT.getSection_down_over_url())
                        .putExtra("IFLocalFile", true));

            }
        } else {
            // Reached when the file is in neither cache directory.
            ToastUtils.showShort(mcontext.getString(R.string.cache_down_file_delete));
        }
    }

    //设置item背景的监听器
    private void setBackgroundOnClickListener(CheckBox cbSelect, View lnlyDownloadItem, VideoCacheT vt) {
        if (!vicbSelect) {
            DownSelect(lnlyDownloadItem, vt);
        } else {
            ChxSelect(lnlyDownloadItem, cbSelect);
        }
    }

    //下载页面点击事件
    private void DownSelect(View lnlyDownloadItem, final VideoCacheT vt) {
        lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayDownVideo(vt);
            }
        });
    }

    //复选框点击事件
    private void ChxSelect(View lnlyDownloadItem, final CheckBox cbSelect) {
        lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the checkbox fires the listener set in getChildView, which updates the
                // selection and notifies the listener.
                if (!cbSelect.isChecked()) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
            }
        });
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so the same id appears in different groups.
        return childPosition;
    }

    private class GroupHolder {
        TextView course_group_contitle;
    }

    private class ChildHolder {
        TextView course_item_videostxt;
        ImageView course_item_videosimg;
        TextView course_item_mf;
        TextView course_item_new;
        ImageView course_item_videosl;
        ImageView course_item_isvideosl;
        TextView course_item_rtxt;
        CheckBox cbSelect;
    }

    public void CsAdtNotifyDataSetChanged() {
        // Re-arms the reload in getChild before the list rebinds its rows.
        changeNum = 1;
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive the adapter's live selection map, not a copy.
     */
    public interface OnItemSelectListener {
        void onSelected(VideoCacheT child, HashMap<String, String> sectionIds);
        void onNoneSelect(VideoCacheT child, HashMap<String, String> sectionIds);
    }
}
