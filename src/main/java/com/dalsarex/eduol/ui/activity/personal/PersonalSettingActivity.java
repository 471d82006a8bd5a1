/*
 * Runs the settings screen. On start it totals the PPT folder and the .mp4 files in the video
 * cache folder into one size label, sets the Wi-Fi-only and recommendation checkboxes from shared
 * preferences, and shows an upgrade marker when an update is offered. Every bound click goes
 * through one switch in Clicks. Clearing the cache goes from a confirm popup to
 * deletePPTAndVideoFiles, which uses the database opened in initData and closed in onDestroy.
 * Logging out runs Exit, from the confirm dialog or from a "TOLOGOUT" event sent to Event; Exit
 * wipes the account state and finishes the screen.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.greendao.util.LearnRecordDaoUtils;
import com.dalsarex.eduol.ui.activity.login.UserDeleteAct;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.ui.dialog.ClearCachePop;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;
import com.dalsarex.eduol.util.update.UpdateManager;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class PersonalSettingActivity extends BaseActivity {

    @BindView(R.id.ck_wifi)
    CheckBox ck_wifi;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.personl_setting_exit)
    TextView personl_setting_exit;
    @BindView(R.id.version_num)
    TextView version_num;
    @BindView(R.id.ll_set_up_clear_cache)
    LinearLayout llSetUpClearCache;
    @BindView(R.id.tv_set_up_clear_cache)
    TextView tvCache;
    @BindView(R.id.personal_setting_user_delete)
    RelativeLayout personal_setting_user_delete;
    @BindView(R.id.img_update_notice)
    ImageView imgUpdateNotice;
    @BindView(R.id.ck_recommend)
    CheckBox ckRecommend;

    /**
     * Made in initData; the cooperation click makes it again if it is null.
     */
    private PopGg popGg;
    /**
     * Open from initData until onDestroy; deletePPTAndVideoFiles needs it open.
     */
    private DBManager dbManager;

    private File cacheFile = null;//默认PPT文件
    private File videoCacheFile = null;//视频缓存文件

    @Override
    protected int getLayoutId() {
        return R.layout.personal_setting_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; this screen does its work directly.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dbManager = new DBManager(this);
        // Opened before any clear-cache click can reach deletePPTAndVideoFiles.
        dbManager.Open();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        cacheFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/CourseVideoPPT/");
        // The first path wins whenever it exists; otherwise the second is used without checking
        // it, so the size code and the delete helpers must cope with a missing folder.
        videoCacheFile = new File(BaseConstant.PATH_VIDEO_CACHE_ONE);//存储卡一
        if (!videoCacheFile.exists())
            videoCacheFile = new File(BaseConstant.PATH_VIDEO_CACHE_TWO);//存储卡二

        // Stays 0 if sizing throws or both folders are missing, which gives the "0.00M" label and
        // blocks the clear-cache popup.
        float totalSize = 0;
        try {
            float pptCacheSize = 0;
            float videoCacheSize = 0;
            if (cacheFile.exists()) {
                // Byte totals are divided by 1024 * 1024 to get megabytes. The PPT folder counts
                // every file, while the video folder counts only .mp4 files because of the true
                // flag.
                pptCacheSize = EduolGetUtil.divide(getFileSizes(cacheFile, false), 1024 * 1024, 1);//PPT缓存大小
            }
            if (videoCacheFile.exists()) {
                videoCacheSize = EduolGetUtil.divide(getFileSizes(videoCacheFile, true), 1024 * 1024, 1);//视频缓存大小
            }
            totalSize = EduolGetUtil.add(pptCacheSize, videoCacheSize, 1);//缓存总大小
        } catch (Throwable e) {
        }

        // "0.00M" must stay exactly the same text as in showClearCachePop and deletePPTAndVideoFiles,
        // because that check compares the label text.
        if (totalSize != 0) {
            // Totals above 1024 M are divided by 1024 again and shown in G; for example, 1536 M is
            // divided by 1024 and labelled G instead of M.
            if (totalSize > 1024) {
                float GBCache = EduolGetUtil.divide(totalSize, 1024, 1);
                tvCache.setText(GBCache + "G");
            } else {
                tvCache.setText(totalSize + "M");
            }
        } else {
            tvCache.setText("0.00M");
        }

        popGg = new PopGg(this, 1);
        // No cached account means nobody is logged in, so the logout and account-deletion rows are
        // hidden.
        if (ACacheUtils.getInstance().getAccount() == null) {
            personl_setting_exit.setVisibility(View.GONE);
            personal_setting_user_delete.setVisibility(View.GONE);
        }
        main_top_title.setText(R.string.personal_setting);
        if (SharedPreferencesUtil.getBoolean(PersonalSettingActivity.this, "WIFI")) {
            ck_wifi.setChecked(true);
        } else {
            ck_wifi.setChecked(false);
        }
        if (SharedPreferencesUtil.getBoolean(PersonalSettingActivity.this, "RECOMMEND")) {
            ckRecommend.setChecked(true);
        } else {
            ckRecommend.setChecked(false);
        }

        // Fixed text, not read from the installed package.
        version_num.setText("1.4.64");
        if (hasNewVersion()) {
            imgUpdateNotice.setVisibility(View.VISIBLE);
        }
    }


    // 判断是否有可更新的新版本
    private boolean hasNewVersion() {
        // A null upgrade info means no offer, so the result is false. Otherwise the result is true
        // only when the offered versionCode is above 114; for example, 115 gives true and 114
        // gives false.
        UpgradeInfo upgradeInfo = Beta.getAppUpgradeInfo();
        return upgradeInfo != null && !(upgradeInfo.versionCode <= 114);
    }

    /**
     * 取得文件夹大小
     */
    private long getFileSizes(File f, boolean onlyMp4) throws Exception {
        // Walks the folder recursively, passing the same onlyMp4 flag down. Subfolders add their
        // own totals and files add getFileSize. An empty or unreadable folder, where listFiles
        // returns null, counts as 0.
        long size = 0;
        File flist[] = f.listFiles();
        if (flist != null && flist.length > 0) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSizes(flist[i], onlyMp4);
                } else {
                    size = size + getFileSize(flist[i], onlyMp4);
                }
            }
        }
        return size;
    }


    /**
     * 取得文件大小
     */
    private long getFileSize(File f, boolean onlyMp4) throws Exception {
        long size = 0;
        // The suffix test is case-sensitive, so a file named "a.MP4" counts as 0 when onlyMp4 is
        // set.
        if (onlyMp4 && (f.getName() == null || !f.getName().endsWith(".mp4")))//只计算mp4视频大小
            return 0;
        // If the stream cannot be opened, the size is taken from the file length instead.
        if (f.exists()) {
            try {
                FileInputStream fis = null;
                fis = new FileInputStream(f);
                size = fis.available();
                fis.close();
            } catch (Exception e) {
                size = f.length();
            }
        }
        return size;
    }

    @OnClick({R.id.main_top_back, R.id.personal_setting_about, R.id.personal_cooperation,
            R.id.personal_setting_download_wifi_all, R.id.personal_setting_user_delete,
            R.id.personl_setting_exit, R.id.rl_check_update, R.id.ll_set_up_clear_cache,
            R.id.rl_recommend, R.id.tv_user, R.id.tv_private})
    void Clicks(View v) {
        // The clicked view's id picks the action.
        switch (v.getId()) {
            case R.id.ll_set_up_clear_cache://清理缓存
                showClearCachePop();
                break;
            case R.id.main_top_back://返回
                finish();
                break;
            case R.id.personal_setting_about://关于我们
                startActivity(new Intent(this, PersonalAboutAct.class).putExtra("Url", "https://mp.weixin.qq.com/s?__biz=MjM5MTQ3NTc5Mw==&mid=402503799&idx=1&sn=bba9268514f26257259fc7b4a387294c&scene=1&srcid=0816cuHs1hYhmkrHowf8kXFx#rd"));
                break;
            case R.id.personal_cooperation://商务合作
                UmengStatisticsUtils.pushClickEvent("MY_SETTING_COOPERATE");
                if (popGg == null)
                    popGg = new PopGg(this, 1);
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.personal_setting_download_wifi_all://仅wifi下载缓存视频
                // Reads the stored flag, saves its opposite and then syncs the checkbox, so the
                // preference, not the checkbox, decides the next toggle.
                if (SharedPreferencesUtil.getBoolean(PersonalSettingActivity.this, "WIFI")) {
                    SharedPreferencesUtil.saveBoolean(PersonalSettingActivity.this, "WIFI", false);
                    ck_wifi.setChecked(false);
                } else {
                    SharedPreferencesUtil.saveBoolean(PersonalSettingActivity.this, "WIFI", true);
                    ck_wifi.setChecked(true);
                }
                break;
            case R.id.personal_setting_user_delete:  //注销用户
                UmengStatisticsUtils.pushClickEvent("MY_SETTING_CANCELLATION");
                startActivity(new Intent(mContext, UserDeleteAct.class));
                break;
            case R.id.personl_setting_exit://退出登录
                UmengStatisticsUtils.pushClickEvent("MY_SETTING_LOGOUT");
                // The cancel listener only dismisses. The confirm listener runs Exit, which
                // finishes the activity, then dismisses.
                EduolGetUtil.EduAlertDialog(this, getString(R.string.login_out),
                        getString(R.string.cancel), getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Exit();//退出登陆
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rl_check_update:
                new UpdateManager(this, true).isUpdate();
                break;
            case R.id.rl_recommend: // 推荐开关
                // Same read-invert-save toggle as the Wi-Fi row, for the "RECOMMEND" key.
                if (SharedPreferencesUtil.getBoolean(PersonalSettingActivity.this, "RECOMMEND")) {
                    SharedPreferencesUtil.saveBoolean(PersonalSettingActivity.this, "RECOMMEND", false);
                    ckRecommend.setChecked(false);
                } else {
                    SharedPreferencesUtil.saveBoolean(PersonalSettingActivity.this, "RECOMMEND", true);
                    ckRecommend.setChecked(true);
                }
                break;
            case R.id.tv_user: // 用户协议
                startActivity(new Intent(this, AgreementWebView.class)
                        .putExtra("Url", "https://www.app-site.example/apphtml/userxy.html"));
                break;
            case R.id.tv_private: // 隐私政策
                startActivity(new Intent(this, AgreementWebView.class)
                        .putExtra("Url", "https://www.app-site.example/apphtml/zkwyszc.html"));
                break;
        }
    }

    private void showClearCachePop() {
        if (tvCache.getText().toString().equals("0.00M")) return;
        // The popup's clear callback is the only path into deletePPTAndVideoFiles.
        new XPopup.Builder(this)
                .asCustom(new ClearCachePop(this, new ClearCachePop.OnClearCacheListener() {
                    @Override
                    public void onClearCache() {
                        deletePPTAndVideoFiles();
                    }
                }))
                .show();
    }

    /**
     * 清理缓存（默认删除默认文件夹所有文件，数据库标记为已缓存标记需清理）
     */
    private void deletePPTAndVideoFiles() {
        // Video files are deleted only if the database cache marks were cleared. The PPT folder is
        // cleared either way. The label is reset only when the videos were deleted too.
        boolean cacheMarksCleared = dbManager.deleteAllCacheOver();
        if (cacheMarksCleared) {
            if (videoCacheFile != null) {
                deleteVideoDirWithFile(videoCacheFile);
            }
        }
        if (cacheFile != null) {
            deleteDirWithFile(cacheFile);
        }
        if (cacheMarksCleared) {
            tvCache.setText("0.00M");
        }
    }

    /**
     * 删除视频缓存文件下所有mp4文件
     */
    private void deleteVideoDirWithFile(File dir) {
        // Null, missing or non-directory input returns at once. Only files ending in ".mp4" are
        // deleted, other files stay, subfolders are walked and the folders themselves remain.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.isFile() && file.getName() != null && file.getName().endsWith(".mp4"))
                file.delete(); // 删除mp4文件
            else if (file.isDirectory())
                deleteVideoDirWithFile(file); // 递规的方式删除文件夹
        }
    }

    /**
     * 删除默认文件夹所有文件
     */
    private void deleteDirWithFile(File dir) {
        // Deletes every file but keeps the folder tree.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // A null listing is skipped quietly. The results of delete() are ignored, so a file that
        // cannot be removed stays and the walk carries on.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile())
                    file.delete(); // 删除所有文件
                else if (file.isDirectory())
                    deleteDirWithFile(file); // 递规的方式删除文件夹
            }
        }
    }

    /**
     * 退出登陆
     */
    private void Exit() {
        // Cleared before setAccount(null) because the key is built from the current account id and
        // course ids, which would change once the account is gone.
        ACacheUtils.getInstance().setValueForApplication("LAST_DOWN_LOAD_TIME" + ACacheUtils.getInstance().getAcountId() + ACacheUtils.getInstance().getLastSelcetCourseIds(), "");
        ACacheUtils.getInstance().clear("Emaccount");
        ACacheUtils.getInstance().setAccount(null);
        // Posted after the account is set to null, so subscribers that read the account see it
        // gone.
        EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
        SPUtils.getInstance().put("getall", false);
        SPUtils.getInstance().put("isvip", false);
        // Drops all local learning records so the next user does not inherit them.
        new LearnRecordDaoUtils().deleteAll();
        SPUtils.getInstance().put("islogin", false);
        SPUtils.getInstance().put("ishavecourse", false);//是否有课程
        SPUtils.getInstance().put("NEW_MAJOR_POSITION", 0);//最新学习记录专业位置
        SPUtils.getInstance().put("NEW_SUBJECT_POSITION", 0);//最新学习记录科目位置
        SPUtils.getInstance().put("isFirstLoad", true);
        MMKVUtils.getInstance().remove("IsSign");
        HashMap<String, String> map = new HashMap<>();
        map.put("count", "0");
        // Sends a count of "0" so listeners reset their cart count.
        EventBus.getDefault().post(new MessageEvent("TO_SET_SHOP_CAR_COUNR", map));
        // Runs last, after all state is cleared, whether Exit came from the dialog or from an
        // event.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Events with a null type are ignored; "TOLOGOUT" runs the same Exit as the logout dialog.
        if (event.getEventType() != null) {
            switch (event.getEventType()) {
                case "TOLOGOUT":
                    Exit();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in initData, after which deletePPTAndVideoFiles must not run.
        dbManager.Close();
    }


}
