/*
 * Shows a bottom sheet listing six fixed refund reasons and reports the one the user taps.
 * onCreate finds the views, then fills the list through the lazily built adapter. A tap hands the
 * label to the OnSelectQuestionOnclick callback, stores the tapped position in SharedPreferences
 * under "dislikePosition" and closes the sheet. The stored position is handed to the adapter the
 * next time a sheet is built, until the key is removed.
 */
package com.dalsarex.eduol.ui.activity.shop.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.adapter.ShopDislikeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DisLikePop extends BottomPopupView implements View.OnClickListener {

    /**
     * Set from SharedPreferences when the adapter is created, so it holds 0 before then.
     */
    private int oldPostion = 0;
    List<String> questionList = new ArrayList<>();
    private RecyclerView rvDisLikeShop;
    private OnSelectQuestionOnclick onSelectQuestionOnclick;
    private ShopDislikeAdapter adapter;
    private Context mContext;

    public DisLikePop(Context context, OnSelectQuestionOnclick onSelectQuestionOnclick) {
        super(context);
        this.onSelectQuestionOnclick = onSelectQuestionOnclick;
    }

    private void initView() {
        rvDisLikeShop = findViewById(R.id.rv_dis_like_shop);
        findViewById(R.id.iv_check_question).setOnClickListener(this);
    }

    private ShopDislikeAdapter getAdapter() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            rvDisLikeShop.setLayoutManager(layoutManager);
            rvDisLikeShop.setHasFixedSize(true);
            rvDisLikeShop.setNestedScrollingEnabled(false);
            // Reads the last saved choice, which the item click below writes, so the new adapter
            // starts from it.
            oldPostion = SPUtils.getInstance().getInt("dislikePosition");
            adapter = new ShopDislikeAdapter(null, oldPostion);
            adapter.bindToRecyclerView(rvDisLikeShop);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The callback gets the label text, trailing space included, before the
                    // position is saved and the sheet is dismissed.
                    onSelectQuestionOnclick.setquestionSelectData(getAdapter().getData().get(position));
                    SPUtils.getInstance().put("dislikePosition", position);
                    dismiss();
                }
            });
        }
        return adapter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run first, because getAdapter configures rvDisLikeShop, which is only
        // assigned in initView.
        initView();
        initData();
    }

    private void initData() {

        questionList.add("不喜欢/不想要 ");
        questionList.add("快递问题 ");
        questionList.add("修改地址 ");
        questionList.add("未按约定时间发货 ");
        questionList.add("发票问题 ");
        questionList.add("其它 ");
        getAdapter().setNewData(questionList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_check_question) {
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dislike_pop;
    }

    public interface OnSelectQuestionOnclick {
        void setquestionSelectData(String questionText);
    }
}
