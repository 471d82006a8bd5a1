/*
 * Base for question screens that toggles between day and night skins and stores the night flag.
 */
package com.dalsarex.eduol.base;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsarex.eduol.util.storage.SPUtils;

import skin.support.SkinCompatManager;

/**
 * 做题页面的基类（换肤：夜间模式由 SkinCompatManager 记录，页面按夜间标记自行着色）
 */
public class SkinBaseActivity extends AppCompatActivity {

    // 日间/夜间切换，并记下新的夜间标记
    public void onSwitchTheme() {
        // When switching to night, the current skin name is saved before the night skin loads. The
        // flag is flipped only after the switch, so false becomes true here.
        if (!SPUtils.getInstance().getNightMode()) {
            SPUtils.getInstance().setCurSkin(SkinCompatManager.getInstance().getCurSkinName()).commitEditor();
            SkinCompatManager.getInstance().loadSkin("night", 1);
        } else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
        SPUtils.getInstance().setNightMode(!SPUtils.getInstance().getNightMode()).commitEditor();
    }
}
