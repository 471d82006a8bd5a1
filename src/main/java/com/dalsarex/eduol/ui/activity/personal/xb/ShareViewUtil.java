/*
 * Builds share-card views for four cases: an exam score, a learning record with a line chart,
 * evaluation stats and a daily sign-in. Each create method inflates a layout with no parent and
 * fills its text views. All data lives in one lazily created shared instance. Callers first store
 * values through the setters, then call the matching create method, which reads whatever is
 * current at that moment. Data fields are never cleared after a card is built, so values persist
 * between calls. The learning-record card also animates its chart and, once the animation ends,
 * shows a tooltip on the last point.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevan.base.widget.chartview.LineChartView;
import com.taltevan.base.widget.chartview.animation.Animation;
import com.taltevan.base.widget.chartview.model.LineSet;
import com.taltevan.base.widget.chartview.renderer.AxisRenderer;
import com.taltevan.base.widget.chartview.tooltip.Tooltip;
import com.taltevan.base.widget.chartview.util.Tools;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONObject;

public class ShareViewUtil{
    /**
     * The tooltip and these view fields are filled only while createLRShareView runs, and are set
     * back to null before it returns.
     */
    private Tooltip mTip;
    private LineChartView lr_share_chart;
    private TextView lr_share_days,lr_share_dids,lr_share_correct_rate;
    /**
     * allJson supplies dayCount, didQuestionNum and allCorrectRate; chartJson supplies dateList
     * and crList for the chart.
     */
    private JSONObject allJson,chartJson;

    private String time;
    private Integer correctRate;
    /**
     * A null or -1 score makes createShareView show the correct rate as a percentage instead.
     */
    private Integer examscore;


    public Integer getExamscore() {
        return examscore;
    }

    public void setExamscore(Integer examscore) {
        this.examscore = examscore;
    }

    public Integer getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    private static ShareViewUtil shareViewUtil;

    /**
     * Created on the first call, with no locking; every caller shares this instance and therefore
     * the same data fields.
     */
    public static ShareViewUtil getInstance() {
        if (shareViewUtil == null){
            shareViewUtil = new ShareViewUtil();
        }
        return shareViewUtil;
    }

    /**
     * Returns null when there is no Context; otherwise returns a new, unattached view each call.
     */
    public View createShareView(Context mContext){
        if (mContext == null){
            return null;
        }
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View shareView = mInflater.inflate(R.layout.eduol_share_view_ck,null,false);
        TextView test_scode = shareView.findViewById(R.id.test_scode);
        TextView test_scode_unit = shareView.findViewById(R.id.test_scode_unit);
        TextView test_time = shareView.findViewById(R.id.test_time);
        TextView test_list = shareView.findViewById(R.id.test_list);
        // Example: examscore -1 and correctRate 85 show "85" with "%". examscore 92 shows "92"
        // with "分". A null correctRate shows "0".
        if (examscore == null || examscore == -1){
            test_scode.setText(""+(correctRate == null?0:correctRate));
            test_scode_unit.setText("%");
        }else {
            test_scode.setText(examscore+"");
            test_scode_unit.setText("分");
        }
        // An empty or null time leaves the layout's default text in place.
        if (!TextUtils.isEmpty(time)){
            test_time.setText(time);
        }
        return shareView;
    }

    public void setAllJson(JSONObject allJson) {
        this.allJson = allJson;
    }

    public void setChartJson(JSONObject chartJson){
        this.chartJson = chartJson;
    }
    /**
     * Holds the found views in fields only so initChart can reach them; returns null when there is
     * no Context.
     */
    public View createLRShareView(Context mContext) {
        if (mContext == null){
            return null;
        }
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View shareView = mInflater.inflate(R.layout.eduol_lr_share_view, null, false);

        lr_share_chart = shareView.findViewById(R.id.lr_share_chart);
        lr_share_days = shareView.findViewById(R.id.lr_share_days);
        lr_share_dids = shareView.findViewById(R.id.lr_share_dids);
        lr_share_correct_rate = shareView.findViewById(R.id.lr_share_correct_rate);
        // optInt yields 0 for a missing key, so a JSON without dayCount shows "0天".
        if (null != allJson && allJson.length() > 0){
            lr_share_days.setText(allJson.optInt("dayCount")+"天");
            lr_share_dids.setText(String.valueOf(allJson.optInt("didQuestionNum")));
            lr_share_correct_rate.setText(allJson.optInt("allCorrectRate")+"%");
        }
        // The chart is set up only when chartJson has at least one key; otherwise the chart view
        // is left empty.
        if (null != chartJson && chartJson.length() > 0){
            initChart(mContext);
        }
        // Cleared so the shared instance keeps no reference to the inflated views or their Context
        // after return. The chart's end action uses its own final copies.
        lr_share_chart = null;
        lr_share_days = null;
        lr_share_dids = null;
        lr_share_correct_rate = null;
        mTip = null;
        return shareView;
    }

    //初始化图表
    private void initChart(Context mContext) {
        // dateList and crList must be stored in chartJson as List objects, because they are cast
        // directly. The end action reads the last element of each, so both need at least one
        // entry.
        final List<String> dates = (List<String>)chartJson.opt("dateList");

        final List<Float> correctRates = (List<Float>)chartJson.opt("crList");
        lr_share_chart.reset();

        //Tooltip
        mTip = new Tooltip(mContext, R.layout.linechart_white_tooltip, R.id.value);
        mTip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        mTip.setDimensions((int) Tools.fromDpToPx(30), (int)Tools.fromDpToPx(22));
        // The tooltip is 30x22dp, and its bottom margin is offset by -15dp.
        mTip.setMargins(0,0,0,-(int)Tools.fromDpToPx(15));

        // The enter/exit fade-and-scale animations (200ms) and the pivot are applied only on API
        // 14 and above. The pivot x is half of 45dp.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1), PropertyValuesHolder.ofFloat(View.SCALE_X, 1)).setDuration(200);

            mTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0), PropertyValuesHolder.ofFloat(View.SCALE_X, 0)).setDuration(200);

            mTip.setPivotX(Tools.fromDpToPx(45) / 2);
            mTip.setPivotY(Tools.fromDpToPx(25));
        }

        // Dates and rates are paired by index; beginAt(0) and endAt(dates.size()) cover every
        // point.
        LineSet lineSet = new LineSet(dates, correctRates);
        int fillColor = Color.parseColor("#26FFFFFF");
        lineSet.setColor(Color.WHITE)
                .setFill(fillColor)
                .setDotsColor(Color.WHITE)
                .setDotsStrokeColor(Color.WHITE)
                .setDotsStrokeThickness(4)
                .setSmooth(true)
                .setThickness(4)
                .beginAt(0)
                .endAt(dates.size());
        lr_share_chart.setLabelsColor(Color.WHITE);
        lr_share_chart.addData(lineSet);
        // The dashed white grid uses a 5px dash and a 5px gap, with a 0.75dp stroke.
        Paint gridPaint = new Paint();
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        gridPaint.setStrokeWidth(Tools.fromDpToPx(.75f));
        lr_share_chart.setGrid(4, 0, gridPaint);
        // Final copies are needed because the Runnable runs after the animation ends. By then
        // createLRShareView has already set lr_share_chart and mTip to null.
        final LineChartView chart = lr_share_chart;
        final Tooltip tip = mTip;
        Runnable action = new Runnable() {
            @Override
            public void run() {
                // Anchors the tooltip on the last entry's area and shows the last rate. For
                // example, with 7 dates it uses entry index 6 and crList.get(6).
                tip.prepare(chart.getEntriesArea(0).get(dates.size() - 1), correctRates.get(correctRates.size() - 1));
                chart.showTooltip(tip, true);
            }
        };
        // Sets step 100 and axis border values 0 to 20, hides Y labels, registers the tooltip,
        // then fades the chart in with a bounce and runs action at the end.
        lr_share_chart.setStep(100);
        lr_share_chart.setAxisBorderValues(0f,20f)
                .setYLabels(AxisRenderer.LabelPosition.NONE)
                .setTooltips(mTip)
                .show(new Animation().setInterpolator(new BounceInterpolator()).fromAlpha(0).withEndAction(action));
    }

    private String corrate;
    private String times;
    private String wrongs;
    private String dids;
    /**
     * Values are stored as given; createEvalShareView skips any that are null or empty.
     */
    public void setEvalData(String corrate,String times,String wrongs,String dids){
        this.corrate = corrate;
        this.times = times;
        this.wrongs = wrongs;
        this.dids = dids;
    }

    /**
     * Returns null without a Context. Each of the four texts is replaced only when its stored
     * string is non-empty, so the layout defaults remain otherwise.
     */
    public View createEvalShareView(Context mContext) {
        if (mContext == null) {
            return null;
        }
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View shareView = mInflater.inflate(R.layout.eduol_eval_share_view, null, false);
        TextView eval_share_corrate = shareView.findViewById(R.id.eval_share_corrate);
        TextView eval_share_did_times = shareView.findViewById(R.id.eval_share_did_times);
        TextView eval_share_did_wrongs = shareView.findViewById(R.id.eval_share_did_wrongs);
        TextView eval_share_dids = shareView.findViewById(R.id.eval_share_dids);
        if (!TextUtils.isEmpty(corrate)){
            eval_share_corrate.setText(corrate);
        }
        if (!TextUtils.isEmpty(times)){
            eval_share_did_times.setText(times);
        }
        if (!TextUtils.isEmpty(wrongs)){
            eval_share_did_wrongs.setText(wrongs);
        }
        if (!TextUtils.isEmpty(dids)){
            eval_share_dids.setText(dids);
        }
        return shareView;
    }
    //签到启下

    public void setSingData(int days){
        this.signDays = days;
    }
    /**
     * Defaults to 1 until setSingData is called.
     */
    private int signDays = 1;

    /**
     * Fills the sign-in card with the streak count, a random background, the user's name and
     * avatar, and today's month and date.
     */
    public View createSignShareView(Context mContext){
        if (mContext == null) {
            return null;
        }
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View signSuceessView = mInflater.inflate(R.layout.pop_sign_share, null, false);
        ImageView img_user_head = signSuceessView.findViewById(R.id.img_user_head);
        TextView tv_date_year_month = signSuceessView.findViewById(R.id.tv_date_year_month);
        TextView tv_date_day = signSuceessView.findViewById(R.id.tv_date_day);
        TextView tv_week = signSuceessView.findViewById(R.id.tv_week);
        TextView tv_user_name = signSuceessView.findViewById(R.id.tv_user_name);
        TextView tv_days = signSuceessView.findViewById(R.id.tv_days);
        tv_days.setText(String.valueOf(signDays));


        View view_share_bg = signSuceessView.findViewById(R.id.view_share_bg);
        view_share_bg.setBackgroundResource(getSignBg());

        // With no cached account, the name and avatar stay at their layout defaults. The WeChat
        // nickname and image take priority when non-empty; otherwise the plain nickname and the
        // big image URL are used.
        User account = ACacheUtils.getInstance().getAccount();
        if (account != null ){
            tv_user_name.setText(!TextUtils.isEmpty(account.getWxNickName())?account.getWxNickName():account.getNickName());
            GlideUtils.loadCircleImage(mContext,(!TextUtils.isEmpty(account.getWxImgUrl())?account.getWxImgUrl():account.getBigImageUrl()),img_user_head);
        }

        // Calendar months start at 0, hence the +1. The year/month and day fields use the device's
        // default time zone, while getWhichMonth uses GMT+8.
        tv_week.setText(getWhichMonth());
        tv_date_year_month.setText(Calendar.getInstance().get(Calendar.YEAR) + "/"+(Calendar.getInstance().get(Calendar.MONTH)+1));
        tv_date_day.setText(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        return signSuceessView;
    }
    /**
     * Returns the drawable id at a random index from 0 to 5 of bgs.
     */
    private int getSignBg(){
        Random random = new Random();
        int ranInt = random.nextInt(6);
        int[] bgs = new int[]{R.drawable.ic_xb_pop_bg1,R.drawable.ic_xb_pop_bg1,R.drawable.ic_xb_pop_bg1,R.drawable.ic_xb_pop_bg1,R.drawable.ic_xb_pop_bg1,R.drawable.ic_xb_pop_bg1,R.drawable.ic_xb_pop_bg1,};
        return bgs[ranInt];
    }

    // 返回今天是星期几的英文名
    public static String getWhichDay() {
        Calendar cal = Calendar.getInstance();
        //设置时区
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String numWeek = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
        String nameWeek = numWeek;

        if ("1".equals(numWeek)) {
            nameWeek = "Sunday";
        } else if ("2".equals(numWeek)) {
            nameWeek = "Monday";
        } else if ("3".equals(numWeek)) {
            nameWeek = "Tuesday";
        } else if ("4".equals(numWeek)) {
            nameWeek = "Wednesday";
        } else if ("5".equals(numWeek)) {
            nameWeek = "Thursday";
        } else if ("6".equals(numWeek)) {
            nameWeek = "Friday";
        } else if ("7".equals(numWeek)) {
            nameWeek = "Saturday";
        }
        return nameWeek;
    }

    /**
     * The 0-based Calendar month is shifted to 1..12 in GMT+8 and mapped to a three-letter English
     * abbreviation. For example, MONTH 0 gives "1", which maps to "Jan".
     */
    public static String getWhichMonth() {
        Calendar cal = Calendar.getInstance();
        //设置时区
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String numMonth = String.valueOf(cal.get(Calendar.MONTH)+1);
        String nameMonth = numMonth;
        if ("1".equals(numMonth)) {
            nameMonth = "Jan";
        } else if ("2".equals(numMonth)) {
            nameMonth = "Feb";
        } else if ("3".equals(numMonth)) {
            nameMonth = "Mar";
        } else if ("4".equals(numMonth)) {
            nameMonth = "Apr";
        } else if ("5".equals(numMonth)) {
            nameMonth = "May";
        } else if ("6".equals(numMonth)) {
            nameMonth = "Jun";
        } else if ("7".equals(numMonth)) {
            nameMonth = "Jul";
        }else if ("8".equals(numMonth)) {
            nameMonth = "Aug";
        }else if ("9".equals(numMonth)) {
            nameMonth = "Sep";
        }else if ("10".equals(numMonth)) {
            nameMonth = "Oct";
        }else if ("11".equals(numMonth)) {
            nameMonth = "Nov";
        }else if ("12".equals(numMonth)) {
            nameMonth = "Dec";
        }
        return nameMonth;
    }
}
