/*
 * Static wrapper that loads an animation resource by id through AnimationUtils, using the given
 * context.
 */
package com.dalsarex.eduol.widget.cn.pedant.SweetAlert;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 加载动画资源
 */
public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
