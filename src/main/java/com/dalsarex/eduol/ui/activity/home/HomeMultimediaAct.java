/*
 * Lists books for a subject of the course passed in the chaCourse extra. If that course has child
 * subjects, a CourseItemMenu lets the user pick one, and the pick sets selCredential and calls
 * BookList. Otherwise the course itself is used at once. BookList chooses the request by bookType
 * and sends it through the presenter, and book-list results return through
 * getAppBookListNoLoginSuc or getAppBookListNoLoginFail. allCredential, selCredential and Relevant
 * are static, so each new instance overwrites them.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppGuidMenu;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.question.Book;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.home.MultimediaListAdt;
import com.dalsarex.eduol.ui.dialog.CourseItemMenu;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.list.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMultimediaAct extends BaseActivity<CoursePersenter> implements ICourseView {

    /**
     * Set from the chaCourse extra in initData. As a static, it keeps its value after the activity
     * finishes.
     */
    public static Credential allCredential;//手选课程（主课程）
    /**
     * Set from the subject menu, or equal to allCredential when there are no children. Its id is
     * sent as subcourseId.
     */
    public static Credential selCredential;//当前选中的科目

    @BindView(R.id.main_top_title)
    TextView main_top_title;//标题
    @BindView(R.id.head_view)
    RelativeLayout head_view;
    @BindView(R.id.multimedia_back)
    View multimedia_back;

    @BindView(R.id.question_chapter_subject_name)
    TextView question_chapter_subject_name;//学科名称
    @BindView(R.id.home_chapter_select_subject)
    LinearLayout home_chapter_select_subject;//弹出选择学科按钮
    @BindView(R.id.loadmore_view)
    RelativeLayout loadmore_view;//上拉加载菊花


    private Map<String, Object> pMap = null;
    private CourseItemMenu couiItemMenu;
    private List<Book> teList;
    @BindView(R.id.waterdrop_mylistview_o)
    MyListView multimedia_mylistview;
    private MultimediaListAdt myadt;
    private LoadingHelper lohelper;

    @BindView(R.id.pull_incl)
    View pull_incl;
    /**
     * Read from the Relevant boolean extra, false when the extra is absent.
     */
    public static boolean Relevant;
    /**
     * Comes from the bookType extra and defaults to 1. A nonzero value requests
     * getAppBookListNoLogin with bookType "2", and zero calls getBooks with no bookType entry.
     */
    private int bookType;
    private AppGuidMenu appgchd;

    @Override
    protected void initData(Bundle savedInstanceState) {

        allCredential = (Credential) getIntent().getSerializableExtra("chaCourse");
        appgchd = (AppGuidMenu) getIntent().getSerializableExtra("AppGuidMenu");
        Relevant = getIntent().getBooleanExtra("Relevant", false);
        bookType=getIntent().getIntExtra("bookType",1);
        main_top_title.setText(getString(R.string.home_content_clearance_collection));

        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        // Retry calls BookList directly, since BookList shows the loading view itself.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                BookList();
            }
        });

        head_view.setVisibility(View.GONE);
        loadmore_view.setVisibility(View.GONE);
        // With at least one child subject, nothing is requested until a subject is picked from the
        // menu opened by home_chapter_select_subject.
        if (allCredential != null && allCredential.getChildrens().size()!=0) {
            couiItemMenu = new CourseItemMenu(this, allCredential.getChildrens(), new CourseItemMenu.SelectSubcourseListener() {
                @Override
                public void RefreshSelectSub(Credential bean) {
                    question_chapter_subject_name.setText(bean.getName() + "");
                    selCredential = bean;
                    BookList();
                }
                @Override
                public void RefreshimgState() {
                }
            });
        } else {
            // With no child subjects the course itself is the subject. If the extra was absent,
            // selCredential becomes null and BookList shows the empty message.
            selCredential = allCredential;
            BookList();
        }
    }

    @OnClick({R.id.main_top_back, R.id.home_chapter_select_subject})
    void clicked(View v) {
        if (v.getId() == R.id.main_top_back) {
            finish();
        } else if (v.getId() == R.id.home_chapter_select_subject) {//弹出选择学科
            // The menu exists only when the course has children, so otherwise this tap does
            // nothing.
            if (couiItemMenu != null) {
                couiItemMenu.showAsDropDown(home_chapter_select_subject);
            }
        }
    }

    /**
     * teList is cleared first, so the branch depends only on selCredential. With a subject a
     * request is sent, and without one the empty message is shown along with appgchd.
     */
    public void BookList() {
        teList=null;
        lohelper.ShowLoading();
        if (selCredential != null && teList == null) {
            pMap = new HashMap<>();
            pMap.put("subcourseId", selCredential.getId() + "");
            // Any nonzero bookType sends "2". For example, the default of 1 still sends bookType
            // "2".
            if (bookType!=0){
                pMap.put("bookType", "2");
            }
            if (EduolGetUtil.isNetWorkConnected(this)) {
                // pull_incl stays hidden while the request is pending, and a non-empty success
                // shows it again.
                pull_incl.setVisibility(View.GONE);
                if (bookType!=0){
                    mPresenter.getAppBookListNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
                }else{
                    mPresenter.getBooks(CommonEncryptionUtils.getEncryptionMap(pMap));
                }

            } else {
                lohelper.ShowError("");
            }
        } else {
            if (teList == null || teList.size() == 0) {
                lohelper.HideLoading(View.INVISIBLE);
                lohelper.ShowEmptyData(getString(R.string.book_release),appgchd);
            } else {
                myadt = new MultimediaListAdt(this, teList);
                multimedia_mylistview.setAdapter(myadt);
                lohelper.HideLoading(View.GONE);
            }
        }
    }

    @Override
    public void getAppBookListNoLoginSuc(List<Book> books) {
        // The loading view is hidden before the check, so an empty reply is replaced by the
        // empty-data view.
        lohelper.HideLoading(View.GONE);
        if (books!=null && books.size()>0){
            teList = books;
            if (teList != null) {
                pull_incl.setVisibility(View.VISIBLE);
                // A non-empty list is cached through ACacheUtils, and a fresh adapter is set on
                // every success.
                ACacheUtils.getInstance().setBookList(teList);
                myadt = new MultimediaListAdt(HomeMultimediaAct.this, teList);
                multimedia_mylistview.setAdapter(myadt);
            }
        }else{
            lohelper.ShowEmptyData("");
        }
    }

    @Override
    public void getAppBookListNoLoginFail(String message,int cote) {
        // Code 2000 shows the book_write message. Code 1001 starts a login and reloads through
        // BookList on success, while a failed login leaves the current view as it is.
        if (cote==2000) {
            lohelper.ShowEmptyData(getString(R.string.book_write));
        }else if (cote==1001){
            EduolGetUtil.userLogin(HomeMultimediaAct.this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    BookList();
                }

                @Override
                public void onFail() {
                }
            });
        }else {
                lohelper.ShowError("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 9 reloads the list whatever the result code, before the base class handles
        // the result.
        if (requestCode==9){
            BookList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_multimedia;
    }
}
