/*
 * Inherits the shared string helpers and adds one regex-based email check.
 */
package com.dalsarex.eduol.ui.activity.shop.util;

import java.util.regex.Pattern;

/**
 * 与util.StringUtils相同，另有邮箱校验
 */
public class StringUtils extends com.dalsarex.eduol.util.StringUtils {

    public static boolean isEmail(String str) {
        return str != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str);
    }
}
