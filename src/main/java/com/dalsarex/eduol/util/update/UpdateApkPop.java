/*
 * Progress popup shown while the update downloads: onCreate fills in the release notes and version
 * name, and setProgress moves the bar and the percentage label together.
 */
package com.dalsarex.eduol.util.update;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dalsarex.eduol.R;

public class UpdateApkPop extends CenterPopupView {
   private TextView tvContent;
   private TextView tvVersion;
   private TextView tvProgress;
   private ProgressBar mProgress;
   private String mVersonName;
   private String mVersionInfo;
   private Context mContext;


    public UpdateApkPop(Context context, String versonName, String versionInfo) {
        super(context);
        mContext = context;
        mVersonName = versonName;
        mVersionInfo = versionInfo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_update_apk;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tv_update_apk_content);
        tvVersion = findViewById(R.id.tv_update_apk_version);
        tvProgress = findViewById(R.id.tv_update_apk_progress);
        mProgress = findViewById(R.id.pb_update_apk_progress);

       tvContent.setText(mVersionInfo);
       tvVersion.setText("最新版本号:V "+mVersonName);

    }
   /**
    * Must be called after onCreate, since the views are only found there. For example, 42 sets the
    * bar to 42 and the label to "42%".
    */
   public void setProgress(int progress){
       mProgress.setProgress(progress);
       tvProgress.setText(progress+"%");
   }
    /**
     * Size caps equal the full window width and screen height.
     */
    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(mContext);

    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getScreenHeight(mContext);
    }
}
