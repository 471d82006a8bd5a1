/*
 * Builds the ShanYan SDK settings for the one-click login authorization page. Logo, phone number
 * field, login button, two agreement links and checkbox go at fixed offsets, plus custom views for
 * a banner, a back icon and an account-login entry. Native views get pixel layout params converted
 * from dp, while builder offsets are given in dp and centered using the screen width in dp. Two
 * custom views carry click handlers that start app activities; the rest only display. The finished
 * config is returned to the caller.
 */
package com.dalsarex.eduol.util.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.course.NewerWelfareActivity;
import com.dalsarex.eduol.ui.activity.login.LoginActivity;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.calculation.AbScreenUtils;

public class ConfigUtils {

    public static ShanYanUIConfig getAuthThemeConfigBuilderFromSp(final Context mContext) {
        // Screen width is converted from pixels to dp, the unit the builder offsets use. On a 360
        // dp screen, the 70 dp logo gets X offset 180 − 35 = 145 and the 120 dp number field gets
        // 180 − 60 = 120, so both are centered. The login button there is 360 − 70 = 290 wide.
        // Integer division drops half a dp on odd widths.
        int screenWidth = AbScreenUtils.px2dp(mContext, AbScreenUtils.getScreenWidth(mContext));
        //自定义控件
        TextView login_other = new TextView(mContext);//新建TextView
        // A label only: it gets no click handler, unlike the icon below it, which opens
        // LoginActivity.
        login_other.setText("其他方式登录");//设置内容
        login_other.setTextColor(Color.parseColor("#666666"));//字体颜色
        login_other.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//字体大小
        // Custom views sit in a RelativeLayout, so sizes and margins are pixels. Each dp value
        // passes through dp2px, and horizontal centering comes from the CENTER_HORIZONTAL rule
        // rather than from a left margin.
        RelativeLayout.LayoutParams loginOtherLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置外边距
        loginOtherLayoutParams.setMargins(0, AbScreenUtils.dp2px(mContext, 370), 0, 0);
        // 设置它的相对位置 RelativeLayout.TRUE 表示相对于父布局真值
        loginOtherLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        login_other.setLayoutParams(loginOtherLayoutParams);

        ImageView personalLoginImage = new ImageView(mContext);//新建ImageView
        personalLoginImage.setImageResource(R.drawable.icon_shanyan_login_personal);//图片源
        // At 400 dp down and 50 dp tall, the icon ends at 450 dp, just above the 账号登录 caption at
        // 455 dp. It starts 30 dp below the top of the 其他方式登录 label at 370 dp.
        RelativeLayout.LayoutParams personalLoginLayoutParams = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(mContext, 50), AbScreenUtils.dp2px(mContext, 50));//设置大小
        personalLoginLayoutParams.setMargins(0, AbScreenUtils.dp2px(mContext, 400), 0, 0);
        // 设置它的相对位置
        personalLoginLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        personalLoginImage.setLayoutParams(personalLoginLayoutParams);

