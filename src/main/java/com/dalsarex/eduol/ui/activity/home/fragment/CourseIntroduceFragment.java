/*
 * Shows one course's major: its text, image, a province picker, the schools offering it in that
 * province, and the subjects of the selected school. After the view is created,
 * getMajorInformation posts the course id, then fills the text and image and stores majorId and
 * provinces. It then picks a province and calls setAddress, which updates the address label and
 * the shared address field and requests the schools for majorId and that province. The school
 * response fills a single-select tag layout, and each tag click reloads the subject list. Because
 * majorId is stored before setAddress runs in the same callback, the school request always carries
 * the current major.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.ruffian.library.RTextView;
import com.squareup.okhttp.Request;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.MajorInformationRsBean;
import com.dalsarex.eduol.entity.home.SchoolInformationRsBean;
import com.dalsarex.eduol.ui.activity.home.HomeWebActivity;
import com.dalsarex.eduol.ui.adapter.home.CourseIntroduceAdapter;
import com.dalsarex.eduol.ui.dialog.CutProvincePopup;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.glide.GlideRoundTransform;
import com.dalsarex.eduol.util.json.JsonUtils;
import com.dalsarex.eduol.util.network.OkHttpClientManager;
import com.dalsarex.eduol.widget.flowlayout.FlowLayout;
import com.dalsarex.eduol.widget.flowlayout.TagAdapter;
import com.dalsarex.eduol.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseIntroduceFragment extends BaseLazyFragment {

    private static final String TAG = "CourseIntroduceFragment";
    Unbinder unbinder;

    @BindView(R.id.iv_introduce)
    ImageView ivIntroduce;
    @BindView(R.id.tv_introduce_content)
    TextView tvIntroduceContent;
    @BindView(R.id.rtv_introduce_address)
    RTextView rtvIntroduceAddress;
    @BindView(R.id.rtv_introduce_report)
    RTextView rtvIntroduceReport;

    @BindView(R.id.tfl_course_introduce)
    TagFlowLayout tflCourseIntroduce;
    @BindView(R.id.tv_introduce_course_num)
    TextView tvIntroduceCourseNum;
    @BindView(R.id.rv_introduce)
    RecyclerView rvIntroduce;
    @BindView(R.id.ll_introduce_report)
    LinearLayout llIntroduceReport;

    /**
     * Set only from the major response and sent as "majorId" with every school request.
     */
    private String majorId;
    private Context mContext;
    private Course citem;

    private RequestOptions options;
    private CourseIntroduceAdapter adapter;
    /**
     * Province list from the major response; the address click marks one entry selected from it
     * and hands it to CutProvincePopup.
     */
    private List<MajorInformationRsBean.VBean.ProvinceBean> provinces = new ArrayList<>();

    private TextView oldView;
    /**
     * Shortened name of the province currently shown, written only by getProvinceCutString;
     * setAddress and the address click match province names against it with contains.
     */
    private String address = "ssssssss";

    /**
     * Keeps the course on the new fragment's field rather than in arguments, so
     * getMajorInformation finds citem non-null only on an instance made here.
     */
    public CourseIntroduceFragment newInstance(Course item) {
        CourseIntroduceFragment introduceFragment = new CourseIntroduceFragment();
        introduceFragment.citem = item;
        return introduceFragment;
    }

    /**
     * 课程适配器
     */
    private CourseIntroduceAdapter getAdapter() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvIntroduce.setLayoutManager(layoutManager);
            adapter = new CourseIntroduceAdapter(null);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            adapter.isFirstOnly(false);
            adapter.bindToRecyclerView(rvIntroduce);
            // Turns off the list's own nested scrolling so it moves with its parent layout.
            rvIntroduce.setNestedScrollingEnabled(false);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_introduce;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mContext = getActivity();

        initView();
        getMajorInformation();
    }

    /**
     * 初始化院校标签和图片加载选项
     */
    private void initView() {
        // Lets only one school tag be selected at a time, matching the single subject list below
        // it.
        tflCourseIntroduce.setMaxSelectCount(1);
        options = new RequestOptions();
        // The same drawable serves as placeholder and as error image; centerCrop and
        // GlideRoundTransform are applied to every load in this fragment.
        options.placeholder(R.drawable.app_bg)
                .error(R.drawable.app_bg)
                .centerCrop()
                .transforms(new GlideRoundTransform(4));
    }

    /**
     * Drops the last character when the name contains 省 or 市, so 北京市 becomes 北京, then stores the
     * result in address, which the early-return check in setAddress relies on.
     */
    private String getProvinceCutString(String province) {
        if (province.contains("省") || province.contains("市")) {
            province = province.substring(0, province.length() - 1);
        }
        address = province;
        return province;
    }

    /**
     * 获取专业信息
     */
    private void getMajorInformation() {

        // Without a course there is no id to send, so nothing loads and the views stay empty.
        if (citem == null) return;
        Map<String, String> parm = new HashMap<>();
        parm.put("itemsId", citem.getId() + "");
        OkHttpClientManager.postAsyn("https://exam.example//zk/Major/getSelfMajorNoLogin.do", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }


            @Override
            public void onResponse(String response) {

                try {
                    MajorInformationRsBean majorInformationRsBean = JsonUtils.deserialize(response, MajorInformationRsBean.class);
                    // Only status "1" fills the views; any other status just shows the background
                    // drawable.
                    if ("1".equals(majorInformationRsBean.getS())) {
                        tvIntroduceContent.setText(majorInformationRsBean.getV().getMajorList().getContent());
                        Glide.with(mContext).load("https://exam.example/" + majorInformationRsBean.getV().getMajorList().getImgurl()).apply(options).into(ivIntroduce);
                        majorId = majorInformationRsBean.getV().getMajorList().getId();

                        provinces = majorInformationRsBean.getV().getProvince();
                        MajorInformationRsBean.VBean.ProvinceBean ProvinceBean = new MajorInformationRsBean.VBean.ProvinceBean();
                        boolean isContainProvince = false;
                        // 优先选中默认城市所在的省份，否则取第一个
                        if (!provinces.isEmpty()) {
                            for (MajorInformationRsBean.VBean.ProvinceBean city : provinces) {
                                if (city.getProvince_name().contains(String.valueOf(ACacheUtils.getInstance().getDefaultCity().getName()))) {
                                    isContainProvince = true;
                                    ProvinceBean = city;
                                    break;
                                }
                            }
                        }
                        if (isContainProvince) {
                            setAddress(ProvinceBean);
                        } else {
                            // With no match the first province is used; on an empty list get(0)
                            // throws and the catch below only prints it.
                            setAddress(provinces.get(0));
                        }
                    } else {
                        Glide.with(mContext).load(R.drawable.app_bg).apply(options).into(ivIntroduce);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, parm);

    }

    /**
     * 按省份id获取院校信息
     */
    private void getProvinceId(String privateId) {
        getSchoolInformation(privateId);
    }

    /**
     * 获取院校信息
     */
    private void getSchoolInformation(String privateId) {

        Map<String, String> parm = new HashMap<>();
        // Appending "" sends the text "null" if no major response has set majorId yet.
        parm.put("majorId", majorId + "");
        parm.put("privateId", privateId);

        OkHttpClientManager.postAsyn("https://exam.example//zk/Major/getSelfSchoolSubjectNoLogin.do", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    final SchoolInformationRsBean schoolInformationRsBean = JsonUtils.deserialize(response, SchoolInformationRsBean.class);
                    // The tags are shown only for status "1" with at least one school; otherwise
                    // the whole tag layout is hidden.
                    if ("1".equals(schoolInformationRsBean.getS()) && schoolInformationRsBean.getV().size() > 0) {

                        tflCourseIntroduce.setVisibility(View.VISIBLE);
                        tflCourseIntroduce.setAdapter(new TagAdapter<SchoolInformationRsBean.VBean>(schoolInformationRsBean.getV()) {
                            @Override
                            public View getView(FlowLayout parent, int position, SchoolInformationRsBean.VBean o) {
                                // Casts mContext to Activity to reach its inflater; mContext is
                                // the hosting activity, set in finishCreateView.
                                TextView tv = (TextView) ((Activity) mContext).getLayoutInflater()
                                        .inflate(R.layout.tv_course_details_school, tflCourseIntroduce, false);

                                tv.setText(o.getSchoolname());
                                return tv;
                            }
                        });
                        tflCourseIntroduce.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // The tag position indexes the same response list the adapter was
                                // built from, so tag and subjects always agree.
                                getCourseInformation(schoolInformationRsBean.getV().get(position).getSubjectList());
                                return true;
                            }
                        });
                        // Marks the first tag selected and loads its subjects, so the screen opens
                        // with school 0 shown, for example its three subjects when getSubjectList
                        // has three.
                        tflCourseIntroduce.getAdapter().setSelectedList(0);
                        getCourseInformation(schoolInformationRsBean.getV().get(0).getSubjectList());

                    } else {
                        tflCourseIntroduce.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or binding the school response also shows a
                    // short toast.
                    ToastUtils.showShort("IP限制，请切换网络重试！！！");
                }
            }
        }, parm);
    }

    /**
     * 获取学校对应课程
     */
    private void getCourseInformation(List<SchoolInformationRsBean.VBean.SubjectListBean> list) {
        // The count is shown even for zero, while an empty list hides the RecyclerView instead of
        // showing stale rows.
        tvIntroduceCourseNum.setText("科目数量:  " + list.size());
        if (list.size() > 0) {
            rvIntroduce.setVisibility(View.VISIBLE);
            getAdapter().setNewData(list);
        } else {
            rvIntroduce.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_introduce_report, R.id.rtv_introduce_address})
    public void onViewClicked(View view) {

        // Called by the debounced listeners from the binding class for the two bound views.
        switch (view.getId()) {
            case R.id.ll_introduce_report:
                startActivity(new Intent(getActivity(), HomeWebActivity.class).putExtra("type", 1));
                break;
            case R.id.rtv_introduce_address:
                // Before opening the picker, flags only the provinces whose name contains the
                // current address, so the popup opens with the shown province selected; with no
                // provinces no popup opens.
                if (!provinces.isEmpty()) {
                    for (int i = 0; i < provinces.size(); i++) {
                        if (provinces.get(i).getProvince_name().contains(address)) {
                            provinces.get(i).setSelect(true);
                        } else {
                            provinces.get(i).setSelect(false);
                        }
                    }
                    new XPopup.Builder(getActivity())
                            .asCustom(new CutProvincePopup(getActivity(), provinces, CourseIntroduceFragment.this))
                            .show();
                }
                break;
        }
    }

    /**
     * Public, and this fragment is handed to CutProvincePopup.
     */
    public void setAddress(MajorInformationRsBean.VBean.ProvinceBean ProvinceBean) {

        // Skips a province whose name already contains the shown address, so choosing the current
        // province again sends no request.
        if (ProvinceBean.getProvince_name().contains(address)) {
            return;
        }

        // The label, address and school request change only while the view is bound; after unbind
        // the field is null and the call does nothing.
        if (rtvIntroduceAddress != null) {
            rtvIntroduceAddress.setText(getProvinceCutString(ProvinceBean.getProvince_name()));
            getProvinceId(ProvinceBean.getId());
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
