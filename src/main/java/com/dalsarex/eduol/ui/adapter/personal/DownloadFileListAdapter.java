/*
 * Shows the videos the local database lists as downloads, one row per video, with each download's
 * progress and status, and lets a tap pause, resume or restart it. Row views are built once per
 * download URL and kept in mConvertViews, so the shared listener downloadLIsteners finds a row by
 * its task URL and updates it in place, or reloads the list through updateShow when none is
 * cached. In selection mode a tap toggles the row's checkbox instead, and checkbox changes build a
 * selected list that is reported to OnItemSelectListener.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.FileDownloadLIsteners;
import com.dalsarex.eduol.util.ui.DialogUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件下载列表适配器
 */
public class DownloadFileListAdapter extends BaseAdapter {

	private static final String TAG = "DownloadFileListAdapter";
	private Activity mActivity;
	private FileDownloadDatabase database;
	/**
	 * Row views keyed by download URL; views are reused from here instead of from the ListView's
	 * convertView, so each URL keeps its own view and the listener can update it by task URL.
	 */
	private Map<String, View> mConvertViews;
	/**
	 * Static, so every adapter instance shares the last DBManager passed in; each query in this
	 * class calls Open() first.
	 */
	private static DBManager dbManager;
	/**
	 * Rows from SelectAllByDownLoad, replaced on each reload through initDownloadFileInfos.
	 */
	private List<VideoCacheT> videoCacheTs;
	private OnItemSelectListener mOnItemSelectListener;
	/**
	 * Rows checked in selection mode, in the order they were checked; handed to
	 * OnItemSelectListener on each change.
	 */
	private List<VideoCacheT> mSelectedDownloadFileInfos = new ArrayList<VideoCacheT>();
	/**
	 * While true, checkbox changes leave mSelectedDownloadFileInfos alone and don't notify the
	 * listener; set by setmSelectedDownloadFileInfos, cleared when a row is tapped in selection
	 * mode.
	 */
	private boolean seall = false;
	//加载页面
	private LoadingHelper lohelper;
	/**
	 * Checked state per list position, static so getIsSelected can be read without an instance;
	 * InitSelect fills it with false for every current row.
	 */
	static HashMap<Integer,Boolean> isSelected;
	/**
	 * When true, checkboxes are shown and a row tap toggles its checkbox; when false, a tap starts
	 * or pauses the download. Takes effect on the next getView.
	 */
	public boolean vicbSelect = false;
	/**
	 * Rows are loaded before InitSelect because InitSelect sizes the selection map from
	 * videoCacheTs; the downloader's database handle is taken last and may be null, which
	 * downloadProgress, removeTask and paused check for.
	 */
	public DownloadFileListAdapter(Activity activity, OnItemSelectListener onItemSelectListener, LoadingHelper lohelper, DBManager dbManager) {
		mConvertViews = new LinkedHashMap<>();
		this.mActivity = activity;
		this.mOnItemSelectListener = onItemSelectListener;
		this.lohelper = lohelper;
		DownloadFileListAdapter.dbManager = dbManager;
		initDownloadFileInfos();
		InitSelect();
		database = CustomComponentHolder.getImpl().getDatabaseInstance();
	}

	public List<VideoCacheT> getmDownloadFileInfos(){return videoCacheTs;}
	
	/**
	 * Replaces the selected list with one built by the caller, such as a select-all list, and sets
	 * seall so the checkbox changes that follow leave that list as it is.
	 */
	public void setmSelectedDownloadFileInfos(List<VideoCacheT> SelectedDownloadFileInfos){
		this.mSelectedDownloadFileInfos = SelectedDownloadFileInfos;
		seall = true;
	}
	
	public void ViewSelect(boolean vicbselect){
		this.vicbSelect = vicbselect;
	}
	
	public static HashMap<Integer,Boolean> getIsSelected() {
		return isSelected;
	}
	

	private void initDownloadFileInfos() {
		dbManager.Open();
		videoCacheTs = dbManager.SelectAllByDownLoad();
	}

	/**
	 * Empties the selected list and marks every position unchecked; 3 rows give {0=false, 1=false,
	 * 2=false}. The map is cleared rather than replaced, so callers holding getIsSelected() see
	 * the reset.
	 */
	private void InitSelect(){
		mSelectedDownloadFileInfos.clear();
		if (isSelected == null) {
			isSelected = new HashMap<Integer,Boolean>();
		}else {
			isSelected.clear();
		}
		for (int i = 0; i < videoCacheTs.size(); i++) {
			getIsSelected().put(i, false);
		}
	}
	
