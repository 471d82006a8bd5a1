/*
 * Holds one app-wide constant, the theme id used for preview mode.
 */
package com.dalsarex.eduol.constants;

public class Config {

    //  预览模式主题
    public static final int PREVIEW_THEME_ID = 2131886885;
}
