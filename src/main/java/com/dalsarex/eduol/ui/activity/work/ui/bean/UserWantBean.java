package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 
 */
public class UserWantBean implements Serializable {
}
