/*
 * Lets the user view and edit the personal section of a résumé and saves it through
 * PersonalEditResumePresenter, which answers through the IPersonalEditResumeView callbacks at the
 * end of the class. The form is filled either from a ResumeDetailInfo passed in the intent or,
 * when isSingleTag is set, from a presenter query shown behind a LoadSir loading view. Name,
 * phone, email and wx account live in edit fields. Sex, birthday, region and avatar path are
 * written into the shared detailInfo object by popups, the city picker activity and the upload
 * callback. updateData validates both sources and sends one parameter map; on success it posts an
 * event, patches the cached résumé and closes the page.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.MessageEvent;
import com.ruffian.library.RTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.CircleImageView;
import com.dalsarex.eduol.ui.activity.work.CityWorkSelectActivity;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalEditResumeView;
import com.dalsarex.eduol.ui.activity.work.pop.BottomListPopupWindow;
import com.dalsarex.eduol.ui.activity.work.pop.PermissionTipsPop;
import com.dalsarex.eduol.ui.activity.work.pop.SelectTwoPopupWindow;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ImageUploadBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ProvinceAndCityBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeDetailInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeInfoBean;
import com.dalsarex.eduol.ui.activity.work.ui.http.ConstantData;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalEditResumePresenter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.AndroidBugsSolution;
import com.dalsarex.eduol.util.DateUtils;
import com.dalsarex.eduol.util.EventBusUtils;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 编辑个人信息页
 */
public class IEditPersonalInfoActivity extends BaseEmploymentActivity<PersonalEditResumePresenter> implements IPersonalEditResumeView {

    @BindView(R.id.edit_personal_title)
    TextView mTopTitleTv;
    @BindView(R.id.edit_personal_back)
    TextView mTopBackTv;
    @BindView(R.id.edit_personal_scrollView)
    ScrollView mScrollView;
    @BindView(R.id.edit_personal_head_img)
    CircleImageView mHeadImage;

    @BindView(R.id.edit_personal_name_edit)
    EditText mNameEdit;
    @BindView(R.id.edit_personal_sex_edit)
    TextView mSexTv;
    @BindView(R.id.edit_personal_birthday_edit)
    TextView mBirthdayTv;

    @BindView(R.id.edit_personal_address_edit)
    TextView mAddressEdit;
    @BindView(R.id.edit_personal_phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.edit_personal_wx_edit)
    EditText mWxEdit;
    @BindView(R.id.edit_personal_mail_edit)
    EditText mMailEdit;

    @BindView(R.id.edit_personal_save)
    RTextView mSaveBtn;


    /**
     * Wraps the scroll view so it can switch between loading, error and content states; its reload
     * listener repeats the résumé query.
     */
    private LoadService mLoadService;
    /**
     * Working copy of the résumé detail: the popups, the city result and the upload callback write
     * into it, and updateData reads sex, birthday, region, avatar path and id from it. It is
     * replaced by onResumeInfoSuccess and created empty when no usable record (null or id 0)
     * exists.
     */
    ResumeDetailInfo detailInfo;

    /**
     * These request codes let onActivityResult tell the image picker result (0x10) from the city
     * picker result (0x11).
     */
    private final int REQUEST_CODE = 0x10;
    private final int REQUEST_CODE_CITY = 0x11;


    /**
     * Read from the intent extra "isSingleTag"; true means the page queries the résumé itself
     * instead of using the "resumeDetail" extra.
     */
    private boolean isSingleTag;


    /**
     * Camera plus both storage permissions; selectPhoto opens the picker directly only when all
     * three are granted.
     */
    private static final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getResViewId() {
        return R.layout.edit_personal_activity;
    }

