/*
 * Exposes a JavaScript-callable inviteMember method to pages shown in CommonWebViewActivity. Each
 * call ignores its argument and opens the share popup with the invite link and fixed text.
 */
package com.dalsarex.eduol.ui.activity;

import android.webkit.JavascriptInterface;

import com.dalsarex.eduol.ui.activity.web.CommonWebViewActivity;
import com.dalsarex.eduol.util.MyUtils;

public class CommonWebJS {
    private CommonWebViewActivity homeWebActivity;//activity实例。

    public CommonWebJS(CommonWebViewActivity activity){
        homeWebActivity = activity;
    }

    @JavascriptInterface//js里调用inviteMember()方法
    public void inviteMember(String s) {
        MyUtils.showSharePop(homeWebActivity,MyUtils.getInviteJoin(),"好友邀请您加入易职邦","易职邦为您提供招聘、求职、培训、商机等一站式服务。是千万优质企业和求职者的共同选择。");
    }

}
