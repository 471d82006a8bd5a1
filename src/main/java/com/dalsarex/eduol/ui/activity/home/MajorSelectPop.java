/*
 * Shows a full-screen popup for choosing a major: a left list of levels and a two-column right
 * grid of headed major items, both built from the search text and the level saved under
 * LEFT_POSITION. The constructor builds both lists, and then the search Enter key, the clear
 * button and left-row clicks each rebuild them through initRightData. Shared preferences carry the
 * chosen level and the last highlighted item between openings. A right-item click builds a
 * MajorListBean from the item, closes the popup and passes the bean to the listener.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.LeftVo;
import com.dalsarex.eduol.entity.home.MajorListByMajorTypeBean;
import com.dalsarex.eduol.entity.home.RightVo;
import com.dalsarex.eduol.ui.adapter.home.LeftAdapter;
import com.dalsarex.eduol.ui.adapter.home.RightAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.CenterLayoutManager;
import com.dalsarex.eduol.util.HomeMajorDataUtil;
import com.dalsarex.eduol.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class MajorSelectPop extends PopupWindow {

    private Context mContext;

    private ImageView coursePopLive;

    /**
     * The window that is actually shown and dismissed; showAsDropDown displays this inner window
     * rather than the outer object.
     */
    private final PopupWindow popupWindow;

    private OnCourseSelectListener onCourseSelectListener;

    private List<MajorListByMajorTypeBean.VBean> majors;

    private RecyclerView mRvLeft, mRvRight;

    private LeftAdapter mLeftAdapter;

    /**
     * Level rows for the left list; replaced on every initRightData call, so the left click
     * handler indexes whichever list was built last.
     */
    private List<LeftVo> leftData;

    private RightAdapter mRightAdapter;

    private EditText ed_major_search;

    private ImageView iv_close_major;

    /**
     * Trimmed search text passed to HomeMajorDataUtil.getRightData; it is empty again after the
     * close button.
     */
    private String serachText = "";

    /**
     * isComeToQuestion is not read. The layout and cached major list are built once; search and the
     * close button rebuild the right list and the left list of the levels it holds.
     */
    public MajorSelectPop(boolean isComeToQuestion, Context context, OnCourseSelectListener onCourseSelectListener) {
        super(context);
        this.mContext = context;
        this.onCourseSelectListener = onCourseSelectListener;
        View view = View.inflate(context, R.layout.layout_pop_course_filter, null);

        ed_major_search = view.findViewById(R.id.ed_major_search);
        iv_close_major = view.findViewById(R.id.iv_close_major);
        mRvLeft = view.findViewById(R.id.rv_course_filter_left);
        mRvRight = view.findViewById(R.id.rv_course_filter_right);
        coursePopLive = (ImageView) view.findViewById(R.id.iv_course_pop_live);
        //创建PopupWindow
        popupWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight());
        //设置动画
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        // 这行代表PopupWindow点击空白处弹窗关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        coursePopLive.setOnClickListener(v ->
                MyUtils.onAddWeChatTalk(mContext, 0)
        );

        majors = ACacheUtils.getInstance().getHomeMajorList();

        initLeftData();
        // LEFT_POSITION holds the id of the last chosen left row (see initLeftData), so the same
        // value serves as the type argument; 0 when nothing was saved.
        initRightData(SPUtils.getInstance().getInt("LEFT_POSITION", 0));

        view.findViewById(R.id.iv_show_back).setOnClickListener(v -> popupWindow.dismiss());


        ed_major_search.setOnKeyListener((v, keyCode, event) -> {
            // Only the ACTION_DOWN half of an Enter press runs the search, so one press rebuilds
            // the list once; returning true keeps the field from handling Enter itself.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                KeyboardUtils.hideSoftInput(v);
                serachText = ed_major_search.getText().toString().trim();
                initRightData(SPUtils.getInstance().getInt("LEFT_POSITION", 0));
                return true;
            }
            return false;
        });

        iv_close_major.setOnClickListener(v->{
            // The field and serachText are both cleared before the rebuild, so getRightData
            // receives an empty query.
            ed_major_search.setText("");
            serachText = "";
            initRightData(SPUtils.getInstance().getInt("LEFT_POSITION", 0));
        });

    }

    public interface OnCourseSelectListener {
        void onCourseSelect(MajorListByMajorTypeBean.VBean.MajorListBean majorListBean);
    }

    /**
     * 显示popWindow
     *
     * @param parent
     */
    @Override
    public void showAsDropDown(View parent) {
        // Shown centered at screen size, so the popup covers the whole screen whatever parent is
        // passed; parent only supplies the window token.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        //设置外部可点击
        popupWindow.setOutsideTouchable(true);
        //获取popupWindow焦点
        popupWindow.setFocusable(true);
        //设置popupWindow可点击
        popupWindow.setTouchable(true);
        //允许popupWindow超出屏幕边界
        popupWindow.setClippingEnabled(false);
        //使上述设置生效
        popupWindow.update();

    }

    /**
     * Builds the left level list with both levels enabled and restores its highlight from
     * LEFT_POSITION. A click stores the row's id, not its index, and rebuilds the right list with
     * that id as type; only ids 0 and 1 select majors there, and any other id leaves an empty
     * grid.
     */
    private void initLeftData() {
        leftData = HomeMajorDataUtil.getLeftData(mContext, true, true);
        mLeftAdapter = new LeftAdapter(mContext);
        mRvLeft.setLayoutManager(new com.dalsarex.eduol.util.CenterLayoutManager(mContext));
        mRvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.addData(leftData);

        //恢复上一次点击的位置
        int leftPosition = SPUtils.getInstance().getInt("LEFT_POSITION", 0);
        mLeftAdapter.notifyGlobal(leftPosition);
        //左边的分类点击事件
        mLeftAdapter.setOnItemClickListener((v, position, leftPostion) -> {
            // The third callback argument, leftPostion, is what indexes leftData here; position is
            // not used.
            mLeftAdapter.notifyGlobal(leftData.get(leftPostion).getId());
            SPUtils.getInstance().put("LEFT_POSITION", leftData.get(leftPostion).getId());
            initRightData(leftData.get(leftPostion).getId());
            mRightAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Filters the search result down to one level, pruning headers left with no items, then
     * rebuilds the left list from the levels found and sets a fresh right adapter with its
     * highlight and click handler.
     */
    private void initRightData(int type) {
        List<RightVo> rightData = HomeMajorDataUtil.getRightData(serachText);
        List<RightVo> tempData = new ArrayList<>();
        boolean isHaveZg = false;
        boolean isHaveBk = false;
        for (RightVo rightVo : rightData) {

            // Headers (item type 1) are appended, and a header that directly follows another
            // replaces it. For example, [Ha, x(image "2"), Hb, y(image "1")] with type 0 gives Ha,
            // then Hb replaces Ha, then y is added: the result is [Hb, y].
            if (rightVo.getItemType() == 1) {
                tempData.add(rightVo);

                //如果有连续两个标题挨着，删除。
                if (tempData.size() > 1) {
                    if (tempData.get(tempData.size() - 2).getItemType() == 1) {
                        tempData.remove(tempData.size() - 2);
                    }
                }

            }


            // Only items with an image value count as majors: "1" marks one level and any other
            // value marks the other. The flags are set before the type filter, so they reflect
            // matches at both levels.
            if (rightVo.getImage() != null) {
                if (rightVo.getImage().equals("1"))
                    isHaveZg = true;
                else
                    isHaveBk = true;

                // type 0 keeps items whose image is "1" and type 1 keeps the rest; any other type
                // adds no majors.
                switch (type) {
                    case 0: {
                        if (rightVo.getImage().equals("1"))
                            tempData.add(rightVo);
                        break;
                    }
                    case 1: {
                        if (!rightVo.getImage().equals("1"))
                            tempData.add(rightVo);
                        break;
                    }

                }
            }
        }

        if (!tempData.isEmpty() && tempData.get(tempData.size() - 1).getItemType() == 1) {
            //如果最后一个是标题，删除。
            tempData.remove(tempData.size() - 1);
        }

        // The toast appears only when the search matched no major at either level, not when just
        // the chosen level is empty.
        if (!isHaveZg && !isHaveBk) ToastUtils.showShort("暂无专业");


        // The left list is rebuilt so that it offers only the levels that have matches.
        leftData = HomeMajorDataUtil.getLeftData(mContext, isHaveZg, isHaveBk);
        mLeftAdapter.addData(leftData);

        // A new adapter and two-column grid are set on every call, which drops the previous
        // adapter's items and click handler.
        mRightAdapter = new RightAdapter(mContext);
        mRvRight.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvRight.setAdapter(mRightAdapter);
        mRightAdapter.addData(tempData);

        //恢复上一次点击的位置
        if (type == 0) {
            // Each level keeps its own saved highlight index: major_positionb for type 0 and
            // major_positionz otherwise.
            int majorPositionB = SPUtils.getInstance().getInt("major_positionb", 0);
            mRightAdapter.notifyGlobal(majorPositionB);
        } else {
            int majorPositionB = SPUtils.getInstance().getInt("major_positionz", 0);
            mRightAdapter.notifyGlobal(majorPositionB);
        }

        //右边课程的点击事件
        mRightAdapter.setOnItemClickListener((v, position) -> {
            //保存上一次点击的位置
            SPUtils.getInstance().put("major_position", tempData.get(position).getFakePosition());
            mRightAdapter.notifyGlobal(position);
            // Saving one key and removing the other means only the level clicked last restores a
            // highlight. These positions index tempData, which changes with the search, while
            // major_position stores the item's fake position.
            if (type == 0) {
                SPUtils.getInstance().remove("major_positionz");
                SPUtils.getInstance().put("major_positionb", position);
            } else {
                SPUtils.getInstance().remove("major_positionb");
                SPUtils.getInstance().put("major_positionz", position);
            }

            MajorListByMajorTypeBean.VBean.MajorListBean majorBean = new MajorListByMajorTypeBean.VBean.MajorListBean(false, null);
            majorBean.setMajorName(tempData.get(position).getTitle());
            majorBean.setMajorId(tempData.get(position).getId());
            majorBean.setNewVersionCount(tempData.get(position).isNew() ? 1 : 0);
            // getImage must hold a decimal integer here, because Integer.parseInt throws
            // NumberFormatException otherwise.
            majorBean.setMajorLevel(Integer.parseInt(tempData.get(position).getImage()));

            // Dismissed before the callback, so the listener runs with the popup already closed.
            popupWindow.dismiss();

            onCourseSelectListener.onCourseSelect(majorBean);
        });
    }

}
