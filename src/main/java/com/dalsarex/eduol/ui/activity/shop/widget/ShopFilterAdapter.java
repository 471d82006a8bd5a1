/*
 * Builds a pager adapter for the shop filter list by handing the superclass one page title per
 * filter, in list order.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.content.Context;

import com.dalsarex.eduol.ui.activity.shop.bean.ShopFilterInfo;

import java.util.List;

/**
 * 书城筛选栏的ViewPager适配器：每个筛选项一页，标题为筛选项名称
 */
public class ShopFilterAdapter extends NormalPagerAdapter {

    public ShopFilterAdapter(Context context, List<ShopFilterInfo> filterInfos) {
        super(context, names(filterInfos));
    }

    /**
     * Copies each filter's name into an array of the same size, so an empty list gives no pages.
     */
    private static String[] names(List<ShopFilterInfo> filterInfos) {
        String[] names = new String[filterInfos.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = filterInfos.get(i).getName();
        }
        return names;
    }
}
