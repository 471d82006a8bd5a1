package com.dalsarex.eduol.util;

/**
 * 对象判空，交给 blankj 的 ObjectUtils：null、空字符串、空集合、空 Map、空数组都算空
 */
public class ObjectUtils {

    public static boolean isEmpty(Object obj) {
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(obj);
    }
}
