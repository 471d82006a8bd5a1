// Stand-in for the ShanYan SDK's ShanYanUIConfig: the look of the authorization page, which is not rebuilt, so its settings are taken as given.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/**
 * Every Builder setter ignores its arguments and returns the same builder, and build() returns an
 * empty config. Nothing set here reaches any page, unlike the SDK, whose config carries these
 * settings to its authorization page.
 */
public class ShanYanUIConfig {

    public static class Builder {
        public Builder setNavColor(int value) { return this; }
        public Builder setNavText(String value) { return this; }
        public Builder setNavTextColor(int value) { return this; }
        public Builder setNavReturnImgPath(Drawable value) { return this; }
        public Builder setNavReturnImgHidden(boolean value) { return this; }
        public Builder setLogoImgPath(Drawable value) { return this; }
        public Builder setLogoWidth(int value) { return this; }
        public Builder setLogoHeight(int value) { return this; }
        public Builder setLogoOffsetX(int value) { return this; }
        public Builder setLogoOffsetY(int value) { return this; }
        public Builder setLogoHidden(boolean value) { return this; }
        public Builder setNumberColor(int value) { return this; }
        public Builder setNumFieldOffsetY(int value) { return this; }
        public Builder setNumFieldWidth(int value) { return this; }
        public Builder setNumberSize(int value) { return this; }
        public Builder setNumFieldOffsetX(int value) { return this; }
        public Builder setLogBtnText(String value) { return this; }
        public Builder setLogBtnTextColor(int value) { return this; }
        public Builder setLogBtnImgPath(Drawable value) { return this; }
        public Builder setLogBtnOffsetY(int value) { return this; }
        public Builder setLogBtnTextSize(int value) { return this; }
        public Builder setLogBtnHeight(int value) { return this; }
        public Builder setLogBtnWidth(int value) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int color) { return this; }
        public Builder setPrivacyOffsetBottomY(int value) { return this; }
        public Builder setUncheckedImgPath(Drawable value) { return this; }
        public Builder setCheckedImgPath(Drawable value) { return this; }
        public Builder setCheckBoxHidden(boolean value) { return this; }
        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setSloganTextColor(int value) { return this; }
        public Builder setSloganOffsetY(int value) { return this; }
        public Builder setSloganHidden(boolean value) { return this; }
        public Builder setShanYanSloganOffsetBottomY(int value) { return this; }
        public Builder setShanYanSloganTextColor(int value) { return this; }
        public Builder addCustomView(View view, boolean isFinish, boolean type, ShanYanCustomInterface listener) { return this; }
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
