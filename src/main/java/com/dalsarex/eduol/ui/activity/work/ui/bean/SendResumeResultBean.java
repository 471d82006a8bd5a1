package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 投递简历结果
 */
public class SendResumeResultBean implements Serializable {
}
