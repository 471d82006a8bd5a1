/*
 * Shows a bottom sheet that lets the user pick a validity period and price for a course before
 * buying it. onCreate fills the cover, title and buy button. It then calls getCourseList, which
 * fetches per-day price options off the main thread and hands them to initFlowLayout.
 * initFlowLayout relabels the options, appends a full-year option priced at the course's
 * discounted price and renders everything as tags. Both the first load and each tag tap go through
 * setDayData, so selectDay and the two labels stay in step. The buy button passes the course and
 * selectDay to PersonalConfirmActivity.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.DayPiceListBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.activity.personal.PersonalConfirmActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSpecPop extends BottomPopupView {

    private Course course;

    private Context mContext;
    private TextView tv_title, tv_day, tv_buy;
    private ImageView iv_cover;
    private TagFlowLayout tlType;
    /**
     * Index of the highlighted tag in the list built by initFlowLayout; it starts at 0, which
     * matches the entry setDayData receives on first load.
     */
    private int currPosition;

    /**
     * Option that the buy button forwards; it stays null until the price list has arrived and
     * initFlowLayout has run.
     */
    private DayPiceListBean selectDay;

    public SelectSpecPop(Context context, Course course) {
        super(context);
        this.mContext = context;
        this.course = course;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_select_spec;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tlType = findViewById(R.id.tlType);
        iv_cover = findViewById(R.id.iv_cover);
        tv_title = findViewById(R.id.tv_title);
        tv_day = findViewById(R.id.tv_day);
        tv_buy = findViewById(R.id.tv_buy);

        ImageLoader.getInstance().displayImage("https://img.example/" + course.getBigPicUrl(), iv_cover, GlideImageLoader.options());

        tv_title.setText(course.getKcname());
        tv_buy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the course under "DATA" and the current option under "day"; the popup is
                // dismissed only after the activity start has been requested.
                mContext.startActivity(new Intent(mContext, PersonalConfirmActivity.class)
                        .putExtra("DATA", course)
                        .putExtra("day", selectDay)
                );
                dismiss();
            }
        });

        getCourseList();
    }

    private void getCourseList() {
        Map<String, Object> itemsId = new HashMap<>();
        Log.d("TAG", "getCourseList11: " + course.getItemsId());
        itemsId.put("itemsId", course.getId());

        // The request runs on the io scheduler and the result is delivered on the main thread,
        // which initFlowLayout needs because it touches views. Only a response with code 1 and a
        // non-null list builds the tags; any other code or an error leaves the sheet with no
        // options and the labels unset.
        RetrofitHelper.getZKWService().getXItemDayPirceListNoLogin(itemsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Log.d("TAG", "getCourseList: " + data.getCode() + String.valueOf(data.getData()));
                    if (1 == data.getCode()) {
                        if (data.getV() != null) {
                            initFlowLayout(data.getV());
                        }
                    }

                }, e -> e.printStackTrace());
    }

    private void initFlowLayout(List<DayPiceListBean> mVals) {
        // Rewrites each day label in place: "7" becomes a word form, and any other value gets the
        // day suffix, e.g. "30" becomes "30天".
        for (DayPiceListBean bean : mVals) {
            if (bean.getDay().equals("7")) {
                bean.setDay("七天");
            } else {
                bean.setDay(bean.getDay() + "天");
            }
        }
        // Appends an extra full-year entry whose price is the course's discounted price, so it is
        // always the last tag.
        DayPiceListBean bean = new DayPiceListBean();
        bean.setDay("全年");
        bean.setPirce(course.getDisPrice());
        mVals.add(bean);
        // Preselects the first entry so the labels and selectDay are set before any tap; if the
        // response list was empty, this is the full-year entry.
        setDayData(mVals.get(0));

        LayoutInflater.from(mContext);
        TagAdapter tagAdapter = new TagAdapter<DayPiceListBean>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, DayPiceListBean s) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(13);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(45, 12, 45, 12);
                // Styling follows currPosition rather than the library's own selection state, so
                // each tap has to call notifyDataChanged to redraw the tags.
                if (position == currPosition) {
                    tv.setBackgroundResource(R.drawable.select_bg_spec_true);
                    tv.setTextColor(getResources().getColor(R.color.color_FF5354));
                } else {
                    tv.setBackgroundResource(R.drawable.select_bg_spec_false);
                    tv.setTextColor(getResources().getColor(R.color.text_333333));
                }
                tv.setText(s.getDay() + "");
                return tv;
            }
        };
        tagAdapter.setSelectedList(4);

        tlType.setAdapter(tagAdapter);
        tlType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Order matters: store the index, refresh selectDay and the labels, then rebuild
                // the tag views so the highlight moves. Returning true marks the tap as handled.
                currPosition = position;
                setDayData(mVals.get(currPosition));
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
    }

    /**
     * This is the only place that changes selectDay, so the validity and price labels always match
     * what the buy button sends; e.g. an entry priced 99 shows "¥99" inside the buy text.
     */
    private void setDayData(DayPiceListBean dayData) {
        selectDay = dayData;
        tv_day.setText("有效期：" + selectDay.getDay());
        tv_buy.setText("立即购买（¥" + selectDay.getPirce() + "）");
    }

}
