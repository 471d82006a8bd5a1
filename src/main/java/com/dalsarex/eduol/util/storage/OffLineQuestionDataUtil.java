/*
 * Synchronizes a user's question-answering records between the local LearnRecord database and a
 * server by exchanging JSON files. downloadUserRecord fetches a record file, either the whole
 * history or only records since the last cached download date, into the external cache.
 * initUserData then parses it, and saveUserDataToDB inserts its "zfx" records on a worker thread.
 * After an incremental download, upLoadFile is chained: it serializes local records into a
 * timestamped file and posts it. The singleton shares one progress dialog, the downloaded file,
 * mUserId and the downLoadAll flag across these steps, and init must supply an Activity before
 * downloading.
 */
package com.dalsarex.eduol.util.storage;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.widget.SpotsDialog;
import com.squareup.okhttp.Request;
import com.dalsarex.eduol.greendao.entity.LearnRecord;
import com.dalsarex.eduol.greendao.util.LearnRecordDaoUtils;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.network.OkHttpClientManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OffLineQuestionDataUtil {
    private final static String TAG = "OffLineQuestionDataUtil";
    private Activity mContext;
    private SpotsDialog downLoadSpdialog;
    // 备份的用户答题记录文件
    private File recordFile = null;

    // 用户id
    private Integer mUserId = null;

    /**
     * Completion hooks for saveUserDataToDB; both are invoked on its worker thread, never on the
     * caller's.
     */
    public interface SaveCallBack {
        void success();

        void fail();
    }

    public static final OffLineQuestionDataUtil getInstance() {
        return OffLineQuestionDataUtilHolder.INSTANCE;
    }

    private static class OffLineQuestionDataUtilHolder {
        private final static OffLineQuestionDataUtil INSTANCE = new OffLineQuestionDataUtil();
    }

    /**
     * Must be called before downloadUserRecord, which does nothing while mContext is null, and
     * before createSaveDir, which calls getExternalCacheDir on it.
     */
    public void init(Activity context) {
        this.mContext = context;
    }

    // 返回自定义存储路径
    private String createSaveDir(String su) throws IOException {
        // The directory is nested twice: with cache dir C and su "record", pa is C/record and the
        // returned path is C/record/record.
        File appCacheDir = mContext.getExternalCacheDir();
        String pa = null;
        if (appCacheDir != null) {
            pa = appCacheDir.getAbsolutePath() + File.separator + su;
        }
        // 缓存目录不可用时退回到外部存储根目录
        if (TextUtils.isEmpty(pa)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                pa = Environment.getExternalStorageDirectory().getPath() + File.separator + su;
            } else {
                // Only a toast is shown here; pa stays null, so the method returns "" rather than
                // throwing.
                ToastUtils.showShort("SD卡状态错误,请调整后重试！");
            }
        }

        if (pa != null && !TextUtils.isEmpty(pa)) {
            File savePath = new File(pa, su);
            // mkdirs returns false when the path already exists, and createNewFile then returns
            // false without changing it, so repeated calls reuse the same directory.
            if (!savePath.mkdirs()) {
                savePath.createNewFile();
            }
            return savePath.getAbsolutePath();// 返回文件路径
        } else {
            return "";
        }
    }

    // 上传做题记录
    public void upLoadFile(Activity context) {
        try {
            // A dialog that is already showing is reused, such as the one left open by
            // downloadUserRecord when initUserData chains this upload, so only one spinner is
            // visible.
            if (downLoadSpdialog == null || !downLoadSpdialog.isShowing()) {
                downLoadSpdialog = new SpotsDialog(context, "数据同步中···");
            }
            if (!downLoadSpdialog.isShowing()) {
                downLoadSpdialog.show();
            }
            // The cached last upload date (yyyy-MM-dd, stored by upLoadResultCallback under the
            // same prefix) scopes both record queries; the key joins the account id with the last
            // selected course ids.
            String lastWriteDate = ACacheUtils.getInstance().getValueForApplication("LAST_UP_LOAD_TIME" + ACacheUtils.getInstance().getAcountId() + ACacheUtils.getInstance().getLastSelcetCourseIds());
            List<LearnRecord> fxLists = new LearnRecordDaoUtils().queryUpLoad_fx(ACacheUtils.getInstance().getAcountId(), lastWriteDate, ACacheUtils.getInstance().getLastSelcetCourseIds());
            List<LearnRecord> zfxLists = new LearnRecordDaoUtils().queryUpLoad_zfx(ACacheUtils.getInstance().getAcountId(), lastWriteDate, ACacheUtils.getInstance().getLastSelcetCourseIds());
            StringBuilder jsonSb = new StringBuilder();
            // 数据解析
            jsonSb.append("{");
            // The body is {"fx":[],"zfx":[]} only when both lists are empty. Records are set to
            // upload state 1 before serialization, so the sent JSON carries state 1.
            if ((fxLists != null && !fxLists.isEmpty()) || (zfxLists != null && !zfxLists.isEmpty())) {
                // ***************附答案
                List<LearnRecord> readyUpLoadDatas = new ArrayList<>();
                // A null fx list is iterated as an empty one, so a non-empty zfx list alone can
                // reach this branch and still produce "fx":[].
                for (LearnRecord learnRecord : fxLists != null ? fxLists : new ArrayList<LearnRecord>()) {
                    if (learnRecord != null) {
                        learnRecord.setUpLoadState(1);
                        readyUpLoadDatas.add(learnRecord);
                    }
                }
                if (!readyUpLoadDatas.isEmpty()) {
                    Gson gson = new Gson();
                    String creatJson = gson.toJson(readyUpLoadDatas);
                    if (!TextUtils.isEmpty(creatJson)) {
                        jsonSb.append("\"fx\":" + creatJson);
                    }
                } else {
                    jsonSb.append("\"fx\":[]");
                }
                // ***************不附答案
                if (zfxLists != null && !zfxLists.isEmpty()) {
                    List<LearnRecord> unreadyUpLoadDatas = new ArrayList<>();
                    for (LearnRecord learnRecord : zfxLists) {
                        if (learnRecord != null) {
                            learnRecord.setUpLoadState(1);
                            unreadyUpLoadDatas.add(learnRecord);
                        }
                    }
                    if (!unreadyUpLoadDatas.isEmpty()) {
                        Gson gson2 = new Gson();
                        String creatJson2 = gson2.toJson(unreadyUpLoadDatas);
                        if (!TextUtils.isEmpty(creatJson2)) {
                            jsonSb.append(",\"zfx\":" + creatJson2);
                        }
                    }
                } else {
                    jsonSb.append(",\"zfx\":[]");
                }
            } else {
                jsonSb.append("\"fx\":[],\"zfx\":[]");
            }
            jsonSb.append("}");
            String jsonString = jsonSb.toString();
            // Example: at time 123 the body is written to <cache>/report/123/report/123/123.json,
            // which is then sent as the multipart part named "file".
            File file = writeExternal(jsonString);// 答案数据写入本地建档
            OkHttpClientManager.postAsyn("https://www.quizapp.example/tiku/didRecord/fileUploadDidRecoredNoLogin.do", upLoadResultCallback, file, "file");// 上传
        } catch (Throwable e) {
            if (downLoadSpdialog != null) {
                downLoadSpdialog.dismiss();
            }
        }
    }

    // 上传答案文件回馈
    private OkHttpClientManager.ResultCallback upLoadResultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            if (downLoadSpdialog != null) {
                downLoadSpdialog.dismiss();
            }
            ToastUtils.showShort("同步异常，稍后重试！");
        }

        @Override
        public void onResponse(String response) {
            if (response != null && !"".equals(response)) {
                // A ReJsonStr result of 1 counts as success; updateState receives mUserId, which
                // only downloadUserRecord sets, and the new upload date is stored only when
                // mUserId is non-null.
                if (EduolGetUtil.ReJsonStr(response) == 1) {
                    new LearnRecordDaoUtils().updateState(mUserId);
                    if (downLoadSpdialog != null) {
                        downLoadSpdialog.dismiss();
                    }
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    String currentTime = String.valueOf(simpleDateFormat1.format(System.currentTimeMillis()));
                    if (mUserId != null) {
                        ACacheUtils.getInstance().setValueForApplication("LAST_UP_LOAD_TIME" + String.valueOf(mUserId) + ACacheUtils.getInstance().getLastSelcetCourseIds(), currentTime);
                    }
                    return;
                }
            }
            // Reached for an empty body or a result other than 1: the dialog closes but no state
            // or date changes, so the next upload queries the same range again.
            if (downLoadSpdialog.isShowing()) {
                downLoadSpdialog.dismiss();
            }
        }
    };

    // 是否全部下载
    public boolean downLoadAll = true;

    // 下载做题记录
    public void downloadUserRecord(Integer userId, Integer courseId) {
        if (mContext != null && userId != null && courseId != null) {
            // A visible dialog means a sync is in progress, so a second call returns at once
            // instead of starting a parallel download.
            if (downLoadSpdialog != null && downLoadSpdialog.isShowing()) {
                return;
            }
            try {
                if (downLoadSpdialog == null || !downLoadSpdialog.isShowing()) {
                    downLoadSpdialog = new SpotsDialog(mContext, "用户数据同步中···");
                }
                downLoadSpdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });

                if (!downLoadSpdialog.isShowing()) {
                    downLoadSpdialog.show();
                }
                if (EduolGetUtil.isNetWorkConnected(mContext)) {
                    String downloadPath = "https://www.quizapp.example/tiku/didRecord/filedownloadDidRecoredNoLogin.do?userId=" + userId + "&courseId=" + courseId;
                    // Set before the request because the callbacks receive only the file, and they
                    // need this id for the database updates and cache keys.
                    mUserId = userId;
                    // 判断一下上次下载时间,不为空则只下载该时间之后的记录
                    String lastDownLoadTime = ACacheUtils.getInstance().getValueForApplication("LAST_DOWN_LOAD_TIME" + userId + ACacheUtils.getInstance().getLastSelcetCourseIds());
                    // Example: a cached date D yields "...&time=D" and an incremental sync, while
                    // an empty or "default" value requests the full history.
                    if (!TextUtils.isEmpty(lastDownLoadTime) && !"default".equals(lastDownLoadTime)) {
                        downloadPath = downloadPath + "&time=" + lastDownLoadTime;
                        // downLoadAll is read later by saveUserDataToDB and initUserData. False
                        // means records after the cached date are merged with insertOrNot and an
                        // upload follows. True means the full history is inserted directly.
                        downLoadAll = false;
                    } else {
                        downLoadAll = true;//时间为空，说明第一次下载答题记录
                    }
                    OkHttpClientManager.downloadAsyn(downloadPath, createSaveDir("record"), downLoadUserRecoedCallback);
                } else {
                    // When offline, the dialog closes with no toast, and mUserId and downLoadAll
                    // keep their previous values.
                    downLoadSpdialog.dismiss();
                }
            } catch (Throwable e) {
                if (downLoadSpdialog != null) {
                    downLoadSpdialog.dismiss();
                }
            }
        }
    }

    // 接受服务器下载的文件
    private OkHttpClientManager.ResultCallback downLoadUserRecoedCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            if (downLoadSpdialog != null) {
                downLoadSpdialog.dismiss();
            }
            ToastUtils.showShort("同步异常，稍后重试！");
        }

        @Override
        public void onResponse(String response) {
            // The response string is used as the local path of the downloaded file.
            if (response != null && !"".equals(response)) {
                try {
                    recordFile = new File(response);
                    initUserData();
                } catch (Throwable e) {
                    if (downLoadSpdialog != null) {
                        downLoadSpdialog.dismiss();
                    }
                }
            } else {
                if (downLoadSpdialog != null) {
                    downLoadSpdialog.dismiss();
                }
            }
        }
    };

    // 同步本地数据
    private void initUserData() {
        JSONObject json = null;
        try {
            // readExternal returns "" when external storage is not mounted, and new JSONObject("")
            // throws, so json stays null and the else branch closes the dialog.
            String fileStr = readExternal(recordFile);
            json = new JSONObject(fileStr);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (json != null && json.length() > 0) {
            saveUserDataToDB(json, new SaveCallBack() {
                @Override
                public void success() {
                    // This callback and everything after it run on the worker thread started by
                    // saveUserDataToDB.
                    EventBus.getDefault().post(new MessageEvent("SYNC_END", null));
                    // 同步成功后删除之前的文件
                    recordFile.delete();
                    // After a full download, updateAllState is applied to the user's local
                    // records; an incremental download skips this step.
                    if (downLoadAll && mUserId != null) {
                        new LearnRecordDaoUtils().updateAllState(mUserId);
                    }
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    String currentTime = String.valueOf(simpleDateFormat1.format(System.currentTimeMillis()));
                    if (mUserId != null) {
                        // The next downloadUserRecord call sends this day-precision date as its
                        // time parameter.
                        ACacheUtils.getInstance().setValueForApplication("LAST_DOWN_LOAD_TIME" + String.valueOf(mUserId) + ACacheUtils.getInstance().getLastSelcetCourseIds(), currentTime);
                    }
                    if (!downLoadAll && mContext != null) {
                        // An incremental sync continues straight into an upload that reuses the
                        // still-open dialog; only the full-history path ends here by closing it.
                        upLoadFile(mContext);
                    } else if (downLoadSpdialog != null && downLoadSpdialog.isShowing()) {
                        downLoadSpdialog.dismiss();
                    }
                }

                @Override
                public void fail() {
                    if (downLoadSpdialog != null && downLoadSpdialog.isShowing()) {
                        downLoadSpdialog.dismiss();
                    }
                }
            });
        } else {
            if (downLoadSpdialog != null && downLoadSpdialog.isShowing()) {
                downLoadSpdialog.dismiss();
            }
        }
    }

    // 保存数据
    public void saveUserDataToDB(final JSONObject res, final SaveCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the "zfx" array is read, so an "fx" array in the file is ignored; a
                    // missing key gives "", from which Gson yields a null list.
                    String zfxData = res.optString("zfx");
                    List<LearnRecord> list = new Gson().fromJson(zfxData, new TypeToken<List<LearnRecord>>() {
                    }.getType());
                    // A full download passes the list to insert with no null or empty check; an
                    // incremental one merges through insertOrNot, scoped to the last selected
                    // course ids, and skips an empty list.
                    if (downLoadAll) {
                        new LearnRecordDaoUtils().insert(list);
                    } else if (list != null && !list.isEmpty()) {
                        new LearnRecordDaoUtils().insertOrNot(list, ACacheUtils.getInstance().getLastSelcetCourseIds());
                    }
                    if (callBack != null) {
                        callBack.success();
                    }
                } catch (Throwable e) {
                    // Any exception from parsing or the database reports fail, which closes the
                    // dialog without storing a download date or deleting the file.
                    if (callBack != null) {
                        callBack.fail();
                    }
                }
            }
        }).start();
    }

    // 读取本地文件内容
    public String readExternal(File string) throws IOException {
        StringBuilder sb = new StringBuilder();
        String state = Environment.getExternalStorageState();
        // Lines are appended without separators, so the result is the file's text with line breaks
        // removed; when storage is not mounted nothing is read and "" is returned.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            BufferedReader br = new BufferedReader(new FileReader(string));
            String s = "";
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }
            br.close();
        }
        return sb.toString();
    }

    // 写入本地做题文件
    public File writeExternal(String string) throws IOException {
        long tempTimeMillis = System.currentTimeMillis();
        // Each call creates a fresh timestamp-named directory through createSaveDir, so earlier
        // upload files remain on disk.
        String creatFilePath = createSaveDir("report" + File.separator + tempTimeMillis);
        File mFile = new File(creatFilePath, File.separator + tempTimeMillis + ".json");
        if (!mFile.exists()) {
            mFile.createNewFile();
        } else {
            // An existing file with the same name is recreated empty before the write.
            mFile.delete();
            mFile.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(mFile);
        try {
            // getBytes uses the platform default charset; the stream is closed in finally even if
            // the write fails, and the exception still propagates to upLoadFile.
            fos.write(string.getBytes());
        } finally {
            fos.close();
        }
        return mFile;
    }
}
