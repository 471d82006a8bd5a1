/*
 * Edits the certificates listed on a resume. The top tag layout shows the chosen ones and the
 * lower one shows every available certificate, with the chosen ones coloured blue. initData reads
 * the resume id and owned qualifications from the intent, wires saving and removal, then calls
 * queryCertificate. queryCertificateSuccess matches owned ids against the full list to fill
 * checkedInfo and builds the lower layout. Saving sends the selection as URL-encoded JSON through
 * updateResumeInfo; on success a refresh event is posted and the screen closes.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevan.base.util.MessageEvent;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalEditResumeView;
import com.dalsarex.eduol.ui.activity.work.ui.bean.CertificateUpdateInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeCertificateInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeQualificationInfo;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalEditResumePresenter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.json.JsonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改证书
 */
public class EditCertificateActivity extends BaseEmploymentActivity<PersonalEditResumePresenter> implements IPersonalEditResumeView {
    @BindView(R.id.edit_certificate_back)
    TextView mBackTv;
    @BindView(R.id.edit_certificate_uncheckedTag)
    TagFlowLayout uncheckTagLayout;
    @BindView(R.id.edit_certificate_checkedTag)
    TagFlowLayout checkedTagLayout;
    @BindView(R.id.edit_certificate_save)
    RTextView mSaveTv;
    /**
     * Resume id from the intent, 0 if the extra is absent.
     */
    private int resumeID;
    /**
     * Holds the full certificate list from the query, selected or not.
     */
    private List<ResumeCertificateInfo> unCheckInfo;
    /**
     * Both tag layouts read this list; the lower one uses it to choose tag colours, so any change
     * must refresh both layouts.
     */
    private List<ResumeCertificateInfo> checkedInfo = new ArrayList<>();
    private List<ResumeQualificationInfo> hasInfo = new ArrayList<>();

    @Override
    protected PersonalEditResumePresenter initPresenter() {
        return new PersonalEditResumePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        resumeID = getIntent().getIntExtra("resumeID",0);
        hasInfo = (List<ResumeQualificationInfo>) getIntent().getSerializableExtra("resumeCertificate");
        mBackTv.setOnClickListener(v->finish());
        mSaveTv.setOnClickListener(v->{
            // Each selected certificate is reduced to an id and a name for the update request.
            List<CertificateUpdateInfo> list = new ArrayList<>();
            for (ResumeCertificateInfo resumeCertificateInfo : checkedInfo) {
                CertificateUpdateInfo certificateUpdateInfo = new CertificateUpdateInfo();
                certificateUpdateInfo.setCredentialsId(resumeCertificateInfo.getId());
                certificateUpdateInfo.setCredentialsName(resumeCertificateInfo.getName());
                list.add(certificateUpdateInfo);
            }
            // If serialising or encoding throws, the request is still sent with an empty string.
            String updateStrObj = "";
            try {
                updateStrObj = URLEncoder.encode(JsonUtils.serialize(list), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            Map<String, Object> updateResumeInfosMap = new HashMap<>();
            updateResumeInfosMap.put("resumeId", resumeID);
            updateResumeInfosMap.put("credentialsData", updateStrObj);
            updateResumeInfosMap.put("source", 9);

            mPresenter.updateResumeInfo(6, ACacheUtils.getInstance().getAcountId(), updateResumeInfosMap);
        });

        checkedTagLayout.setAdapter(new TagAdapter<ResumeCertificateInfo>(checkedInfo) {
            @Override
            public View getView(FlowLayout parent, int position, ResumeCertificateInfo resumeCertificateInfo) {
                RTextView tv = LayoutInflater.from(mContext).inflate(R.layout.resume_checked_tag, null)
                        .findViewById(R.id.resume_checked_tag);
                tv.setText(resumeCertificateInfo.getName());
                return tv;
            }
        });
        // Tapping a selected tag removes it, and both layouts are redrawn, so its tag in the lower
        // layout turns back to grey.
        checkedTagLayout.setOnTagClickListener((view, position, parent) -> {
            checkedInfo.remove(position);
            checkedTagLayout.onChanged();
            uncheckTagLayout.onChanged();
            return false;
        });

        mPresenter.queryCertificate();
    }

    @Override
    protected int getResViewId() {
        return R.layout.edit_certificate_activity;
    }

    @Override
    public void queryCertificateSuccess(List<ResumeCertificateInfo> info) {
        // Owned ids are matched against the full list; e.g. owned ids 3 and 7 against full ids 1,
        // 3 and 5 select only 3, and the break stops at the first match for each owned id.
        unCheckInfo = info;
        //拿已经拥有的证书和全部证书取交集，设置选中的证书
        for (ResumeQualificationInfo resumeCertificateInfo : hasInfo) {
            for (ResumeCertificateInfo certificateInfo : unCheckInfo) {
                if(resumeCertificateInfo.getCredentialsId() == certificateInfo.getId()){
                    certificateInfo.setChecked(true);
                    checkedInfo.add(certificateInfo);
                    break;
                }
            }
        }
        // The top layout already holds checkedInfo, so it only needs a redraw; the lower adapter
        // can only be built now that the full list exists.
        checkedTagLayout.onChanged();
        uncheckTagLayout.setAdapter(new TagAdapter<ResumeCertificateInfo>(unCheckInfo) {
            // Context.getColor(int) exists only from API 23, hence the annotation.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public View getView(FlowLayout parent, int position, ResumeCertificateInfo resumeCertificateInfo) {
                RTextView tv = LayoutInflater.from(mContext).inflate(R.layout.resume_unchecked_tag, null)
                        .findViewById(R.id.resume_unchecked_tag);
                tv.setText(resumeCertificateInfo.getName());
                if (checkedInfo.contains(resumeCertificateInfo)) {
                    tv.setTextColor(mContext.getColor(R.color.app_main_blue));
                    tv.setBackgroundColorNormal(mContext.getColor(R.color.normal_main_bg_blue));
                }else {
                    tv.setTextColor(mContext.getColor(R.color.color_666666));
                    tv.setBackgroundColorNormal(mContext.getColor(R.color.normal_main_bg_gray));
                }
                return tv;
            }
        });

        uncheckTagLayout.setOnTagClickListener((view, position, parent) -> {
            // The limit is 5: with five selected, a tap only shows a toast.
            if (checkedInfo.size() < 5) {
                unCheckInfo.get(position).setChecked(true);
                ResumeCertificateInfo tempInfo = unCheckInfo.get(position);
                // Removing before adding moves an already selected certificate to the end instead
                // of duplicating it; e.g. [A, B] with a tap on A becomes [B, A].
                checkedInfo.remove(tempInfo);
                checkedInfo.add(tempInfo);
                checkedTagLayout.onChanged();
                uncheckTagLayout.onChanged();
            } else {
                showToast("最多可以选择5项");
            }
            return false;
        });
    }

    /**
     * On failure the full certificate list stays empty, so the message is shown and saving is
     * disabled.
     */
    @Override
    public void queryCertificateFailure(String msg, int code) {
        showToast("加载失败:"+msg);
        mSaveTv.setEnabled(false);
    }

    @Override
    public void onUpdateResumeSuccess(String msg) {
        showToast("保存成功");
        // Other screens listening for "REFRESH_RESUME" reload the resume after a successful save.
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        finish();
    }

    @Override
    public void onUpdateResumeFailure(String msg,int code) {
        showToast("保存失败:"+msg);
    }
}
