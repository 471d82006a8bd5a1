/*
 * A plain Dialog whose constructor only passes the context on, adding no content or behaviour.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 提示对话框（EduolGetUtil 中的共享实例）
 */
public class CustomPromptsDalog extends Dialog {

    public CustomPromptsDalog(Context context) {
        super(context);
    }
}
