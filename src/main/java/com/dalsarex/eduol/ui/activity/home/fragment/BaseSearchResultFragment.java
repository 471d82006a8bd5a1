/*
 * Keeps the current search text and calls refresh only when the text changes and isVisible is set;
 * repeating the same text does nothing.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import com.dalsarex.eduol.base.BaseSimpleRefreshFragment;

public abstract class BaseSearchResultFragment extends BaseSimpleRefreshFragment {

    public String searchText = "";

    public void updateSearchText(String searchTextStr) {
        if (searchText.equals(searchTextStr)) {
            return;
        }
        searchText = searchTextStr;

        if (isVisible) {
            refresh();
        }
    }
}