        TextView personalLoginText = new TextView(mContext);//新建TextView
        // Caption under the icon with no click handler of its own; taps on the icon are what start
        // LoginActivity.
        personalLoginText.setText("账号登录");//设置内容
        personalLoginText.setTextColor(Color.parseColor("#999999"));//字体颜色
        personalLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);//字体大小
        RelativeLayout.LayoutParams personalLoginTextLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置外边距
        personalLoginTextLayoutParams.setMargins(0, AbScreenUtils.dp2px(mContext, 455), 0, 0);
        // 设置它的相对位置
        personalLoginTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        personalLoginText.setLayoutParams(personalLoginTextLayoutParams);

        ImageView backImage = new ImageView(mContext);//新建ImageView
        backImage.setImageResource(R.drawable.icon_shanyan_login_back);//图片源
        // A 20 dp square icon 12 dp from the left edge. Unlike the other custom views, it is
        // centered vertically instead of offset from the top.
        RelativeLayout.LayoutParams backImageLayoutParams = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(mContext, 20), AbScreenUtils.dp2px(mContext, 20));//设置大小
        backImageLayoutParams.setMargins(AbScreenUtils.dp2px(mContext, 12), 0, 0, 0);
        // 设置它的相对位置
        backImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        backImage.setLayoutParams(backImageLayoutParams);

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbScreenUtils.dp2px(mContext, 0.5f));
        lineLayoutParams.setMargins(0, AbScreenUtils.dp2px(mContext, 0), 0, 0);
        line.setLayoutParams(lineLayoutParams);

        ImageView diyIVImage = new ImageView(mContext);//新建ImageView
        // Set as a background rather than an image source, so the drawable stretches to fill the
        // view. That is the full width minus 12 dp margins on each side, by 70 dp high.
        diyIVImage.setBackgroundResource(R.drawable.banner_newer);//图片源
        RelativeLayout.LayoutParams diyIVImageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbScreenUtils.dp2px(mContext, 70));//设置大小
        diyIVImageLayoutParams.setMargins(AbScreenUtils.dp2px(mContext, 12), 0, AbScreenUtils.dp2px(mContext, 12), 0);
        // 设置它的相对位置
        diyIVImageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        diyIVImage.setLayoutParams(diyIVImageLayoutParams);

        // 授权页的主色调
        return new ShanYanUIConfig.Builder()
                .setNavColor(Color.parseColor("#00ffffff"))//设置导航栏颜色--透明
                .setNavText("登录")//导航栏标题
                .setNavTextColor(Color.parseColor("#333333"))//导航栏标题颜色
                .setNavReturnImgPath(MyUtils.getDrawableBounds(mContext, R.drawable.icon_shanyan_login_back))//返回按钮图标
                .setNavReturnImgHidden(true)//隐藏导航栏返回按钮
                .setLogoImgPath(MyUtils.getDrawableBounds(mContext, R.drawable.ic_launcher_new))
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoOffsetX((screenWidth / 2) - 35)
                .setLogoOffsetY(100)
                .setLogoHidden(false)
                .setNumberColor(Color.parseColor("#FC4D30"))//手机号码字体颜色
                .setNumFieldOffsetY(220)
                .setNumFieldWidth(120)
                .setNumberSize(20)//手机号码字体大小
                .setNumFieldOffsetX((screenWidth / 2) - 60)
                .setLogBtnText("一键登录")//登陆按钮文字
                .setLogBtnTextColor(Color.parseColor("#ffffff"))//登录按钮文字颜色
                .setLogBtnImgPath(MyUtils.getDrawableBounds(mContext, R.drawable.icon_shanyan_login_btn_bg))//登录按钮图片
                .setLogBtnOffsetY(290)
                .setLogBtnTextSize(15)//登录按钮文字大小
                .setLogBtnHeight(58)
                .setLogBtnWidth(screenWidth - 70)//登录按钮宽度
                .setAppPrivacyOne("用户协议", "https://www.studyapp.example/apphtml/userxy.html")//协议1名称和地址
                .setAppPrivacyTwo("隐私政策", "https://www.studyapp.example/apphtml/zkwyszc.html")//协议2名称和地址
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#FC5A34"))//基础文字颜色和协议文字颜色
                .setPrivacyOffsetBottomY(30)
                .setUncheckedImgPath(MyUtils.getDrawableBounds(mContext, R.drawable.icon_shanyan_login_uncheck))//checkbox未选中状态
                .setCheckedImgPath(MyUtils.getDrawableBounds(mContext, R.drawable.icon_shanyan_login_checked))//checkbox选中状态
                .setCheckBoxHidden(false)
                .setCheckBoxMargin(0, 0, 6, 12)
                .setPrivacyState(false)
                .setSloganTextColor(0xff999999)//设置slogan文字的颜色
                .setSloganOffsetY(260)//设置slogan对于 标题栏下边缘 的相对位移 的y
                .setSloganHidden(false)
                .setShanYanSloganOffsetBottomY(0)
                .setShanYanSloganTextColor(0x0)
                .addCustomView(login_other, false, false, null)
                .addCustomView(diyIVImage, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the Context
                        // handed to the callback is not an Activity; tapping the banner opens
                        // NewerWelfareActivity.
                        Intent intent = new Intent(context, NewerWelfareActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .addCustomView(backImage, true, true, null)
                .addCustomView(personalLoginText, false, false, null)
                .addCustomView(personalLoginImage, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Same new-task flag as the banner click; this handler belongs to the icon
                        // above the 账号登录 caption.
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .build();
    }
}