    @Override
    protected PersonalEditResumePresenter initPresenter() {
        return new PersonalEditResumePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        initListener();

        //获取传递过来的参数
        isSingleTag = getIntent().getBooleanExtra("isSingleTag", false);
        detailInfo = (ResumeDetailInfo) getIntent().getSerializableExtra("resumeDetail");


        // Registering the scroll view lets LoadSir overlay loading and error views; tapping the
        // error view reruns the same query, answered by onResumeInfoSuccess or
        // onResumeInfoFailure.
        mLoadService = LoadSir.getDefault().register(mScrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.queryResumeInfo(ACacheUtils.getInstance().getAcountId());
            }
        });

        if (isSingleTag) {
            //显示加载视图并请求简历信息
            mLoadService.showCallback(LoadingCallback.class);
            // The form and save button stay hidden until onResumeInfoSuccess shows them, so
            // nothing can be saved before detailInfo arrives.
            mScrollView.setVisibility(View.GONE);
            mSaveBtn.setVisibility(View.GONE);
            mPresenter.queryResumeInfo(ACacheUtils.getInstance().getAcountId());
        } else {
            mLoadService.showSuccess();
            mScrollView.setVisibility(View.VISIBLE);
            mSaveBtn.setVisibility(View.VISIBLE);
            // An id of 0 counts as no existing record; a blank ResumeDetailInfo is then created so
            // later setters have a target.
            if (detailInfo != null && detailInfo.getId() != 0) {
                mNameEdit.setText(detailInfo.getUserName());
                if (StringUtils.isEmpty(detailInfo.getBirthday())) {
                    // Only the displayed text defaults to 1993-01; detailInfo's birthday stays
                    // empty, so updateData still asks for a birthday until one is picked.
                    mBirthdayTv.setText("1993-01");
                } else {
                    // A stored birthday such as "1990-05-01 00:00:00" splits on "-" into "1990",
                    // "05" and "01 00:00:00", and only year and month are shown, as "1990-05".
                    String[] times = detailInfo.getBirthday().split("-");
                    mBirthdayTv.setText(times[0] + "-" + times[1]);
                }
                mSexTv.setText(detailInfo.getSexStr());
                //地址处理
                mAddressEdit.setText(detailInfo.getProvinceName() + " " + detailInfo.getCityName());
                mPhoneEdit.setText(detailInfo.getPhone());
                mMailEdit.setText(detailInfo.getEmail());
                mWxEdit.setText(detailInfo.getWxAccount());
                if (!StringUtils.isEmpty(detailInfo.getUserUrl())) {
                    // The stored avatar is a path relative to the upload host, so the host prefix
                    // is added before loading it as a circular image.
                    GlideUtils.loadCircleImage(mContext, "https://upload.app.example/" + detailInfo.getUserUrl(), mHeadImage);
                }
            } else {
                detailInfo = new ResumeDetailInfo();
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {

        //软键盘
        AndroidBugsSolution.assistActivity(this, null);

        //返回
        mTopBackTv.setOnClickListener(v -> IEditPersonalInfoActivity.this.finish());

        //头像选择更换
        mHeadImage.setOnClickListener(v -> {
            hideSoftKeyboard();
            List<String> types = Arrays.asList("拍照", "从相册中选择");
            BottomListPopupWindow listPopupWindow = new BottomListPopupWindow(mContext, "", types,
                    true);
            listPopupWindow.setOnSelectListener(new BottomListPopupWindow.OnSelectListener() {

                @Override
                public void onSelected(int position) {
                    // Position 0 ("拍照") passes type 2 and position 1 passes type 1; selectPhoto
                    // forwards this value to the picker's start call.
                    switch (position) {
                        case 0:
                            selectPhoto(2);
                            break;
                        case 1:
                            selectPhoto(1);
                            break;
                    }
                }
            });
            new XPopup.Builder(mContext)
                    .asCustom(listPopupWindow)
                    .show();
        });

        //性别
        mSexTv.setOnClickListener(v -> {
            hideSoftKeyboard();
            List<String> types = Arrays.asList("男", "女");
            BottomListPopupWindow listPopupWindow = new BottomListPopupWindow(mContext, "",
                    types, false);
            listPopupWindow.setOnSelectListener(new BottomListPopupWindow.OnSelectListener() {

                @Override
                public void onSelected(int position) {
                    // The chosen index (0 for the first item, 1 for the second) is stored directly
                    // as the sex value, and the label is then read back from detailInfo.
                    detailInfo.setSex(position);
                    mSexTv.setText(detailInfo.getSexStr());
                }
            });
            new XPopup.Builder(mContext)
                    .asCustom(listPopupWindow)
                    .show();
        });

        //生日
        mBirthdayTv.setOnClickListener(v -> {
            hideSoftKeyboard();
            SelectTwoPopupWindow dateTimeSelectPop = new SelectTwoPopupWindow(mContext, "出生年月", DateUtils.createYears(18), DateUtils.createMonths());
            // Placeholder or empty text presets the wheels to 1993 and 01; otherwise text like
            // "1990-05" is split back into year and month.
            if (mBirthdayTv.getText().toString().equals("请选择你的出生日期") || mBirthdayTv.getText().toString().equals("")) {
                dateTimeSelectPop.setCurrentText("1993", "01");
            } else {
                String[] times = mBirthdayTv.getText().toString().trim().split("-");
                dateTimeSelectPop.setCurrentText(times[0], times[1]);
            }
            dateTimeSelectPop.setOnSelectedListener(new SelectTwoPopupWindow.onSelectedListener() {
                @Override
                public void onSelected(String leftStr, int leftIndex, String rightStr, int rightIndex) {
                    // Picking 1995 and 08 stores "1995-08-01 00:00:00" for saving while the field
                    // shows "1995-08"; the day is always the first.
                    detailInfo.setBirthday(leftStr + "-" + rightStr + "-01 00:00:00");
                    mBirthdayTv.setText(leftStr + "-" + rightStr);
                }
            });
            new XPopup.Builder(mContext)
                    .asCustom(dateTimeSelectPop)
                    .show();
        });

        //地址
        mAddressEdit.setOnClickListener(v -> {
            hideSoftKeyboard();
            Intent intent = new Intent(mContext, CityWorkSelectActivity.class);
            // The chosen province and city come back in onActivityResult under REQUEST_CODE_CITY.
            startActivityForResult(intent, REQUEST_CODE_CITY);
        });


        //保存按钮
        mSaveBtn.setOnClickListener(v -> {
            hideSoftKeyboard();
            updateData();
        });

        //触摸滚动区域时收起软键盘
        mScrollView.setOnTouchListener((view, motionEvent) -> {
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
            hideSoftKeyboard();
            return false;
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast and focusing
     * the field when it is a text input. Name, phone, email and wx account come from the edit
     * fields, while sex, birthday, region and avatar must already be in detailInfo. Since userUrl
     * is set only by onUploadSuccess or the loaded record, saving needs an avatar from one of
     * them.
     */
    private void updateData() {

        if (StringUtils.isEmpty(mNameEdit.getText().toString())) {
            showToast("请输入您的真实姓名");
            mNameEdit.requestFocus();
        } else if (detailInfo.getRealSexNumber() == -1) {
            showToast("请选择您的性别");
        } else if (StringUtils.isEmpty(detailInfo.getBirthday())) {
            showToast("请选择您的出生年月");
        } else if (StringUtils.isEmpty(detailInfo.getProvinceName())) {
            showToast("请选择您所在的地区");
        } else if (StringUtils.isEmpty(mPhoneEdit.getText().toString())) {
            showToast("请输入您的联系方式");
            mPhoneEdit.requestFocus();
        } else if (StringUtils.isEmpty(mMailEdit.getText().toString())) {
            showToast("请输入您的邮箱地址");
            mMailEdit.requestFocus();
        } else if (!StringUtils.isEmail(mMailEdit.getText().toString())) {
            showToast("请输入正确的邮箱地址");
            mMailEdit.requestFocus();
        } else if (!StringUtils.isMobile(mPhoneEdit.getText().toString())) {
            showToast("请输入正确的联系方式");
            mPhoneEdit.requestFocus();
        } else if (StringUtils.isEmpty(detailInfo.getUserUrl())) {
            showToast("请上传您的个人头像");
        } else {
            // Sex, provinceId and cityId are sent as strings, while id and source are sent as
            // integers.
            Map<String, Object> params = new HashMap<>();

            params.put("userName", mNameEdit.getText().toString());
            params.put("sex", detailInfo.getSex() + "");
            params.put("birthday", detailInfo.getBirthday());
            params.put("provinceId", detailInfo.getProvinceId() + "");
            params.put("provinceName", detailInfo.getProvinceName());
            params.put("cityId", detailInfo.getCityId() + "");
            params.put("cityName", detailInfo.getCityName());
            params.put("phone", mPhoneEdit.getText().toString());
            params.put("email", mMailEdit.getText().toString() + "");
            params.put("wxAccount", mWxEdit.getText().toString() + "");
            if (!StringUtils.isEmpty(detailInfo.getUserUrl())) {
                params.put("userUrl", detailInfo.getUserUrl());
            }
            // The id is sent only for an existing record; a new one (id 0) leaves it out.
            if (detailInfo.getId() != 0) {
                params.put("id", detailInfo.getId());
            }
            params.put("source", 9);

            Integer acountId = ACacheUtils.getInstance().getAcountId();
            // The outcome arrives in onUpdateResumeSuccess or onUpdateResumeFailure.
            mPresenter.updateResumeInfo(1, acountId, params);
        }

    }


    @SuppressLint("CheckResult")
    final void selectPhoto(int type) {
        boolean granted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(mContext, permissions[i])) {
                granted = false;
                break;
            }
        }
        if (granted) {
            select(type);
        } else {
            PermissionTipsPop tipsPop = new PermissionTipsPop(mContext, "1、自考网想获取您的相机权限，为您提供拍照功能;\n2、自考网想获取您的存储权限，为您提供相册功能");
            tipsPop.setOnConfimClick(new PermissionTipsPop.OnConfimClick() {
                @Override
                public void onOkClick() {
                    tipsPop.dismiss();
                    RxPermissions rxPermissions = new RxPermissions(IEditPersonalInfoActivity.this);
                    rxPermissions
                            .request(permissions)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // RxPermissions emits true only when every requested
                                    // permission is granted, so a single denial shows the toast
                                    // and no picker opens.
                                    if (aBoolean) {
                                        select(type);
                                    } else {
                                        showToast("请求权限被拒绝");
                                    }
                                }
                            });
                }
            });
            new XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(tipsPop).show();
        }
    }

    /**
     * Sets up a single-image pick with compression on; the chosen file comes back through
     * onActivityResult under REQUEST_CODE, and type is passed to start as its mode.
     */
    private void select(int type) {

        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT) // 主题
                .fileType(MimeType.ofImage()) //显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1) // 最大选择数量
                .minPickNumber(0) // 最小选择数量
                .spanCount(4) // 每行显示个数
                .enablePreview(true) // 是否开启预览
                .enableCamera(true) // 是否开启拍照
                .enableAnimation(true) // 选择界面图片点击效果
                .enableCompress(true) // 是否开启压缩
                .compressPictureFilterSize(0) //多少kb以下的图片不压缩
                .compressVideoFilterSize(2018) //多少kb以下的视频不压缩
                .thumbnailHeight(160) // 选择界面图片高度
                .thumbnailWidth(160) // 选择界面图片宽度
                .enableClickSound(false) // 是否开启点击声音
                .videoFilterTime(0) //显示多少秒以内的视频or音频也可适端设置
                .mediaFilterSize(10 * 1000)  //显示多少kb以下的图片or视频or音频也可适端设置
                .start(this, type, REQUEST_CODE);
    }

    /**
     * Empty paths are ignored. Otherwise the save button is disabled and relabelled until
     * onUploadSuccess or onUploadFailure restores it, so saving waits for the upload to finish.
     */
    private void dealImageUpload(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }

        mSaveBtn.setText("图片上传中...");
        mSaveBtn.setEnabled(false);

        mPresenter.uploadImage(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            List<MediaEntity> result = Phoenix.result(data);
            // Only the first picked item is used, matching maxPickNumber(1).
            MediaEntity mediaEntity = Objects.requireNonNull(result).get(0);
            // Only entries whose MimeType.getFileType is 1 are handled; the compressed file is
            // preferred when one was produced, else the local file is used.
            if (MimeType.getFileType(mediaEntity.getMimeType()) == 1) {
                //压缩过了
                if (mediaEntity.isCompressed()) {
                    String compressPath = mediaEntity.getCompressPath();
                    // The preview is shown from the file right away, before the upload completes.
                    GlideUtils.loadImage(mContext, compressPath, mHeadImage);
                    dealImageUpload(compressPath);
                } else {
                    String localPath = mediaEntity.getLocalPath();
                    GlideUtils.loadImage(mContext, localPath, mHeadImage);
                    dealImageUpload(localPath);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CITY) {

            if (data != null) {
                // The city picker returns a province bean under "province" and a city entry under
                // "city"; their ids and names go into detailInfo for saving.
                ProvinceAndCityBean provinceBean = (ProvinceAndCityBean) data.getSerializableExtra("province");
                ProvinceAndCityBean.ListBean cityBean = (ProvinceAndCityBean.ListBean) data.getSerializableExtra("city");

                detailInfo.setProvinceId(provinceBean.getId());
                detailInfo.setProvinceName(provinceBean.getAreaName());
                detailInfo.setCityId(cityBean.getId());
                detailInfo.setCityName(cityBean.getAreaName());

                mAddressEdit.setText(provinceBean.getAreaName() + " " + cityBean.getAreaName());
            }
        }
    }

    @Override
    public void onResumeInfoSuccess(ResumeInfoBean bean) {
        // Runs after the query from initData or the reload listener; it reveals the form and
        // replaces detailInfo with the returned record.
        mLoadService.showSuccess();
        mScrollView.setVisibility(View.VISIBLE);
        mSaveBtn.setVisibility(View.VISIBLE);

        detailInfo = bean.getResumeDetailInfo();
        if (detailInfo != null && detailInfo.getId() != 0) {
            mNameEdit.setText(detailInfo.getUserName());
            if (StringUtils.isEmpty(detailInfo.getBirthday())) {
                mBirthdayTv.setText("1993-01");
            } else {
                String[] times = detailInfo.getBirthday().split("-");
                // Only a birthday with at least three dash-separated parts updates the text;
                // otherwise the field keeps its current text.
                if (times.length > 2) {
                    mBirthdayTv.setText(times[0] + "-" + times[1]);
                }
            }
            mSexTv.setText(detailInfo.getSexStr());
            //地址处理
            mAddressEdit.setText(detailInfo.getProvinceName() + " " + detailInfo.getCityName());
            mPhoneEdit.setText(detailInfo.getPhone());
            mMailEdit.setText(detailInfo.getEmail());
            mWxEdit.setText(detailInfo.getWxAccount());
            if (!StringUtils.isEmpty(detailInfo.getUserUrl())) {
                GlideUtils.loadCircleImage(mContext, "https://upload.app.example/" + detailInfo.getUserUrl(), mHeadImage);
            }
        } else {
            // A missing record or id 0 yields an empty ResumeDetailInfo so the edit handlers have
            // an object to write into.
            detailInfo = new ResumeDetailInfo();
        }

    }

    @Override
    public void onResumeInfoFailure(String message, int code) {
        // Shows the error view, whose tap reruns the query through the reload listener.
        mLoadService.showCallback(ErrorCallback.class);
        mScrollView.setVisibility(View.GONE);
        mSaveBtn.setVisibility(View.GONE);
    }

    @Override
    public void onUploadSuccess(ImageUploadBean bean) {
        // Does nothing when the bound button is null. Otherwise the returned path without a link
        // prefix becomes userUrl, which the avatar check in updateData requires.
        if (null != mSaveBtn) {
            mSaveBtn.setText("保存");
            mSaveBtn.setEnabled(true);
            detailInfo.setUserUrl(bean.getPicNoLinkUrl());
        }
    }

    @Override
    public void onUploadFailure(String message, int code) {
        // Restores the button but leaves userUrl unchanged, so any earlier avatar path is still
        // what gets saved.
        if (null != mSaveBtn) {
            mSaveBtn.setText("保存");
            mSaveBtn.setEnabled(true);
            showToast("图片上传失败:" + message);
        }
    }

    @Override
    public void onUpdateResumeSuccess(String message) {
        showToast("保存成功");
        // Posts "REFRESH_RESUME" so other screens listening on the event bus can reload the
        // résumé.
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_RESUME"));
        // The shared cached résumé gets the new name and the avatar path with the upload host
        // prefix removed, keeping it relative to that host.
        if (ConstantData.userResumeInfo != null) {
            ConstantData.userResumeInfo.getResumeDetailInfo().setUserName(mNameEdit.getText().toString());
            ConstantData.userResumeInfo.getResumeDetailInfo().setUserUrl(detailInfo.getUserUrl().replace("https://upload.app.example/", ""));
        }
        finish();
    }

    @Override
    public void onUpdateResumeFailure(String message, int code) {
        // The page stays open so the user can correct the data and save again.
        showToast("保存失败:" + message);
    }
}
