package com.dalsarex.eduol.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 做题页面的基类（换肤：夜间模式由 SkinCompatManager 记录，页面按夜间标记自行着色）
 */
public class SkinBaseActivity extends AppCompatActivity {
}
