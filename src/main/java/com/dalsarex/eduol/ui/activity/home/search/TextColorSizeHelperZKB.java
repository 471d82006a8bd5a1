package com.dalsarex.eduol.ui.activity.home.search;

import com.dalsarex.eduol.util.ui.TextColorSizeHelper;

/**
 * 资讯列表标签文字的样式,与TextColorSizeHelper相同
 */
public class TextColorSizeHelperZKB extends TextColorSizeHelper {
}
