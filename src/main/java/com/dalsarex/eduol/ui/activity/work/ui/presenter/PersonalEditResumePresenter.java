/*
 * Sends the resume-editing requests and routes each result to one success method and one failure
 * method of the view. Every method follows the same path: a PersonalApi observable is composed
 * with YzbRxSchedulerHepler.handleResult, subscribed with a CommonSubscriber, and passed to
 * addSubscribe. The requests are independent of one another. Nothing here orders or cancels
 * overlapping calls, so a view that fires two requests must handle their callbacks in whatever
 * order they come.
 */
package com.dalsarex.eduol.ui.activity.work.ui.presenter;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalEditResumeView;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ImageUploadBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeCertificateInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeInfoBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeIntentionInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 编辑简历页面的请求：没有 Model，直接调用 PersonalApi，结果交给 mView 的对应回调
 */
public class PersonalEditResumePresenter extends BasePresenter<BaseModel, IPersonalEditResumeView> {

    /**
     * Passes null as the model because every request goes straight to
     * HttpManager.getPersonalApi(); the view given here is the one each callback reports to.
     */
    public PersonalEditResumePresenter(IPersonalEditResumeView view) {
        initPresenter(view, null);
    }

    /**
     * userId is boxed, so a null id goes to the API unchanged; on success the loaded
     * ResumeInfoBean goes to onResumeInfoSuccess.
     */
    public void queryResumeInfo(Integer userId) {
        addSubscribe(HttpManager.getPersonalApi().queryResumeInfo(userId)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<ResumeInfoBean>() {
                    @Override
                    protected void onSuccess(ResumeInfoBean bean) {
                        mView.onResumeInfoSuccess(bean);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.onResumeInfoFailure(msg, code);
                    }
                }));
    }

    /**
     * type：1 基本信息，6 证书，7 项目经历
     */
    public void updateResumeInfo(int type, Integer userId, Map<String, Object> map) {
        // The map goes to the API as given, with no check or copy here, next to the type and
        // userId; on success the view receives the response string.
        addSubscribe(HttpManager.getPersonalApi().updateResumeInfo(type, userId, map)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        mView.onUpdateResumeSuccess(msg);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.onUpdateResumeFailure(msg, code);
                    }
                }));
    }

    /**
     * type and id are forwarded with userId to pick the entry to remove; either outcome comes back
     * as a message and, on failure, a code.
     */
    public void deleteExperience(int type, int id, Integer userId) {
        addSubscribe(HttpManager.getPersonalApi().deleteExperience(type, id, userId)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        mView.onDeleteExperienceSuccess(msg);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.onDeleteExperienceFailure(msg, code);
                    }
                }));
    }

    /**
     * 上传本地图片文件
     */
    public void uploadImage(String path) {
        // The path is wrapped without checking that the file exists or is an image.
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        addSubscribe(HttpManager.getPersonalApi().uploadImage(part)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<ImageUploadBean>() {
                    @Override
                    protected void onSuccess(ImageUploadBean bean) {
                        mView.onUploadSuccess(bean);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.onUploadFailure(msg, code);
                    }
                }));
    }

    /**
     * Takes no arguments and passes the full certificate list to queryCertificateSuccess; each
     * item carries a writable checked flag for marking a selection.
     */
    public void queryCertificate() {
        addSubscribe(HttpManager.getPersonalApi().queryCertificate()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<ResumeCertificateInfo>>() {
                    @Override
                    protected void onSuccess(List<ResumeCertificateInfo> info) {
                        mView.queryCertificateSuccess(info);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.queryCertificateFailure(msg, code);
                    }
                }));
    }

    /**
     * Loads the user's job intentions and passes them to onSelectWantListSuccess as a list of
     * ResumeIntentionInfo.
     */
    public void selectWantList(Integer userId) {
        addSubscribe(HttpManager.getPersonalApi().selectWantList(userId)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<ResumeIntentionInfo>>() {
                    @Override
                    protected void onSuccess(List<ResumeIntentionInfo> data) {
                        mView.onSelectWantListSuccess(data);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.onSelectWantListFailure(msg, code);
                    }
                }));
    }
}
