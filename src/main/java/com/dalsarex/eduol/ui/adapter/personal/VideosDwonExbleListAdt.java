/*
 * Shows a course's videos as an expandable list, with one group per Credential and one row per
 * Video, and runs each row's video download. getChildView builds a row or reuses one cached by the
 * video's download URL. It then calls IsToBuy to decide whether the row is unlocked, and
 * IsDownloadStatus to show the cached record from DBManager together with the live FileDownloader
 * status. Tapping an unlocked row's play area starts a FileDownloader task bound to the shared
 * downloadLIsteners and writes a VideoCacheT record whose frame id is the task id. The listener
 * callbacks find the row again by task URL through Upshow, update the FileDownloader database and
 * the cache record, and call the host's ChlickVidoe hook.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.entity.video.VideoDown;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.FileDownloadLIsteners;
import com.dalsarex.eduol.util.ui.DialogUtil;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程视频列表数据显示
 */
public class VideosDwonExbleListAdt extends BaseExpandableListAdapter {
    /**
     * Used for inflating rows, reading strings and colours, and showing dialogs; its isFinishing
     * state decides whether DismissLoad touches the loading dialog.
     */
    private Activity mcontext;
    private List<Credential> groupList;
    private LayoutInflater inflater;
    /**
     * When non-null, this credential is the course of every cache record written by
     * InsertVideoCacheT; when null, the tapped group's Credential takes that role instead.
     */
    private Credential vCredential;
    /**
     * Each query or write in this adapter calls Open() on it first.
     */
    private DBManager dbManager;
    /**
     * One listener instance is shared by every task this adapter starts or rebinds, so the
     * callbacks below can recognise their own tasks by identity.
     */
    FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            // Callbacks from tasks whose listener is not this exact instance are ignored, so only
            // tasks started in CreateDownload or rebound in setValueForStatue update the rows.
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Writes a snapshot of the pending task to the FileDownloader database; pending and
            // completed are the only callbacks that call the host's UpDownView hook.
            FileDownloadModel model = setFileDownLoadMode(task, soFarBytes, totalBytes);
            if (database != null) {
                database.update(model);
            }
            chlick.UpDownView();
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            if (task.getListener() != downloadLIsteners) {
                return;
            }

