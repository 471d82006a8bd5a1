package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 距考试天数
 */
public class DaysRemainingBean implements Serializable {
}