	@Override
	public int getCount() {
		return videoCacheTs.size();
	}

	@Override
	public VideoCacheT getItem(int position) {
		// With no rows, the loading helper is switched to its empty-data message before the
		// lookup.
		if (videoCacheTs == null||videoCacheTs.size() == 0) {
			lohelper.HideLoading(View.INVISIBLE);
			lohelper.ShowEmptyData(mActivity.getString(R.string.cache_nodata));
		}
		return videoCacheTs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final VideoCacheT cacheT = getItem(position);
		if (cacheT == null)
			return null;
		// The download URL keys the cached view; a row without one gets no view, and any cached
		// view under that key is dropped.
		final String section_down_url = cacheT.getSection_down_url();
		if (TextUtils.isEmpty(section_down_url)) {
			mConvertViews.remove(section_down_url);
			return null;
		}
		View cacheConvertView = mConvertViews.get(section_down_url);
		// The first bind for a URL inflates a fresh row; later binds reuse it, so the lookups
		// below find the same views each time.
		if (cacheConvertView == null) {
			cacheConvertView = View.inflate(parent.getContext(), R.layout.main_item_download, null);
			mConvertViews.put(section_down_url, cacheConvertView);
		}
		final TextView tvFileName = (TextView) cacheConvertView.findViewById(R.id.tvFileName);
		final ProgressBar pbProgress = (ProgressBar) cacheConvertView.findViewById(R.id.pbProgress);
		final TextView tvDownloadSize = (TextView) cacheConvertView.findViewById(R.id.tvDownloadSize);
		final TextView tvTotalSize = (TextView) cacheConvertView.findViewById(R.id.tvTotalSize);
		final TextView tvPercent = (TextView) cacheConvertView.findViewById(R.id.tvPercent);
		final TextView tvText = (TextView) cacheConvertView.findViewById(R.id.tvText);
		final CheckBox cbSelect = (CheckBox) cacheConvertView.findViewById(R.id.cbSelect);

		tvFileName.setText(cacheT.getSection_name());

		//更新自定件状态
		downloadProgress(cacheT, cacheConvertView, pbProgress, tvDownloadSize, tvTotalSize, tvPercent, tvText);
		
		if(!vicbSelect){
			cbSelect.setVisibility(View.GONE);
		}else{
			cbSelect.setVisibility(View.VISIBLE);
		}
		
		// Positions missing from the map, such as rows added by updateShow(false) without
		// InitSelect, show as unchecked.
		cbSelect.setChecked(getIsSelected().get(position)!=null?getIsSelected().get(position):false);
		// The listener captures this row's cacheT and position; checking adds the row to the
		// selected list and unchecking removes it, and the listener gets the whole list either
		// way.
		cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!seall) {
					if (isChecked) {
						mSelectedDownloadFileInfos.add(cacheT);
						mOnItemSelectListener.onSelected(position, mSelectedDownloadFileInfos);
					} else {
                        mSelectedDownloadFileInfos.remove(cacheT);
						mOnItemSelectListener.onNoneSelect(position, mSelectedDownloadFileInfos);
					}
				}
		
			}
		});
		// Click behaviour is chosen from vicbSelect at bind time.
		setBackgroundOnClickListener(cacheConvertView,cacheT);

		return cacheConvertView;
	}

	/**
	 * 更新自定义状态
	 */
	private void downloadProgress(VideoCacheT cacheT, View cacheConvertView, ProgressBar pbProgress, TextView tvDownloadSize, TextView tvTotalSize, TextView tvPercent, TextView tvText) {
		long totalAm =  0;
        long currentAm = 0;
        FileDownloadModel model = null;

        if (database != null){

            // The stored frame id is the downloader's task id; parseInt throws
            // NumberFormatException if it isn't a decimal integer.
            model = database.find(Integer.parseInt(cacheT.getSection_down_frame_id()));

        }

        // A persisted record holds bytes so far and the total across app restarts; without one,
        // the downloader is asked for the live task's counts.
        if (model != null){
            //从数据库获取下载进度
            currentAm = model.getSoFar();
            totalAm = model.getTotal();
        }else {
            //从框架任务队列中获取进度
            currentAm = FileDownloader.getImpl().getSoFar(Integer.parseInt(cacheT.getSection_down_frame_id()));
            totalAm = FileDownloader.getImpl().getTotal(Integer.parseInt(cacheT.getSection_down_frame_id()));
        }

		// 解决进度条负数异常错误
		double maxOld = totalAm;
		double maxNew = Integer.MAX_VALUE;

		// ProgressBar takes int, so totals above Integer.MAX_VALUE are scaled down by s, keeping
		// the ratio: a total of 3,000,000,000 gives s ≈ 1.397, and 1,500,000,000 bytes done
		// becomes about 1,073,741,823 of 2,147,483,647, still half.
		double s = maxOld / maxNew;
		if (s > 1) {
			// 直接使用双精度数字相除提高整除的精度
			totalAm = Integer.MAX_VALUE;
			currentAm = (int) (currentAm / s);
		}
		pbProgress.setMax((int) totalAm);
		pbProgress.setProgress((int) currentAm);
		// Sizes are shown in MB rounded to two places: 5,767,168 bytes is 5.5 MB, shown as
		// "5.5M/".
		double tempCur = currentAm / 1024f / 1024f;
		double tempTotal = totalAm / 1024f / 1024f;
		tvDownloadSize.setText(Math.round(tempCur * 100) / 100f + "M/");
		tvTotalSize.setText(Math.round(tempTotal * 100) / 100f + "M");
		// For 1 MB of 4 MB the ratio is 0.25, shown as "25%"; with 0 of 0 the ratio is NaN, which
		// Math.round turns into 0, so "0%".
		double percent = tempCur / tempTotal;
		String percentStr = (int) Math.round(percent * 100) + "%";
		tvPercent.setText(percentStr);

        //获取任务状态，更新ui
        DownLoadStatus(cacheT, tvDownloadSize, tvText, cacheConvertView.getContext(),  FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(cacheT.getSection_down_frame_id())));


	}

    /**
     * 更新ui 状态
     */
    private void DownLoadStatus(VideoCacheT cacheT, TextView tvDownloadSize, TextView tvText, Context context, byte status) {

        // Re-attaching downloadLIsteners lets a task started earlier, or by another adapter
        // instance, report to this one, since the callbacks below return early for tasks holding a
        // different listener. replaceListener returns how many tasks it changed; 0 means no task
        // with this id was found, so the row reads as paused rather than pending.
        if (status == FileDownloadStatus.pending){
            //替换为当前监听
            if (FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners) == 0){
                tvText.setText(context.getString(R.string.main__paused));
            }else {
                tvText.setText(context.getString(R.string.main__pending));
            }
        }else if (status == FileDownloadStatus.started){
            // A started task while the download service is disconnected is shown as paused.
            if (FileDownloader.getImpl().isServiceConnected()){
                tvText.setText(context.getString(R.string.main__downloading));
            }else {
                tvText.setText(context.getString(R.string.main__paused));
            }
            //替换为当前监听
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners);

        }else if (status == FileDownloadStatus.progress){
            tvText.setText(context.getString(R.string.main__downloading));
            //替换为当前监听
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners);

        }else if (status == FileDownloadStatus.connected) {
            tvText.setText(context.getString(R.string.main__getting_resource));
        }else if (status == FileDownloadStatus.paused){
            tvText.setText(context.getString(R.string.main__paused));
        }else if (status == FileDownloadStatus.error){
            tvText.setText(context.getString(R.string.main__download_disk));
        }else if (status == FileDownloadStatus.warn){
			tvText.setText(context.getString(R.string.cache_down_warn));

		}else if (status == FileDownloadStatus.retry){
            tvText.setText(context.getString(R.string.main__retrying_connect_resource));
            //替换为当前监听
            FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheT.getSection_down_frame_id()), downloadLIsteners);
        }else if (status == FileDownloadStatus.blockComplete){
            // Finished rows show only the total size and are marked complete in the database by
            // download URL; this runs on every bind of such a row.
            tvDownloadSize.setText("");
            tvText.setText(context.getString(R.string.main__download_completed));
			//更新数据库 为完成下载 状态
				dbManager.Open();
				dbManager.UpdateBySectionDownUrl(cacheT.getSection_down_url());
        }else if (status == FileDownloadStatus.completed){
            tvDownloadSize.setText("");
            tvText.setText(context.getString(R.string.main__download_completed));
				//更新数据库 为完成下载 状态
				dbManager.Open();
				dbManager.UpdateBySectionDownUrl(cacheT.getSection_down_url());
        }else if (status == FileDownloadStatus.INVALID_STATUS){
            // A task id the downloader doesn't know reads as paused, so a tap on the row starts
            // it.
            tvText.setText(context.getString(R.string.main__paused));
        }
    }

    /**
     * Sets the row's click listener, replacing the previous one, so on the cached row view only
     * the mode at the last bind applies.
     */
    private void setBackgroundOnClickListener(View lnlyDownloadItem, final VideoCacheT cacheT) {
		final CheckBox cbSelect = (CheckBox) lnlyDownloadItem.findViewById(R.id.cbSelect);
		final TextView tvText = (TextView) lnlyDownloadItem.findViewById(R.id.tvText);
		if(!vicbSelect){
			DownSelect(lnlyDownloadItem, cacheT, tvText);
		}else{
			ChxSelect(lnlyDownloadItem, cbSelect);
		}
		
		
	}
	

	/**
	 * Each tap reads the task's current status and moves it along: started, progress and connected
	 * are paused, paused and unknown tasks are created and started again, and error, warn or any
	 * other status asks the user to confirm a full restart through removeTask.
	 */
	private void DownSelect(View lnlyDownloadItem, final VideoCacheT cacheT, final TextView tvText2) {
		lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A finishing activity can't host the loading dialog or alerts.
				if(mActivity.isFinishing()){
					return;
				}
				// The loading dialog covers the status check and is dismissed at the end of this
				// handler; the alert dialogs shown below stay open after it.
				DialogUtil.showLoadingDialog(mActivity);
				final Context context = v.getContext();
				final int downId = Integer.parseInt(cacheT.getSection_down_frame_id());
				byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(downId);
				if (status == FileDownloadStatus.pending) {
					// 正在排队等待下载
					tvText2.setText(context.getString(R.string.main__paused));
					// pause returns how many tasks it paused; 0 means the queued entry isn't live,
					// so its record is cleared and a new task is created, which is why the text
					// goes back to pending.
					if (FileDownloader.getImpl().pause(downId)==0){
                        FileDownloader.getImpl().clear(Integer.parseInt(cacheT.getSection_down_frame_id()),"");
                        tvText2.setText(context.getString(R.string.main__pending));
                        createDownLoad(cacheT);
                    }else {
                        tvText2.setText(context.getString(R.string.main__paused));
                    }

				} else if (status == FileDownloadStatus.started) {
					// 已开始
					// 停止下载
					tvText2.setText(context.getString(R.string.main__paused));
					FileDownloader.getImpl().pause(downId);
				} 
				else if (status == FileDownloadStatus.progress) {
					// 正在下载
					// 停止下载
					tvText2.setText(context.getString(R.string.main__paused));
					FileDownloader.getImpl().pause(downId);
				}
				else if (status == FileDownloadStatus.paused) {
					// 暂停中
					// 开始下载
					tvText2.setText(context.getString(R.string.main__downloading));
					// Resuming creates a task again for the same URL and path and stores its new
					// id.
					createDownLoad(cacheT);
				}
				else if (status == FileDownloadStatus.INVALID_STATUS) {
					// 未开始
					//开始下载
					createDownLoad(cacheT);
					tvText2.setText(context.getString(R.string.main__downloading));
				}else if (status == FileDownloadStatus.error) {
					// Cancel only closes the dialog; confirm deletes the old download and starts a
					// new one.
					EduolGetUtil.EduAlertDialog(context, context.getString(R.string.main__notknow_error_download), context.getString(R.string.cancel), context.getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
						}
					}, new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							//先删除  下载缓存 然后重新写入数据库
							removeTask(cacheT);
							sweetAlertDialog.dismiss();
						}
					}).show();
				}else if (status == FileDownloadStatus.warn) {
					EduolGetUtil.EduAlertDialog(context,context.getString(R.string.cache_down_load_again),context.getString(R.string.cancel),context.getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
						}
					}, new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							//先删除  下载缓存 然后重新写入数据库
							removeTask(cacheT);
							sweetAlertDialog.dismiss();
						}
					}).show();
				}else if (status == FileDownloadStatus.retry) {
					// 正在重试中
					tvText2.setText(context.getString(R.string.main__retrying_connect_resource));
				} else if (status == FileDownloadStatus.connected) {
					// 已连接
					// 停止下载
					tvText2.setText(context.getString(R.string.main__paused));
					FileDownloader.getImpl().pause(downId);
				} else {
					// 未知状态
					tvText2.setText(BaseApplication.getApplication().getString(R.string.cache_down_error_1));
					EduolGetUtil.EduAlertDialog(context, context.getString(R.string.main__notknow_error_download), context.getString(R.string.cancel), context.getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
						}
					}, new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							//先删除  下载缓存 然后重新写入数据库
							removeTask(cacheT);
							sweetAlertDialog.dismiss();
						}
					}).show();
				}
				DialogUtil.dismissLoadingDialog();
			}
		});
		
	}

    /***
     * 移除下载任务,并且重新下载
     */
    private void removeTask(VideoCacheT cacheT) {
		//更新数据库
		dbManager.Open();
		// Clears the download before starting over: the app's row for this section, the
		// downloader's persisted record for the old task id, and the file on disk.
		dbManager.DeleteBySectionId(String.valueOf(cacheT.getSection_id()));
		//先移除任务
		if(database!=null) {
			database.remove(Integer.parseInt(cacheT.getSection_down_frame_id()));
		}
		// The file may sit under either cache directory; the first is checked first and the second
		// is used when it has no file of that name.
		File dirPath = new File(BaseConstant.PATH_VIDEO_CACHE_ONE, cacheT.getSection_name()+".mp4");
		if(!dirPath.exists()) {
			dirPath = new File(BaseConstant.PATH_VIDEO_CACHE_TWO, cacheT.getSection_name()+".mp4");
		}
		// isFile keeps a directory from being deleted; a missing file is simply skipped.
		if (dirPath.isFile()) {
			dirPath.delete();
		}
		dirPath.exists();
		//移除任务重新写入数据
		createDownLoad(cacheT);
	}

    /***
	 * 创建并启动下载任务
	 */
	private void createDownLoad(VideoCacheT cacheT) {
		// Every new download is written to PATH_VIDEO_CACHE_TWO as the section name plus ".mp4",
		// retries once automatically, gets at most 500 progress callbacks at least 1000 ms apart,
		// and reports to downloadLIsteners. start() returns the task id, which is then stored for
		// this section so later lookups by frame id find this task.
		final int id = FileDownloader.getImpl()
				.create(cacheT.getSection_down_url())
				.setPath(BaseConstant.PATH_VIDEO_CACHE_TWO+cacheT.getSection_name()+".mp4", false)//第二个参数表示路径不是目录
				.setAutoRetryTimes(1)
				.setCallbackProgressTimes(500)
				.setMinIntervalUpdateSpeed(1000)
				.setCallbackProgressMinInterval(1000)
				.setListener(downloadLIsteners).start();

		//更新数据库  下载frame_id
		dbManager.Open();
    	dbManager.UpdataDownloadIdBySectionId(String.valueOf(cacheT.getSection_id()), id);
	}

	/**
	 * In selection mode a tap flips the checkbox, which runs the listener set in getView; seall is
	 * cleared first so that change is recorded in the selected list.
	 */
	private void ChxSelect(View lnlyDownloadItem, final CheckBox cbSelect) {
		lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(TAG, "laiyiwen:");
				seall = false;
				if (!cbSelect.isChecked()) {
					cbSelect.setChecked(true);
				} else {
					cbSelect.setChecked(false);
				}
			}
		});
	}

	/**
	 * 重新加载列表数据
	 */
	public void updateShow(boolean updatacheck) {
		// Reloads all rows from the database; the selection map is reset only when updatacheck is
		// true, so reloads triggered by download callbacks pass false and keep the user's checks.
		initDownloadFileInfos();
		if (updatacheck) {
			InitSelect();
		}
		notifyDataSetChanged();
	}

	/**
	 * 更新条目状态
	 */
	private void UpdatasState(BaseDownloadTask task, String data) {
		// Writes a status text into the cached row for the task's URL; a task with no cached row
		// triggers a full reload so it gets bound.
		View cacheConvertView = mConvertViews.get(task.getUrl());
		if (cacheConvertView != null) {
			final TextView tvText = (TextView) cacheConvertView.findViewById(R.id.tvText);
			tvText.setText(data);
		}else {
			updateShow(false);
		}
	}

	/**
	 * 下载(或暂停)对应的任务下载，更新ui信息
	 */

    public FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners(){



        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
           // Callbacks from tasks holding another listener are ignored; DownLoadStatus re-binds
           // running tasks to this one when their rows are drawn.
           if(task.getListener() != downloadLIsteners){
                return;
			}
            UpdatasState(task, BaseApplication.getApplication().getString(R.string.main__waiting));

        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);

            if(task.getListener() != downloadLIsteners){
                return;
			}
            UpdatasState(task, BaseApplication.getApplication().getString(R.string.main__getting_resource));

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            UpdatasState(task, BaseApplication.getApplication().getString(R.string.main__getting_resource));

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);

            if(task.getListener() != downloadLIsteners){
                return;
			}
            // The task URL is the same key getView used for mConvertViews.
            String data = task.getUrl();

            View cacheConvertView = mConvertViews.get(data);
            if (cacheConvertView != null){
                final ProgressBar pbProgress = (ProgressBar) cacheConvertView.findViewById(R.id.pbProgress);
                final TextView tvDownloadSize = (TextView) cacheConvertView.findViewById(R.id.tvDownloadSize);
                final TextView tvTotalSize = (TextView) cacheConvertView.findViewById(R.id.tvTotalSize);
                final TextView tvPercent = (TextView) cacheConvertView.findViewById(R.id.tvPercent);
                final TextView tvText = (TextView) cacheConvertView.findViewById(R.id.tvText);

                // 解决进度条负数异常错误
                double maxOld = totalBytes;
                double maxNew = Integer.MAX_VALUE;
                double s = maxOld / maxNew;
                // Same Integer.MAX_VALUE scaling as in downloadProgress, so the bar gets int
                // values in proportion.
                if (s > 1){
                    // 直接使用双精度数字相除提高整除的精度
                    totalBytes = Integer.MAX_VALUE;
                    soFarBytes = (int)(soFarBytes/s);
                }
                pbProgress.setMax(totalBytes);
                pbProgress.setProgress(soFarBytes);
                double tempCur = soFarBytes / 1024f / 1024f;
                double tempTotal = totalBytes / 1024f / 1024f;
                tvDownloadSize.setText(Math.round(tempCur * 100) / 100f + "M/");
                tvTotalSize.setText(Math.round(tempTotal * 100) / 100f + "M");
                double percent = tempCur / tempTotal;
                String percentStr = (int)Math.round(percent * 100) + "%";
                tvPercent.setText(percentStr);
                // getSpeed is in KB/s, rounded to two places; 512 shows as "512.0KB/s". The text
                // is also stored as the view's tag.
                String speedStr = Math.round(task.getSpeed()*100)/100f +"KB/s";
                tvText.setText(speedStr);
                tvText.setTag(speedStr);
            }else {
                updateShow(false);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            super.paused(task, soFarBytes, totalBytes);
            if(task.getListener() != downloadLIsteners){
                return;
			}

            // Stores the paused byte count in the downloader's database so a later bind reads it
            // through database.find; any failure is printed and not rethrown.
            try {
                //更新数据库
				if(database!=null){
					database.updatePause(task.getId(), soFarBytes);
				}

                UpdatasState(task, BaseApplication.getApplication().getString(R.string.main__paused));
            } catch (Throwable e) {
                e.printStackTrace();
            }


        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);

            if(task.getListener() != downloadLIsteners){
                return;
			}
            ToastUtils.showShort("《"+task.getFilename()+"》" + BaseApplication.getApplication().getString(R.string.main__download_completed));
            //完成下载。改状态
            dbManager.Open();
            // Marks the row finished by URL, reloads the rows with a selection reset, and posts
            // DOWN_VIDEO_COMPLETED on EventBus so other screens refresh their data.
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            updateShow(true);
            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED", null));//下载ok，刷新界面数据
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if(task.getListener() != downloadLIsteners){
                return;
			}
            // EduolGetUtil.DownloadError reduces the error cause to a code; 1, 2, 3 or 4, and 5
            // get their own messages, and anything else keeps the generic cache_down_error_1 text.
            int cause = EduolGetUtil.DownloadError(task.getErrorCause());
            String info = BaseApplication.getApplication().getString(R.string.cache_down_error_1);
            switch (cause) {
                case 1:
                    info = BaseApplication.getApplication().getString(R.string.cache_down_error1);
                    break;
                case 2:
                    info = BaseApplication.getApplication().getString(R.string.cache_down_error2);
                    break;
                case 3:
                case 4:
                    info = BaseApplication.getApplication().getString(R.string.cache_down_error34);
                    break;
                case 5:

                    info = BaseApplication.getApplication().getString(R.string.cache_down_error5);
                    break;
                default:
                    break;
            }
            UpdatasState(task, info);
            ToastUtils.showShort(info);
        }
    };



	/**
	 * Told of each checkbox change with the row position and the whole current selected list.
	 */
	public interface OnItemSelectListener {
		void onSelected(int postion, List<VideoCacheT> downloadinfos);

		void onNoneSelect(int postion, List<VideoCacheT> downloadinfos);
	}
}
