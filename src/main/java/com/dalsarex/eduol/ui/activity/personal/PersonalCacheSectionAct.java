/*
 * Shows a course's cached video sections from the local database in an expandable list, and lets
 * the user select and delete them. onResume opens DBManager and builds a CacheSectionAdt when none
 * exists. onPause saves the adapter's edit mode, drops the adapter and closes the database, so
 * each resume reloads from the database. An edit toggle switches the adapter into selection mode;
 * the adapter reports picks through onItemSe, and select-all fills the same id map. After
 * confirmation, deletion removes each selected section's .mp4 file and its database rows, then
 * either refreshes the list or finishes when none remain.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.ui.adapter.personal.CacheSectionAdt;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 章节缓存列表
 */
public class PersonalCacheSectionAct extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    @BindView(R.id.lvDown_topname)
    TextView lvDownTopname;
    @BindView(R.id.lvDown_edit)
    TextView lvDownEdit;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.cache_cache_lnlyOperation)
    LinearLayout cacheLnlyOperation;
    @BindView(R.id.cache_cache_AllbtnCheck)
    TextView AllbtnDelete;
    @BindView(R.id.cache_cache_selfgmt_conview)
    LinearLayout cacheSelfgmtConview;
    @BindView(R.id.cache_btnDelete)
    TextView mBtnDelete;
    @BindView(R.id.cache_mycourse_explist_cache)
    PinnedHeaderExpandableListView expandableListView;
    /**
     * Course key read from the intent; when it is null or empty, initData() loads nothing.
     */
    private String course_id;
    private DBManager dbManager;
    private List<VideoCacheT> videoCacheTs; //课程下的所有视频
    private LoadingHelper loadingHelper;
    /**
     * Selection flags keyed by section id, handed to each adapter that initData() creates; the map
     * outlives those adapters, since onPause only drops the adapter.
     */
    private HashMap<Integer, Boolean> CachIsSelected;
    private CacheSectionAdt cacheSectionAdt;

    /**
     * Snapshot of the adapter's section list, re-read on select-all and on each edit toggle;
     * select-all and the clearing loops walk this list, not the database.
     */
    private List<VideoCacheT> allmDownloadviewocache = new ArrayList<>();
    /**
     * Selected sections, with the section id as a string in both key and value; deletion uses only
     * the keys.
     */
    private HashMap<String, String> mSelectedDownloadSectionids = new HashMap<>();
    /**
     * Tracks which of its two labels the select-all button shows: set by select-all, cleared by
     * cancel, by NoSelectAll and when edit mode starts.
     */
    private boolean isallsel = false;
    /**
     * Adapter's selection mode, saved in onPause and given to the next adapter by initData().
     */
    private boolean IFViewSelect = false;
    private String title_name;
    /**
     * Passed with course_id to both SelectByCourseId queries.
     */
    private String section_type;

    @Override
    protected void initData(Bundle bundle) {
        course_id = getIntent().getStringExtra("course_id");
        title_name = getIntent().getStringExtra("title_name");
        section_type = getIntent().getStringExtra("section_type");
        loadingHelper = new LoadingHelper(this, loadView);
        CachIsSelected = new HashMap<Integer, Boolean>();
        lvDownTopname.setText(title_name);
        lvDownEdit.setText(getString(R.string.editor));
        // The operation bar starts hidden, and only the edit toggle shows it.
        cacheLnlyOperation.setVisibility(View.GONE);
    }

    //监听器
    @OnClick({R.id.lvDown_back, R.id.cache_cache_AllbtnCheck})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.lvDown_back:
                finish();
                break;

            case R.id.cache_cache_AllbtnCheck:
                // Pausing and resuming here closes the database, drops the adapter and rebuilds it
                // from the database, carrying the edit mode across through IFViewSelect, so the
                // list read just below comes from the fresh adapter.
                onPause();
                onResume();
                //全选
                allmDownloadviewocache = cacheSectionAdt.getSectionVts();
                // The flag picks the branch: select all when it is clear, clear all when it is
                // set, flipping the flag and the button's label each time.
                if (!isallsel) {
                    isallsel = true;
                    AllbtnDelete.setText("\u53d6\u6d88");
                    SelectAllChx();
                } else {
                    isallsel = false;
                    AllbtnDelete.setText("\u5168\u9009");
                    CancleSelect();
                }
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A null adapter means first start or a pause since then, so the list is rebuilt;
        // initData() depends on course_id and loadingHelper being set by initData(Bundle).
        if (cacheSectionAdt == null) {
            dbManager = new DBManager(this);
            dbManager.Open();
            initData();
            // The edit listener is set again on each rebuild; it reads cacheSectionAdt at click
            // time, so it acts on the current adapter.
            EditOnclik();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cacheSectionAdt != null) {
            // Save the edit mode before dropping the adapter so the next initData() can restore
            // it.
            IFViewSelect = cacheSectionAdt.getViewSelect();
        }
        cacheSectionAdt = null;
        if (dbManager != null) {
            dbManager.Close();
        }
    }

    //查询页面选择器
    CacheSectionAdt.OnItemSelectListener onItemSe = new CacheSectionAdt.OnItemSelectListener() {
        @Override
        public void onSelected(VideoCacheT vt, HashMap<String, String> selections) {

            // Mark the section in both the activity's map and the adapter's map; the count shown
            // comes from the selections map passed in, not from these flags.
            CachIsSelected.put(vt.getSection_id(), true);
            cacheSectionAdt.getIsSelected().put(vt.getSection_id(), true);

            mBtnDelete.setText("\u5220\u9664(" + selections.size() + ")");
            mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.edu_text_solid));
            // Re-register the delete click with this selections map, so a later delete acts on the
            // adapter's current picks.
            MbtnDeletOnclick(selections);

        }

        @Override
        public void onNoneSelect(VideoCacheT vt, HashMap<String, String> selections) {
            //全选取消
            if (selections.size() != 0) {

                mBtnDelete.setText("\u5220\u9664(" + selections.size() + ")");
            } else {
                mBtnDelete.setText("\u5220\u9664");
                AllbtnDelete.setText("\u5168\u9009");
                mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));

            }
            MbtnDeletOnclick(selections);

            CachIsSelected.put(vt.getSection_id(), false);
            cacheSectionAdt.getIsSelected().put(vt.getSection_id(), false);
        }
    };


    /**
     * 数据查询
     */
    private void initData() {
        // Without a course id nothing is queried and the loading view is left as it was.
        if (course_id != null && !course_id.equals("")) {
            loadingHelper.ShowLoading();
            dbManager.Open();
            // All cached rows for this course and section type; a null or empty result shows the
            // empty view and hides the edit button and the list container.
            videoCacheTs = dbManager.SelectByCourseId(course_id, section_type);
            if (null != videoCacheTs && videoCacheTs.size() > 0) {
                cacheSectionAdt = new CacheSectionAdt(this, onItemSe, course_id, section_type, dbManager, CachIsSelected);
                // Restore the edit mode saved in onPause so selection mode survives a pause.
                cacheSectionAdt.ViewSelect(IFViewSelect);
                expandableListView.setAdapter(cacheSectionAdt);
                loadingHelper.HideLoading(View.GONE);
                expandableListView.setDividerHeight(0);
                // Both listeners return true, consuming taps on groups and children.
                expandableListView.setOnChildClickListener(this);
                expandableListView.setOnGroupClickListener(this);

                int groupCount = expandableListView.getCount();// 获得group的数目
                for (int i = 0; i < groupCount; i++) {
                    // Every group is opened; since onGroupClick consumes group taps, the user
                    // cannot collapse them.
                    expandableListView.expandGroup(i);// 将列表项展开
                }
                lvDownEdit.setVisibility(View.VISIBLE);
                cacheSelfgmtConview.setVisibility(View.VISIBLE);
            } else {
                loadingHelper.ShowEmptyData(getString(R.string.cache_overa));
                lvDownEdit.setVisibility(View.GONE);
                cacheSelfgmtConview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 章节  全选
     */
    private void SelectAllChx() {

        // Skipped entirely unless the adapter's vicbSelect is set.
        if (cacheSectionAdt.vicbSelect && cacheSectionAdt != null) {
            // The id map is rebuilt from scratch: with sections 5, 7 and 9 it becomes
            // {"5":"5","7":"7","9":"9"} and the delete label shows a count of 3.
            mSelectedDownloadSectionids.clear();
            for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), true);
                mSelectedDownloadSectionids.put(String.valueOf(allmDownloadviewocache.get(i).getSection_id()), String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
            }
            // Hand the filled map to the adapter so its selections match the flags set above.
            cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
            cacheSectionAdt.notifyDataSetChanged();
            // With no sections, the label and the delete listener stay as they were.
            if (allmDownloadviewocache.size() > 0) {
                mBtnDelete.setText("\u5220\u9664(" + allmDownloadviewocache.size() + ")");
                mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.edu_text_solid));
                MbtnDeletOnclick(mSelectedDownloadSectionids);
            }
        }

    }

    /**
     * 章节 全选 取消
     */
    private void CancleSelect() {

        // Clears only the sections in the snapshot, removing their ids from the shared map.
        if (cacheSectionAdt.vicbSelect && cacheSectionAdt != null) {
            for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), false);
                mSelectedDownloadSectionids.remove(String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
            }
            cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
            cacheSectionAdt.notifyDataSetChanged();

        }
        // The delete button returns to its idle label and color even when the block above is
        // skipped.
        mBtnDelete.setText("\u5220\u9664");
        mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.cache_delete_txt));
    }

    //删除事件
    private void MbtnDeletOnclick(final HashMap<String, String> mSelectedDownloadSectionids) {
        // Each call replaces the previous listener; the listener holds the given map by reference,
        // so later changes to that map are seen at click time.
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MbtnDeletOnclick(mSelectedDownloadSectionids);
                // The idle label, "删除" with no count, means nothing is selected, so the
                // click is ignored.
                if (((TextView) v).getText().equals("\u5220\u9664")) {
                    // 未选中任何章节时不处理
                } else {
                    // An empty map with a counted label gives a toast instead of the confirmation
                    // dialog.
                    if (mSelectedDownloadSectionids.size() != 0) {
                        EduolGetUtil.EduAlertDialog(PersonalCacheSectionAct.this,
                                getString(R.string.video_delete_sure),
                                getString(R.string.cancel),
                                getString(R.string.confirm),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                },
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // The labels are reset first; the map is not touched, so
                                        // the size check below still sees the picks.
                                        NoSelectAll();
                                        if (mSelectedDownloadSectionids.size() == 0) {
                                            ToastUtils.showShort(getString(R.string.cache_item_stop));
                                        } else {
                                            // The deletion is posted 10 ms later to the looper of
                                            // the current thread, so it runs after this click
                                            // handler has returned.
                                            Handler mHandler = new Handler() {
                                                @Override
                                                public void handleMessage(Message msg) {
                                                    deleteDownloadFiles(mSelectedDownloadSectionids);
                                                    super.handleMessage(msg);
                                                }
                                            };
                                            mHandler.sendEmptyMessageDelayed(1, 10);
                                        }
                                    }
                                })
                                .show();
                    } else {
                        ToastUtils.showShort(getString(R.string.video_delete));
                    }

                }

            }

            // Deletes files first, then database rows, then reloads the course to decide whether
            // the screen has anything left.
            private void deleteDownloadFiles(HashMap<String, String> mSelectedDownloadSectionids) {
                List<String> videoCacheIds = new ArrayList<>();
                for (String SectionIds : mSelectedDownloadSectionids.keySet()) {
                    videoCacheIds.add(SectionIds);
                }
                dbManager.Open();
                // Rows for the selected ids, fetched so each file can be found by section name; a
                // null result skips both file and row deletion.
                List<VideoCacheT> dbMedia = dbManager.SelectBySectionIds(videoCacheIds);
                if (dbMedia != null) {
                    for (int i = 0; i < dbMedia.size(); i++) {
                        delFile(dbMedia.get(i));
                    }

                    // The snapshot is emptied only when the number of deleted ids equals its size,
                    // as after select-all.
                    if (allmDownloadviewocache.size() == videoCacheIds.size()) {
                        allmDownloadviewocache.clear();
                    }
                    dbManager.Open();
                    dbManager.DeleteBySectionId(videoCacheIds);
                    ToastUtils.showShort(getString(R.string.cache_item_delete));
                    dbManager.Open();
                    List<VideoCacheT> finishVts = dbManager.SelectByCourseId(course_id, section_type);
                    // With no cached rows left for the course the activity closes; otherwise the
                    // selection is cleared and the adapter reloads.
                    if (finishVts == null || finishVts.size() < 1) {
                        finish();
                    } else {
                        mSelectedDownloadSectionids.clear();
                        cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
                        cacheSectionAdt.CsAdtNotifyDataSetChanged();
                    }
                }
            }

        });
    }

    /**
     * 删除本地文件
     *
     * @param videoCacheT
     */
    public void delFile(VideoCacheT videoCacheT) {
        // Looks in the first cache directory for the section name plus .mp4, e.g. Intro becomes
        // Intro.mp4, and falls back to the second directory when it is missing there.
        File file = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, videoCacheT.getSection_name() + ".mp4");//假设是文件
        if (!file.exists()) {
            file = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, videoCacheT.getSection_name() + ".mp4");
        }
        // Deletion is tried only for a regular file, so a missing path or a directory is left
        // alone; the result of delete() is not checked.
        if (file.isFile()) {
            file.delete();
        }
        file.exists(); //判断是否存在
    }

    /**
     * 全选取消
     */
    private void NoSelectAll() {

        // Restores the idle labels and color without touching any selection map or adapter flag.
        isallsel = false;
        mBtnDelete.setText("\u5220\u9664");
        AllbtnDelete.setText("\u5168\u9009");
        mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));
        mBtnDelete.setClickable(true);
    }

    /**
     * 设置视频选中编辑状态
     */
    private void EditOnclik() {
        lvDownEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label text is the mode: the editor string means editing has not started.
                if (lvDownEdit.getText().toString().equals(getString(R.string.editor))) {//编辑
                    lvDownEdit.setText(getString(R.string.editor_over));
                    cacheLnlyOperation.setVisibility(View.VISIBLE);

                    if (cacheSectionAdt != null) {
                        // Entering edit mode clears every mark and removes the ids from the map,
                        // so a selection always starts empty.
                        cacheSectionAdt.ViewSelect(true);
                        allmDownloadviewocache = cacheSectionAdt.getSectionVts();
                        isallsel = false;
                        for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                            cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), false);
                            mSelectedDownloadSectionids.remove(String.valueOf(allmDownloadviewocache.get(i).getSection_id()));

                        }
                        cacheSectionAdt.notifyDataSetChanged();
                    }
                } else {//编辑完成
                    lvDownEdit.setText(getString(R.string.editor));
                    cacheLnlyOperation.setVisibility(View.GONE);
                    if (cacheSectionAdt != null) {
                        allmDownloadviewocache = cacheSectionAdt.getSectionVts();
                        // Leaving edit mode turns selection off, restores the idle labels and
                        // clears marks, but leaves isallsel as it was.
                        cacheSectionAdt.ViewSelect(false);
                        mBtnDelete.setText("\u5220\u9664");
                        AllbtnDelete.setText("\u5168\u9009");
                        mBtnDelete.setClickable(true);
                        mBtnDelete.setTextColor(ContextCompat.getColor(PersonalCacheSectionAct.this, R.color.cache_delete_txt));

                        if (cacheSectionAdt.vicbSelect && cacheSectionAdt != null) {
                            for (int i = 0; i < allmDownloadviewocache.size(); i++) {
                                cacheSectionAdt.getIsSelected().put(allmDownloadviewocache.get(i).getSection_id(), false);
                                mSelectedDownloadSectionids.remove(String.valueOf(allmDownloadviewocache.get(i).getSection_id()));
                            }
                            cacheSectionAdt.setmSelectedDownloadSectionids(mSelectedDownloadSectionids);
                        }
                        cacheSectionAdt.notifyDataSetChanged();

                    }
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_section;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so a click never collapses or expands a group.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Child taps are consumed here with no other action.
        return true;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; data comes straight from DBManager.
        return null;
    }

}
