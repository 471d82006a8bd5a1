/*
 * Runs a paged book search for the inherited search text and shows the results in a two-column
 * grid. getNetWorkData requests one page of 10 books, then replaces the adapter's data on a
 * refresh or appends it otherwise, and ends paging once the last page arrives. getAdapter builds
 * the adapter on first use, and each tap opens a book's detail screen by id.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBooksInfoBean;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.ui.ShopBooksDetailActivity;
import com.dalsarex.eduol.ui.activity.shop.widget.ShopBooksRvAdapter;

public class ShopSearchResultFragment extends BaseSearchResultFragment {
    private ShopBooksRvAdapter booksRvAdapter;

    @Override
    protected void getNetWorkData() {
        // Sends indexPager as the page number with a page size of 10. The three zero arguments are
        // passed as they are.
        HttpManager.getIns().getEduolServer().queryShopBooksList(searchText, 0, 0, 0, indexPager, 10, new BaseResponseCallback<ShopBooksInfoBean>() {
            @Override
            public void onSuccess(ShopBooksInfoBean data) {
                if (isRefresh) {
                    getAdapter().setNewData(data.getRecords());
                    //如果数据够一页，就再添加一个尾布局
                    getAdapter().disableLoadMoreIfNotFullPage();
                } else {
                    //添加加载数据
                    getAdapter().addData(data.getRecords());
                }
                getAdapter().loadMoreComplete();
                // Paging stops once the page just loaded is at or past the server's page count.
                // For example, with 3 pages, loading page 3 calls loadMoreEnd, while page 2 leaves
                // load-more open.
                if (data.getPages() <= indexPager) {
                    getAdapter().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Only load-more is marked as failed; the current list stays as it is on both
                // refresh and paging failures.
                getAdapter().loadMoreFail();
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (booksRvAdapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
            booksRvAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            booksRvAdapter.isFirstOnly(false);
            booksRvAdapter.bindToRecyclerView(recyclerView);
            booksRvAdapter.setPreLoadNumber(2);
            // The book id is read from the adapter's current data at the tapped position, so it
            // follows whatever list was last set or appended.
            booksRvAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
                startActivity(intent);
            });
        }
        return booksRvAdapter;
    }

}
