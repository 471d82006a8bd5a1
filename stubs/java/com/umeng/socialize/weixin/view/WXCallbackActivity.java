// Stand-in for Umeng Share's WXCallbackActivity: the page WeChat answers to; without the share SDK it hands nothing on itself.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