            // started and progress show the same label, so the row text does not change while
            // bytes arrive; only its colour and visibility are refreshed through Upshow.
            Upshow(task, BaseApplication.getApplication().getString(R.string.ToDownload_tip));
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            Upshow(task, BaseApplication.getApplication().getString(R.string.main__getting_resource));
            if (database != null) {
                // Locks the shared database instance so this update cannot interleave with other
                // code that synchronises on the same object.
                synchronized (database) {
                    // Stores, under the task id, the total size, etag and file name learned when
                    // the connection was made.
                    database.updateConnected(task.getId(), totalBytes, task.getEtag(), task.getFilename());
                }
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            Upshow(task, BaseApplication.getApplication().getString(R.string.ToDownload_tip));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            if (database != null) {
                // Stores the byte count reached at the pause, so the saved progress matches the
                // point where the download stopped.
                database.updatePause(task.getId(), soFarBytes);
            }
            Upshow(task, BaseApplication.getApplication().getString(R.string.main__paused));

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // Completion refreshes the host, toasts, relabels the row, then marks the cache record
            // done by URL; that URL equals section_down_url because both come from the same vurl
            // rule.
            chlick.UpDownView();
            ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.main__download_completed));
            Upshow(task, BaseApplication.getApplication().getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(task.getUrl());
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            // DownloadError turns the cause into a key; keys 1, 2 and 5 have their own messages,
            // while 3, 4 and any other key, such as 7, keep the error34 text set as the default.
            int ErrorKey = EduolGetUtil.DownloadError(task.getErrorCause());

            String errosmsgString = BaseApplication.getApplication().getString(R.string.cache_down_error34);
            switch (ErrorKey) {
                case 1:
                    errosmsgString = BaseApplication.getApplication().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    errosmsgString = BaseApplication.getApplication().getString(R.string.cache_down_error2);
                    break;
                case 3:
                case 4:
                    errosmsgString = BaseApplication.getApplication().getString(R.string.cache_down_error34);
                    break;
                case 5:
                    errosmsgString = BaseApplication.getApplication().getString(R.string.cache_down_error5);
                    break;
            }

            ToastUtils.showShort(errosmsgString);
            Upshow(task, errosmsgString);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
            // Marks the row with the existed label; the row is located by the task URL inside
            // Upshow.
            Upshow(task, BaseApplication.getApplication().getString(R.string.main__existed));
        }
    };

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Child ids are simply their positions within the group.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Group ids are simply their positions in groupList.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    /**
     * Stores clist as given, so the group and child counts read it directly; changes to that list
     * appear after notifyDataSetChanged.
     */
    public VideosDwonExbleListAdt(Activity mcontext,
                                  List<Credential> clist,
                                  ChlickVidoe chlick,
                                  Credential vCredential,
                                  DBManager dbManager,
                                  OrderDetails orDetial) {
        this.mcontext = mcontext;
        this.groupList = clist;
        this.chlick = chlick;
        this.vCredential = vCredential;
        this.orDetial = orDetial;
        this.dbManager = dbManager;
        inflater = LayoutInflater.from(mcontext);
        // The database instance may be null, so every use in this class checks it before writing
        // or searching.
        database = CustomComponentHolder.getImpl().getDatabaseInstance();
    }

    //获得某个父项的子项数量
    @Override
    public int getChildrenCount(int groupPosition) {

        // Each Credential in groupList must return a non-null video list, or counting its children
        // fails.
        return groupList.get(groupPosition).getVideos().size();
    }

    //获得某个父项
    @Override
    public Object getGroup(int groupPosition) {

        return groupList.get(groupPosition);
    }

    //获得父项的数量
    @Override
    public int getGroupCount() {

        return groupList.size();
    }


    //获得某个父项的某个子项
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groupList.get(groupPosition).getVideos().get(childPosition);
    }


    //设置父项列表
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Group rows use the usual holder pattern: inflate once, keep the title view in the tag,
        // and reuse it on later calls.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.course_group, parent, false);
            holder.course_group_contitle = convertView.findViewById(R.id.course_group_contitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.course_group_contitle.setText(EduolGetUtil.DataForString(groupList.get(groupPosition).getName()));
        return convertView;
    }

    /**
     * 设置子项列表
     *
     * @param groupPosition Group position.
     * @param childPosition Child position.
     * @param isLastChild   Is Last Child.
     * @param convertView   List View.
     * @param parent        Parent.
     * @return ChildView.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        Video vitem;
        // A null child becomes an empty Video; its URL then resolves to empty and the method
        // returns a blank view below.
        if (getChild(groupPosition, childPosition) != null) {
            vitem = (Video) getChild(groupPosition, childPosition);
        } else {
            vitem = new Video();
        }
        String vurl;
        // A non-empty occ URL wins; otherwise videoUrl is used with every "tk" replaced by "s1.v".
        // setTableValue and Itemclick apply the same rule, so this key matches the URL of any task
        // started for the row.
        if (!StringUtils.isEmpty(vitem.getOcc_video_url())) {
            vurl = vitem.getOcc_video_url();
        } else {
            vurl = vitem.getVideoUrl() == null ? "" : vitem.getVideoUrl().replace("tk", "s1.v");
        }


        // An empty URL yields a bare View with no holder; nothing is cached for it.
        if (TextUtils.isEmpty(vurl)) {
            mConvertViews.remove(vurl);
            return new View(mcontext);
        }

        // The convertView handed in by the list is replaced by the view cached for this URL, so
        // Upshow can later find the row from task.getUrl(); two videos with the same URL map to
        // one view.
        convertView = mConvertViews.get(vurl);
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.course_group_childent, parent, false);
            childHolder.course_item_videostxt = convertView.findViewById(R.id.course_item_videostxt);
            childHolder.course_item_videosimg_rl = convertView.findViewById(R.id.course_item_videosimg_rl);
            childHolder.course_item_videosimg = convertView.findViewById(R.id.course_item_videosimg);
            childHolder.course_item_mf = convertView.findViewById(R.id.course_item_mf);
            childHolder.course_item_new = convertView.findViewById(R.id.course_item_new);
            childHolder.course_item_videosl = convertView.findViewById(R.id.course_item_videosl);
            childHolder.course_item_isvideosl = convertView.findViewById(R.id.course_item_isvideosl);
            childHolder.course_item_rtxt = convertView.findViewById(R.id.course_item_rtxt);
            convertView.setTag(childHolder);
            mConvertViews.put(vurl, convertView);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Concatenating with "" shows the text "null" for a missing title. The image area is made
        // visible and the status text hidden here, and the two calls below may reverse both.
        childHolder.course_item_videostxt.setText("" + vitem.getVideoTitle());
        childHolder.course_item_videosimg_rl.setVisibility(View.VISIBLE);
        childHolder.course_item_rtxt.setVisibility(View.GONE);
        //是否可以下载
        IsToBuy(groupPosition, childPosition, convertView, childHolder, vitem);
        //在下载中的需要显示状态
        IsDownloadStatus(childHolder, vitem);
        return convertView;
    }

    /**
     * Builds one cache record for the tapped video and inserts it. plicey supplies the subject and
     * vCredential the course, unless the adapter was given its own vCredential.
     */
    private void InsertVideoCacheT(Video vitem, Credential plicey, String vname, Credential vCredential, String key) {
        //筛选当前数据添加到数据抽象对象
        VideoCacheT videoCacheT = new VideoCacheT();
        // Without an adapter-level credential, the group acts as the course, the video's chapter
        // id becomes the subject id, and the subject name is the VIP label string.
        if (this.vCredential == null) {
            videoCacheT.course_id = vCredential.getId();
            videoCacheT.course_name = vCredential.getName();
            videoCacheT.subject_id = vitem.getChapterId();
            videoCacheT.subject_name = mcontext.getString(R.string.cache_video_vip_name);
            setTableValue(vitem, vname, videoCacheT, key);
        } else {
            videoCacheT.course_id = this.vCredential.getId();
            videoCacheT.course_name = this.vCredential.getName();
            videoCacheT.subject_id = plicey.getId();
            videoCacheT.subject_name = plicey.getName();
            setTableValue(vitem, vname, videoCacheT, key);
        }

        // Order details, when present, add the item id, course name and picture URL to the record.
        if (orDetial != null) {
            videoCacheT.setItem_id(this.orDetial.getItemsId());
            videoCacheT.setKc_name(this.orDetial.getKcname());
            videoCacheT.setPic_url(this.orDetial.getPicUrl());
        }

        //插入数据库
        dbManager.Open();
        // An empty subject name, which the second branch can produce, falls back to the VIP label
        // before the insert.
        if (TextUtils.isEmpty(videoCacheT.subject_name)) {
            videoCacheT.subject_name = mcontext.getString(R.string.cache_video_vip_name);
        }

        // The insert always runs before DeleteRepeatTheMessage, which is called after each insert.
        dbManager.InsertVideoCacheT(videoCacheT);
        dbManager.DeleteRepeatTheMessage();
    }

    /**
     * Fills the per-video fields of a cache record; videoUrl must be non-null whenever the occ URL
     * is empty, because replace is called on it directly.
     */
    private void setTableValue(Video vitem, String vname, VideoCacheT videoCacheT, String key) {
        //赋值视频对象
        videoCacheT.section_id = vitem.getId();
        videoCacheT.section_name = vitem.getVideoTitle();
        videoCacheT.section_type = String.valueOf(vitem.getMateriaProper());
        videoCacheT.section_down_url = !StringUtils.isEmpty(vitem.getOcc_video_url())
                ? vitem.getOcc_video_url() : vitem.getVideoUrl().replace("tk", "s1.v");
        // "0" marks a record not yet finished; IsDownloadStatus reads "1" as completed and "0" as
        // needing a live status check.
        videoCacheT.section_down_status = "0";
        videoCacheT.section_paly_time = "0";
        // The saved path is built exactly as in CreateDownload, so the record points at the file
        // the task writes.
        videoCacheT.section_down_over_url = BaseConstant.PATH_VIDEO_CACHE_TWO + vname;
        // Stores the task id as text; IsToBuy and setValueForStatue parse it back with
        // Integer.parseInt.
        videoCacheT.section_down_frame_id = key;
        videoCacheT.setDuration(vitem.getDuration());
        videoCacheT.setCourseware_url(vitem.getCoursewareUrl());
        videoCacheT.setCourseware_url_name("");
    }

    /**
     * Click handler for an unlocked row's play area; it captures the video, its positions and its
     * holder when the row is bound.
     */
    private class Itemclick implements View.OnClickListener {
        Video vitem;
        int group, child;
        ChildHolder childHolder;
        VideoDown vdwonDown;

        private Itemclick(Video vitem,
                          int groupPosition,
                          int childPosition,
                          ChildHolder childHolder) {
            this.vitem = vitem;
            this.group = groupPosition;
            this.child = childPosition;
            this.childHolder = childHolder;
            vdwonDown = ACacheUtils.getInstance().getVideoDownloadList(vitem.getId());
        }

        @Override
        public void onClick(View v) {
            // Shows a loading dialog, starts the download, records it in the cache table, and then
            // dismisses the dialog after a delay.
            final Credential groupCredential = groupList.get(group);
            DialogUtil.showLoadingDialog(mcontext);
            String vurl;
            if (!StringUtils.isEmpty(vitem.getOcc_video_url())) {
                vurl = vitem.getOcc_video_url();
            } else {
                vurl = vitem.getVideoUrl().replace("tk", "s1.v");
            }
            // 保存的名字
            String vname = toFileName(vitem.getVideoTitle() + ".mp4");
            // The task starts before the record is written, and the id returned by start() becomes
            // the record's frame id.
            Integer key = CreateDownload(vurl, vname, childHolder);

            InsertVideoCacheT(vitem, groupCredential, vname, groupList.get(group), String.valueOf(key));
            // A no-argument Handler runs on the current thread's looper. Here that is the UI
            // thread, which the click runs on, so DismissLoad and its refresh run there 500 ms
            // later.
            @SuppressLint("HandlerLeak") Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    DismissLoad();
                    super.handleMessage(msg);
                }
            };
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    /**
     * Replaces forward and back slashes with underscores so a title cannot add directory levels to
     * the save path, for example "a/b\c.mp4" becomes "a_b_c.mp4".
     */
    private static String toFileName(String name) {
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * The dialog is dismissed only while the activity is alive, but the list is refreshed either
     * way so rows re-read their download state.
     */
    private void DismissLoad() {
        if (!mcontext.isFinishing()) {
            DialogUtil.dismissLoadingDialog();
        }
        notifyDataSetChanged();
    }


    /**
     * 设置是否可以点击
     *
     * @param childHolder
     */
    private void IsToBuy(final int groupPosition, int childPosition, View txt, ChildHolder childHolder, Video vitem) {
        // Decides whether a row is unlocked, shows the "new" badge, and attaches click handlers.
        // It also looks up the stored download model for this video, if any, to drive the row's
        // status toast.
        dbManager.Open();
        VideoCacheT vt = dbManager.SelectBySectionId(String.valueOf(vitem.getId()));
        FileDownloadDatabase database = this.database;
        FileDownloadModel model = null;
        if (vt != null && vt.getSection_down_frame_id() != null
                && !vt.getSection_down_frame_id().equals("") && database != null) {

            // The frame id must be numeric text; a non-numeric value would throw
            // NumberFormatException here.
            model = database.find(Integer.parseInt(vt.getSection_down_frame_id()));

        }

        String dateStr1 = "";
        try {
            if (vitem.getUpLoadTime() != null) {
                dateStr1 = vitem.getUpLoadTime();
            }
            // Today's date is formatted as yyyy-MM-dd and compared with the upload time; a missing
            // upload time passes "" to daysBetween, and a ParseException is only logged.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            String dateStr2 = formatter.format(date);
            int daynum = EduolGetUtil.daysBetween(dateStr1, dateStr2);
            // Example: a video uploaded 3 days before today gives daynum 3 and shows the badge; at
            // 4 days it stays as inflated. This code only ever shows the badge, never hides it.
            if (daynum < 4) {
                childHolder.course_item_new.setVisibility(View.VISIBLE);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Loads the purchase map for the video's subcourse from ACacheUtils when the subcourse id
        // is set and non-zero.
        if (vitem.getSubcourseId() != null && vitem.getSubcourseId() != 0) {
            maplistMap = ACacheUtils.getInstance().getMateriaBuy(vitem.getSubcourseId());
        }
        // State 4 unlocks the row without checking purchases; getState must be non-null here.
        if (vitem.getState().equals(4)) {
            childHolder.course_item_videosimg.setBackgroundResource(R.drawable.icon_itemvideos_play_def);
            childHolder.course_item_videosimg_rl.setOnClickListener(new Itemclick(vitem, groupPosition, childPosition, childHolder));
            if (model != null) {
                setBackgroundOnClickListeners(txt, model.getStatus());
            }

        } else {
            // A key matches when either string contains the other, for example key "12" with
            // materiaProper "2". Each entry overwrites the icon and listeners, so the last entry
            // visited decides the final look.
            if (maplistMap != null) {
                for (Map.Entry<String, Integer> m : maplistMap.entrySet()) {
                    if (vitem.getMateriaProper().indexOf(m.getKey()) > -1 || m.getKey().indexOf(vitem.getMateriaProper()) > -1) {
                        childHolder.course_item_videosimg.setBackgroundResource(R.drawable.icon_itemvideos_play_def);
                        childHolder.course_item_videosimg_rl.setOnClickListener(new Itemclick(vitem, groupPosition, childPosition, childHolder));
                        if (model != null) {
                            setBackgroundOnClickListeners(txt, model.getStatus());
                        }
                    } else {
                        childHolder.course_item_videosimg.setBackgroundResource(R.drawable.icon_itemvideos_lock);
                        // A locked row sends any tap on the whole row to the purchase prompt.
                        txt.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ShowToBuy();
                            }
                        });
                    }
                }

            } else {
                // Without a purchase map, every video whose state is not 4 is shown locked.
                childHolder.course_item_videosimg.setBackgroundResource(R.drawable.icon_itemvideos_lock);
                txt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShowToBuy();
                    }
                });
            }

        }
    }

    /**
     * 判断视频是否正在下载
     *
     * @param childHolder
     */
    private void IsDownloadStatus(ChildHolder childHolder, Video vitem) {

        // Videos without an id keep the default look set in getChildView.
        if (vitem.getId() != null) {
            dbManager.Open();
            VideoCacheT vt = dbManager.SelectBySectionId(String.valueOf(vitem.getId()));

            // Status "1" shows the completed label at once; "0" asks FileDownloader for the live
            // state. Any other value leaves the row as it was.
            if (vt != null && vt.getSection_down_status() != null) {
                if (vt.getSection_down_status().equals("1")) {
                    DownLoadOver(childHolder, mcontext.getString(R.string.main__download_completed));
                } else if (vt.getSection_down_status().equals("0")) {
                    setValueForStatue(childHolder, vt);
                }
            } else {
                // If the id lookup finds nothing, the cache is searched again using the title as
                // the section name.
                dbManager.Open();
                VideoCacheT vts = dbManager.SelectBySectionName(vitem.getVideoTitle());
                if (vts != null && vts.getSection_down_status() != null) {
                    if (vts.getSection_down_status().equals("1")) {
                        DownLoadOver(childHolder, mcontext.getString(R.string.main__download_completed));
                    } else if (vts.getSection_down_status().equals("0")) {
                        setValueForStatue(childHolder, vts);
                    }
                }
            }
        }
    }

    private void setValueForStatue(ChildHolder childHolder, VideoCacheT vt) {
        // Asks FileDownloader for the status of the stored task id. The row's play area is hidden
        // and replaced by a status text in the normal colour.
        final byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(vt.getSection_down_frame_id()));
        childHolder.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_text_solid));
        childHolder.course_item_rtxt.setVisibility(View.VISIBLE);
        childHolder.course_item_videosimg_rl.setVisibility(View.GONE);
        if (status == FileDownloadStatus.pending) {
            // 等待中
            int status_text = FileDownloader.getImpl().replaceListener(Integer.parseInt(vt.getSection_down_frame_id()), downloadLIsteners);
            if (status_text == 0) {
                childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__paused));
            } else {
                childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__pending));
            }

        } else if (status == FileDownloadStatus.started) {
            // 开始
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__downloading));

        } else if (status == FileDownloadStatus.progress) {
            // 下载中
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__downloading));

        } else if (status == FileDownloadStatus.paused) {
            // 暂停
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__paused));
        } else if (status == FileDownloadStatus.error) {
            // 错误
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__download_disk));
        } else if (status == FileDownloadStatus.warn) {
            // 警告
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.cache_down_warn));
        } else if (status == FileDownloadStatus.retry) {
            // 重试中
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__retrying_connect_resource));
        } else if (status == FileDownloadStatus.blockComplete) {
            // 数据块下载完成
            DownLoadOver(childHolder, mcontext.getString(R.string.cache_down_load_over));
        } else if (status == FileDownloadStatus.completed) {
            // 下载完成
            DownLoadOver(childHolder, mcontext.getString(R.string.main__download_completed));
        } else if (status == FileDownloadStatus.INVALID_STATUS) {
            // 无效状态，按暂停显示
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__paused));
        } else {
            // Any status not listed above shows the existed label.
            childHolder.course_item_rtxt.setText(mcontext.getString(R.string.main__existed));
        }

    }

    //下载点击事件
    private void setBackgroundOnClickListeners(View lnlyDownloadItem, final byte status) {
        // The status is captured when the listener is bound, so the toast reports that moment's
        // state rather than a live one; statuses not listed, such as INVALID_STATUS, show nothing.
        lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (status == FileDownloadStatus.pending) {
                    // 等待中
                    ToastUtils.showShort(mcontext.getString(R.string.main__pending));

                } else if (status == FileDownloadStatus.started) {
                    // 开始
                    ToastUtils.showShort(mcontext.getString(R.string.main__downloading));

                } else if (status == FileDownloadStatus.progress) {
                    // 下载中
                    ToastUtils.showShort(mcontext.getString(R.string.main__downloading));

                } else if (status == FileDownloadStatus.paused) {
                    // 暂停
                    ToastUtils.showShort(mcontext.getString(R.string.main__paused));
                } else if (status == FileDownloadStatus.error) {
                    // 错误
                    ToastUtils.showShort(mcontext.getString(R.string.main__download_disk));
                } else if (status == FileDownloadStatus.warn) {
                    // 警告
                    ToastUtils.showShort(mcontext.getString(R.string.main__existed));
                } else if (status == FileDownloadStatus.retry) {
                    // 重试中
                    ToastUtils.showShort(mcontext.getString(R.string.main__retrying_connect_resource));
                } else if (status == FileDownloadStatus.blockComplete) {
                    // 数据块下载完成
                    ToastUtils.showShort(mcontext.getString(R.string.main__download_completed));
                } else if (status == FileDownloadStatus.completed) {
                    // 下载完成
                    ToastUtils.showShort(mcontext.getString(R.string.main__download_completed));
                }
            }
        });
    }


    /**
     * @param childHolder
     * @param string
     */
    private void DownLoadOver(ChildHolder childHolder, String string) {
        // Shows a finished label in the completed colour, the same colour Upshow uses for
        // completed tasks, in place of the play area.
        childHolder.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
        childHolder.course_item_rtxt.setVisibility(View.VISIBLE);
        childHolder.course_item_videosimg_rl.setVisibility(View.GONE);
        childHolder.course_item_rtxt.setText(string);
    }

    /**
     * 提示是否购买
     */
    private void ShowToBuy() {
        // Purchase prompt: cancel only closes the dialog, while the unlock button also posts a
        // TO_CHOICE_COURSE MessageEvent through EventBusUtils.
        EduolGetUtil.EduAlertDialog(mcontext, mcontext.getString(R.string.video_cache_download), mcontext.getString(R.string.cancel), mcontext.getString(R.string.Unlocked), new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                EventBusUtils.sendEvent(new MessageEvent("TO_CHOICE_COURSE"));
                sweetAlertDialog.dismiss();
            }
        }).show();
    }

    class ChildHolder {
        public TextView course_item_videostxt;
        public RelativeLayout course_item_videosimg_rl;
        public ImageView course_item_videosimg;
        public TextView course_item_mf;
        public TextView course_item_new;
        public ImageView course_item_videosl;
        public ImageView course_item_isvideosl;
        public TextView course_item_rtxt;

    }

    class GroupHolder {
        public TextView course_group_contitle;

    }

    /**
     * Host hook called from the pending and completed callbacks.
     */
    public interface ChlickVidoe {
        public void UpDownView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * FileDownloader's database instance, set in the constructor; it may be null.
     */
    FileDownloadDatabase database;
    /**
     * Purchase map loaded in IsToBuy; it stays in this field between rows.
     */
    private Map<String, Integer> maplistMap;
    /**
     * Row views keyed by download URL, in insertion order; the map grows with each new URL and is
     * emptied only in Upshow.
     */
    private Map<String, View> mConvertViews = new LinkedHashMap<>();
    private ChlickVidoe chlick;
    private OrderDetails orDetial;

    /**
     * 下载控制
     *
     * @param task
     */

    public void Upshow(BaseDownloadTask task, String msgErroString) {
        // Updates the row whose cached view matches the task URL with the given message and
        // colour, then rebinds the row's click to the task's current status.
        if (task == null) {
            // 防止因为某些其他原因导致空指针异常导致程序挂掉
            return;
        }
        // The lookup succeeds only if getChildView already cached a view under exactly this URL.
        View convertView = mConvertViews.get(task.getUrl());
        if (convertView != null) {
            ChildHolder childHolder =  (ChildHolder) convertView.getTag();
            if (task.getStatus() == FileDownloadStatus.completed) {
                childHolder.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
            } else {
                childHolder.course_item_rtxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_text_solid));
            }
            childHolder.course_item_rtxt.setText(msgErroString);
            childHolder.course_item_rtxt.setVisibility(View.VISIBLE);
            childHolder.course_item_videosimg_rl.setVisibility(View.GONE);

            // After this call, tapping the row shows a toast for the task's status at this moment
            // instead of its earlier handler.
            setBackgroundOnClickListeners(convertView, task.getStatus());
        } else {
            // With no cached row for the URL, all cached rows are dropped and the list is redrawn,
            // so every row is rebuilt from scratch.
            mConvertViews.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Copies the task's id, URL, path, status, file name, byte counts and etag into a model for
     * database.update; the error message is set only when an error cause exists.
     */
    private FileDownloadModel setFileDownLoadMode(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        FileDownloadModel model = new FileDownloadModel();
        model.setId(task.getId());
        model.setUrl(task.getUrl());
        model.setPath(task.getPath(), task.isPathAsDirectory());
        model.setStatus(task.getStatus());
        model.setFilename(task.getFilename());
        model.setSoFar(soFarBytes);
        model.setTotal(totalBytes);
        if (task.getErrorCause() != null) {
            model.setErrMsg(task.getErrorCause().toString());
        }
        model.setETag(task.getEtag());
        return model;
    }

    private Integer CreateDownload(String vurl, String vname, ChildHolder childHolder) {
        String savePath = BaseConstant.PATH_VIDEO_CACHE_TWO + vname;
        // Saves to the same path as the cache record, retries once automatically, and limits
        // progress callbacks to 500 in total and one per second.
        BaseDownloadTask task = FileDownloader.getImpl().create(vurl).setPath(savePath, false).setAutoRetryTimes(1).
                setCallbackProgressTimes(500).setMinIntervalUpdateSpeed(1000).setCallbackProgressMinInterval(1000).setTag(childHolder);
        task.setListener(downloadLIsteners);
        // start() returns the task id, which becomes the cache record's frame id.
        return task.start();
    }

}
