/*
 * Searches the book shop by keyword and three filter ids and shows the books in a two-column grid.
 * Results come through an HttpManager callback, not an Rx chain. isRefresh chooses between
 * replacing and appending. The response's page count decides when load-more ends, and failures
 * step pagerIndex back so a retry asks for the same page. Tapping a book opens its detail screen
 * by id.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBooksInfoBean;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.ui.ShopBooksDetailActivity;
import com.dalsarex.eduol.ui.activity.shop.widget.ShopBooksRvAdapter;

public class CourseShopSearchFragment extends BaseSearchResultFragment {
    private ShopBooksRvAdapter booksRvAdapter;
    private String mKeyWord = "";

    /**
     * Sent with every query; they start at 0 and nothing in this class changes them.
     */
    private int currentFilterId = 0;
    private int currentSecondID=0;
    private int currentThirdID=0;

    /**
     * The first call installs a two-column grid whose canScrollVertically always returns true and
     * attaches the book adapter. Later calls return the same adapter.
     */
    @Override
    protected ShopBooksRvAdapter getAdapter() {
        if (booksRvAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,2){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
            booksRvAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            booksRvAdapter.isFirstOnly(false);
            booksRvAdapter.bindToRecyclerView(recyclerView);
            booksRvAdapter.setPreLoadNumber(2);
        }
        return booksRvAdapter;
    }

    @Override
    protected void jumpTo(int position) {
        Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
        // Reads the field directly; initView's earlier getAdapter call has set it by the time an
        // item can be tapped.
        intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
        startActivity(intent);
    }

    /**
     * The refresh spinner is stopped before the request is sent, not when it returns; the null
     * check skips that when the view is not bound.
     */
    @Override
    protected void loadData() {
        if (twinklingRefreshLayout != null) {
            twinklingRefreshLayout.finishRefreshing();
        }
        queryBookShopList();
    }

    private void queryBookShopList() {
        HttpManager.getIns().getEduolServer()
                .queryShopBooksList(searchText, currentFilterId,currentSecondID,currentThirdID, pagerIndex, 10,new BaseResponseCallback<ShopBooksInfoBean>() {
                    @Override
                    public void onSuccess(ShopBooksInfoBean shopBooksInfoBean) {
                        if (isRefresh) {
                            getAdapter().setNewData(shopBooksInfoBean.getRecords());
                            getAdapter().disableLoadMoreIfNotFullPage();
                        } else {
                            getAdapter().addData(shopBooksInfoBean.getRecords());
                        }
                        getAdapter().loadMoreComplete();
                        // loadMoreComplete runs first, then paging ends when the current page
                        // reaches the total. For example, with 3 pages, the response for
                        // pagerIndex 3 calls loadMoreEnd.
                        if (shopBooksInfoBean.getPages() <= pagerIndex) {
                            getAdapter().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // A failed first page shows the empty layout; a failed later page fails load-more.
                        if (isRefresh) {
                            getStatusLayoutManager().showEmptyLayout();
                        } else {
                            // The retry asks for the failed page again.
                            pagerIndex--;
                            getAdapter().loadMoreFail();
                        }
                    }
                });
    }
}
