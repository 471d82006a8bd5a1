/*
 * Checks a remote JSON file for a newer app version, downloads the APK and starts its
 * installation. isUpdate starts BcdThread, which fetches the text and hands it to handler on the
 * thread that created this object. handler compares the remote versionCode with getVersionCode and
 * shows an optional or forced update popup. The download runs on downloadApkThread, which reports
 * through mHandler with DOWNLOAD, DOWNLOAD_FINISH or DOWNLOAD_ERROR; mHandler updates UpdateApkPop
 * and on finish calls InstallApk. urlapk and mSavePath must both be set before InstallApk builds
 * the file path, and the application cache key "apkKey" records whether the last download
 * completed.
 */
package com.dalsarex.eduol.util.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.thread.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class UpdateManager {

    /**
     * Remote values parsed by handler. A force of 0 selects the optional popup, and any other
     * value takes the forced path.
     */
    private int serviceCode;
    private int force;
    static final String updateUrl = "https://tk.360xkw.com/zikaodata.txt";

    /**
     * A no-argument Handler binds to the looper of the thread that constructs UpdateManager, so
     * BcdThread's result is processed there. It is dropped if the Activity is finishing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!mContext.isFinishing()) {
                Bundle mbundle = msg.getData();
                String b = mbundle.getString("upjson");
                Log.e(TAG, "Handler" + b);
                // An empty or missing response does nothing, not even the up-to-date toast.
                if (b == null || b.equals("")) {

                } else {

                    try {
                        JSONObject json1 = new JSONObject(b);
                        // Numbers arrive as JSON strings. A non-numeric value throws into the
                        // catch below, so no popup appears.
                        serviceCode = Integer.valueOf(json1.getString("versionCode"));
                        force = Integer.valueOf(json1.getString("force"));
                        // urlapk must be set before any download or install, since both derive the
                        // file name from it.
                        urlapk = json1.getString("updateUrl");
                        if (serviceCode > versionCode) {
                            showNoticeDialog(json1.getString("versionName"), json1.getString("updateInfo"), force);
                        } else {
                            // isup comes from the constructor; when it is false, an up-to-date
                            // result shows nothing.
                            if (isup) {
                                ToastUtils.showShort("已经是最新版本了");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Downloads urlapk into mSavePath after clearing old files there, and reports progress through
     * mHandler. It stops at end of stream or once cancelUpdate is true.
     */
    private class downloadApkThread extends Thread {
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // mSavePath is set here too, and InstallApk later builds its path from it.
                    mSavePath = sdpath + "download";
                    URL url = new URL(urlapk);
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    try {
                        if (file.exists()) {
                            fileDelet(file);

                        } else {
                            // mkdir creates only the last level, so the external cache directory
                            // must already exist.
                            file.mkdir();
                        }
                    } catch (Exception e) {
                        file.mkdir();
                        e.printStackTrace();
                    }


                    // Names the file after the last URL path segment; for example,
                    // ".../update.apk" gives "update.apk".
                    File apkFile = new File(mSavePath, urlapk.substring(urlapk.lastIndexOf("/") + 1));
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buf = new byte[1024];
                    do {
                        // Progress is posted before the end-of-stream check, so every read,
                        // including the last, sends DOWNLOAD. For example, 512000 of 1024000 bytes
                        // gives 50.
                        int numread = is.read(buf);
                        count += numread;
                        progress = (int) (((float) count / length) * 100);
                        mHandler.sendEmptyMessage(DOWNLOAD);

                        // A read of zero or fewer bytes ends the loop with DOWNLOAD_FINISH, which
                        // starts the install on the handler's thread.
                        if (numread <= 0) {
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);
                    fos.close();
                    is.close();
                } else {
                    // Unmounted external storage is reported the same way as a failed download.
                    mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
                }
            } catch (Exception e) {
                mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
                e.printStackTrace();
                Log.e("下载错误", e.getMessage());

            } finally {
                try {
                    if (fos != null) fos.close();
                    if (is != null) is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (conn != null) conn.disconnect();
            }
        }
    }

    /**
     * Deletes only regular files directly inside the folder. Subfolders and their contents stay,
     * and a null or empty listing does nothing.
     */
    private void fileDelet(File filePath) {

        File[] currentFiles;

        currentFiles = filePath.listFiles();

        if (currentFiles != null && currentFiles.length > 0) {
            for (int i = 0; i < currentFiles.length; i++) {

                if (currentFiles[i].isFile()) {

                    File mFile = new File(currentFiles[i].getPath());
                    Log.d("photoPath -->> ", mFile.getPath());

                    mFile.delete();
                }

            }

        }

    }

    /**
     * Returns true when a file with urlapk's name already exists in the download folder, and
     * always false below API 19. It also sets mSavePath, so InstallApk can find that file without
     * a new download.
     */
    private boolean getDowloadApkName() {
        boolean isup = false;
        String apkName = urlapk.substring(urlapk.lastIndexOf("/") + 1);
        mSavePath = sdpath + "download";
        File file = new File(mSavePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (file.exists()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        if (apkName.equals(f.getName())) {
                            isup = true;
                            break;
                        }
                        Log.e("main", f.getName());
                    }

                }

            }

        }
        return isup;
    }

    /**
     * Marks the cached download as incomplete before starting, so an interrupted download is not
     * later treated as finished.
     */
    private void downloadApk() {

        ACacheUtils.getInstance().setValueForApplication("apkKey", "0");
        new downloadApkThread().start();
    }

    public void InstallApk() {
        Log.e(TAG, "InstallApk" + versionCode);

        // Rebuilds the path the download used; if the file is missing or there is no Activity, a
        // failure toast is shown instead.
        File file = new File(mSavePath, urlapk.substring(urlapk.lastIndexOf("/") + 1));

        if (mContext == null || !file.exists()) {
            ToastUtils.showShort("下载失败");
        } else {
            openFile(file, mContext);
        }

    }

    /**
     * Builds an ACTION_VIEW intent for the APK, with the Uri form chosen by API level. From
     * Android 8 it first needs the install-unknown-apps permission, from Android 7 it uses a
     * FileProvider content Uri, and earlier a plain file Uri.
     */
    public void openFile(File file, Context context) {


        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            if (b) {
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared for the app.
                Uri fileProvider = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                // Lets the installer read the content Uri; without this grant it cannot open the
                // file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileProvider, context.getContentResolver().getType(fileProvider));//设置Uri和类型

            } else {
                //请求安装未知应用来源的权限
                new AlertDialog.Builder(context).setCancelable(false).setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")

                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Opens this app's unknown-sources settings page; if that
                                    // throws, the general unknown-sources page opens with the same
                                    // request code 999.
                                    startInstallPermissionSettingActivity(mContext);
                                } catch (Exception e) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                    mContext.startActivityForResult(intent, 999);
                                    e.printStackTrace();
                                }

                            }
                        }).show();


            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileProvider = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileProvider, context.getContentResolver().getType(fileProvider));//设置Uri和类型

        } else {
            // The MIME type comes from the file extension via getMIMEType.
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        }

        try {

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 选择更新时弹出的dialog
     */
    private void showNoticeDialog(String versonName, String versionInfo, int force) {
        // force 0 lets the user decide. Otherwise an existing complete download is installed
        // directly, and every other case starts a fresh download.
        if (force == 0) {//可选升级
            XPopup.Builder builder = new XPopup.Builder(mContext);
            CheckUpdatePop checkUpdatePop = new CheckUpdatePop(mContext, versonName, versionInfo, new CheckUpdatePop.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    showDownloadDialog(versonName, versionInfo);
                }

            });
            builder.asCustom(checkUpdatePop).show();
        } else {//强制升级
            boolean updAPk = getDowloadApkName();
            if (updAPk) {
                Object apkKey = ACacheUtils.getInstance().getValueForApplication("apkKey");
                // apkKey "1" is written only when a download finishes, so a file left by an
                // interrupted download is fetched again.
                if ("1".equals(apkKey)) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                } else {
                    showDownloadDialog(versonName, versionInfo);
                }
            } else {
                showDownloadDialog(versonName, versionInfo);
            }
        }


    }


    /**
     * 下载升级包
     */
    private void showDownloadDialog(String versonName, String versionInfo) {
        // The popup must exist before downloadApk starts, since mHandler updates it on every
        // progress message.
        updateApkPop = new UpdateApkPop(mContext, versonName, versionInfo);
        XPopup.Builder builder = new XPopup.Builder(mContext);
        // Outside taps do not close the progress popup.
        builder.dismissOnTouchOutside(false).asCustom(updateApkPop).show();
        downloadApk();


    }

    /**
     * Local version compared with the remote versionCode; the update popup appears only when the
     * remote value is larger.
     */
    private int getVersionCode() {
        return 114;
    }

    private int versionCode;
    private UpdateApkPop updateApkPop;
    private boolean cancelUpdate = false;
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_ERROR = 3;
    private String urlapk;
    /**
     * Must be an Activity, since isFinishing and startActivityForResult are called on it.
     */
    private Activity mContext;
    private int progress;
    private boolean isup = false;

    private String mSavePath;
    static String TAG = "UpdateManager";
    /**
     * Root for downloads: the app's external cache directory plus a separator. Files go into its
     * "download" subfolder.
     */
    private String sdpath = BaseApplication.getApplication().getExternalCacheDir() + File.separator + "/";
    /**
     * Also bound to the constructing thread's looper, so popup updates and installation run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    if (updateApkPop != null) {
                        updateApkPop.setProgress(progress);
                    }
                    break;
                case DOWNLOAD_FINISH:
                    // Recording completion lets a later forced update install the existing file
                    // without downloading it again.
                    ACacheUtils.getInstance().setValueForApplication("apkKey", "1");
                    if (updateApkPop != null) updateApkPop.dismiss();
                    InstallApk();
                    break;
                case DOWNLOAD_ERROR:
                    if (updateApkPop != null) updateApkPop.dismiss();
                    // Shown both for unmounted storage and for any exception during the download.
                    ToastUtils.showShort("未检测到SD卡,检查更新失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * yesno becomes isup. Construct on a thread with a looper, as both handlers bind to it.
     */
    public UpdateManager(Activity context, boolean yesno) {
        this.isup = yesno;
        this.mContext = context;
    }

    public void isUpdate() {
        versionCode = getVersionCode();
        Log.e(TAG, "checkVersion" + versionCode);
        new BcdThread("upjson").start();
    }

    /**
     * Fetches the update file off the UI thread and posts the raw text to handler under the
     * constructor's key, which must be "upjson" for handler to read it. Exceptions are printed and
     * no message is sent.
     */
    public class BcdThread extends Thread implements Runnable {

        String DateKey;

        public BcdThread(String KeyValue) {
            DateKey = KeyValue;
        }

        public void run() {
            try {

                Message msg = Message.obtain();
                Bundle mbundle = msg.getData();


                String jsonString = HttpUtil.GetSendUpdate(updateUrl);
                Log.e(TAG, "BcdThread" + jsonString);
                mbundle.putString(DateKey, jsonString);


                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @param activity activity
     */
    public static void startInstallPermissionSettingActivity(Context activity) {

        // The Context is cast to Activity for startActivityForResult, so it must be one; null
        // returns without action.
        if (activity == null) return;
        //注意这个是8.0新API
        Intent intent = new Intent();
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Below Android 8 there is no per-app unknown-sources page, so the general security
        // settings open instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }

        ((Activity) activity).startActivityForResult(intent, 999);
    }

    /**
     * 获取文件的MIME类型
     *
     * @param file
     * @return
     */
    public String getMIMEType(File file) {
        String fileName = file.getName();

        // Takes the text after the last dot in lower case; for example, "Update.APK" gives "apk".
        // A name with no dot uses the whole name, and an unknown extension yields null.
        String end = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
    }
}
