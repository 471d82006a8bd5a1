/*
 * Runs a paged e-book reader: each page of the intent's Book is a BooksFragment in a ViewPager,
 * with a top bar, a bottom bar, a brightness popup and a jump-to-page popup. onCreate reads the
 * extras and finds the views, then createHtmlFragments builds the pages and opens the start page.
 * After that, onPageSelected keeps the page label, the jump label and the jump seek bar in step
 * with the pager, and releasing the jump seek bar moves the pager. The panel views are held in
 * static fields so topAndbtmVisibility can toggle the bars. finish stores the current pager index
 * as a bookmark, and onDestroy clears the static views.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.question.Book;
import com.dalsarex.eduol.ui.activity.question.QuestionChaptersActivity;
import com.dalsarex.eduol.ui.activity.question.fragment.BooksFragment;
import com.dalsarex.eduol.ui.adapter.home.FragmentPagerAdt;
import com.dalsarex.eduol.ui.adapter.home.TViewPager;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.widget.group.MyWebview;

import java.util.ArrayList;

public class EbooksActivity extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<Fragment> mViewPagerFragments;
    private ViewPager zuo_vPager;
    private TextView zuo_assistant, zuo_videos, zuoti_back, zuo_bookmarks, zuoti_aphlp;
    private FragmentPagerAdt fAdapter;
    private Book book;
    private Credential subcoures;
    /**
     * Zero-based pager index to open first, read from the UserBook extra; Bundle.getInt gives 0
     * when the extra is missing.
     */
    private Integer uBookid = 0;
    private boolean Relevant = false;
    private TViewPager adapter;
    private MyWebview iv;
    private int pagesize = 0;

    private TextView zuo_bookmarks_brightness;
    private TextView zuo_bookmarks_jump;
    /**
     * These panel views are static so topAndbtmVisibility can be called without an instance. They
     * hold the views of the most recently created reader until that reader is destroyed.
     */
    static View eb_popwd;
    static View book_pop;
    static View eb_top;
    static View eb_tiaozhuan;
    private SeekBar eb_seekBar;
    private SeekBar eb_tzseekBar;
    private TextView eb_tzindex;
    private TextView eb_tzAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        setContentView(R.layout.eduol_ebooks);
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        book = (Book) bundle.getSerializable("Book");
        Relevant = bundle.getBoolean("Relevant");
        subcoures = (Credential) bundle.getSerializable("chaCourse");
        uBookid = bundle.getInt("UserBook");
        window = getWindow();
        zuo_assistant = findViewById(R.id.zuo_intelligentp);
        zuo_videos = findViewById(R.id.zuo_videos);
        // When Relevant is set, the intelligent-practice and video buttons are hidden.
        if (Relevant) {
            zuo_assistant.setVisibility(View.GONE);
            zuo_videos.setVisibility(View.GONE);
        }
        zuo_vPager = findViewById(R.id.zuo_vPager);
        zuoti_back = findViewById(R.id.zuoti_back);
        zuo_bookmarks = findViewById(R.id.zuo_bookmarks);

        eb_tzindex = findViewById(R.id.eb_tzindex);
        eb_tzAll = findViewById(R.id.eb_tzAll);
        eb_tzseekBar = findViewById(R.id.eb_tzseekBar);
        eb_seekBar = findViewById(R.id.eb_seekBar);

        zuoti_aphlp = findViewById(R.id.zuoti_aphlp);

        eb_popwd = findViewById(R.id.eb_popwd);
        zuo_bookmarks_brightness = findViewById(R.id.zuo_bookmarks_brightness);
        zuo_bookmarks_jump = findViewById(R.id.zuo_bookmarks_jump);

        book_pop = findViewById(R.id.book_pop);
        eb_top = findViewById(R.id.eb_top);
        eb_tiaozhuan = findViewById(R.id.eb_tiaozhuan);

        zuoti_back.setOnClickListener(this);
        zuo_assistant.setOnClickListener(this);
        zuo_bookmarks.setOnClickListener(this);
        // The video button is hidden here whatever Relevant holds, so only the assistant button
        // really depends on that flag.
        zuo_videos.setVisibility(View.GONE);
        zuo_videos.setOnClickListener(this);
        zuo_bookmarks_brightness.setOnClickListener(this);
        zuo_bookmarks_jump.setOnClickListener(this);

        eb_seekBar.setOnSeekBarChangeListener(new onSeekBarChangeListener());
        eb_tzseekBar.setOnSeekBarChangeListener(new onSeekBarTiaozhuan());

        // The brightness bar uses the system 0..255 scale and starts at the current system
        // brightness, or 255 if that setting can't be read.
        eb_seekBar.setMax(255);
        int nowProgress = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        eb_seekBar.setProgress(nowProgress);
        // Runs last because it calls onPageSelected, which uses the panel and label views found
        // above.
        createHtmlFragments();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zuoti_back) {
            finish();
        } else if (v.getId() == R.id.zuo_videos) {

        } else if (v.getId() == R.id.zuo_intelligentp) {
            Intent intent = new Intent(this, QuestionChaptersActivity.class);
            intent.putExtra("chaCourse", subcoures).putExtra("isCoursetrue", true);
            startActivity(intent);
        } else if (v.getId() == R.id.zuo_bookmarks) {

        } else if (v.getId() == R.id.zuo_bookmarks_brightness) {
            // Toggles the brightness popup and always closes the jump popup, so at most one of the
            // two is open.
            if (eb_popwd.getVisibility() == View.GONE) {
                eb_popwd.setVisibility(View.VISIBLE);
            } else {
                eb_popwd.setVisibility(View.GONE);
            }
            eb_tiaozhuan.setVisibility(View.GONE);
        } else if (v.getId() == R.id.zuo_bookmarks_jump) {
            // Mirror of the brightness branch: closes the brightness popup and toggles the jump
            // popup.
            eb_popwd.setVisibility(View.GONE);
            if (eb_tiaozhuan.getVisibility() == View.GONE) {
                eb_tiaozhuan.setVisibility(View.VISIBLE);
            } else {
                eb_tiaozhuan.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides both popups, then shows or hides the top bar and bottom panel together, taking
     * book_pop's current visibility as the state to flip.
     */
    public static void topAndbtmVisibility() {
        eb_popwd.setVisibility(View.GONE);
        eb_tiaozhuan.setVisibility(View.GONE);
        if (book_pop.getVisibility() == View.GONE) {
            book_pop.setVisibility(View.VISIBLE);
            eb_top.setVisibility(View.VISIBLE);
        } else {
            eb_top.setVisibility(View.GONE);
            book_pop.setVisibility(View.GONE);
        }
    }

    private void createHtmlFragments() {
        // With no book the reader closes at once; the finish override skips the bookmark write
        // because book is null.
        if (book == null) {
            finish();
            return;
        }
        pagesize = book.getPages();
        // A book reporting zero pages leaves the pager empty and the labels unset.
        if (pagesize == 0) {
            return;
        }
        mViewPagerFragments = new ArrayList<>();
        // Page numbers run from 3 to pages-2, so pages=10 gives fragments for pages 3..8, which
        // are pager indices 0..5. Fewer than 5 pages gives no fragments.
        for (int i = 3; i <= pagesize - 2; i++) {
            mViewPagerFragments.add(BooksFragment.newInstance(book, subcoures, i, this));
        }
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
        zuo_vPager.setOnPageChangeListener(onPageChangeListener);
        // Called directly so the labels and panels are set for the start page even if
        // setCurrentItem fires no selection change.
        onPageChangeListener.onPageSelected(uBookid);
        zuo_vPager.setCurrentItem(uBookid);
        // The maximum is pages-5, so the bar's range matches the fragment indices: 0..5 for a
        // 10-page book.
        eb_tzseekBar.setMax(pagesize - 5);
        eb_tzseekBar.setProgress(uBookid);
        eb_tzindex.setText("当前页\n" + (uBookid + 1));
        // The total shown, pages-4, equals the fragment count: (pages-2)-3+1. A 10-page book shows
        // 6.
        eb_tzAll.setText("总页数\n" + (pagesize - 4));
        zuoti_aphlp.setText((uBookid + 1) + "/" + (pagesize - 4) + "页");
    }

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager
            .OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every page change closes all bars and popups.
            eb_top.setVisibility(View.GONE);
            book_pop.setVisibility(View.GONE);
            eb_popwd.setVisibility(View.GONE);
            eb_tiaozhuan.setVisibility(View.GONE);

            int index = position + 1;
            // The last-page check comes first, so a one-fragment book (pages=5, position 0) shows
            // the last-page toast, not the first-page one.
            if (index == pagesize - 4) {
                ToastUtils.showShort("亲>_<,已经最后一页了！");
            } else if (position == 0) {
                ToastUtils.showShort("第一页！");
            }
            zuoti_aphlp.setText(index + "/" + (pagesize - 4) + "页");
            eb_tzindex.setText("当前页\n" + index);
            // Setting the progress also fires onSeekBarTiaozhuan.onProgressChanged, which rewrites
            // the same page label.
            eb_tzseekBar.setProgress(position);
        }
    };

    private Window window;

    public class onSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The system brightness is only written below Android M; on M and later, releasing the
            // bar changes nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                int n = seekBar.getProgress(); //获取slideBar的值
                // Values under 50 are raised to 30, so 40 becomes 30 and 120 stays 120.
                int light = n < 50 ? 30 : n;
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, light);
                // The value is read back from the system setting. If it can't be read, the default
                // -1 fails the range check below and the window brightness stays as it was.
                int screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Converts to the window's 0..1 scale: 120 / 255 ≈ 0.47.
                float windowBrightness = screenBrightness / 255.0f;
                if (windowBrightness > 0 && windowBrightness <= 1.0f) {
                    params.screenBrightness = windowBrightness;
                }
                getWindow().setAttributes(params);
            }
        }
    }

    public class onSeekBarTiaozhuan implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the label follows the finger while dragging; the pager moves when the touch is
            // released.
            eb_tzindex.setText("当前页\n" + (progress + 1));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // Progress is used directly as the pager index. For example, progress 2 on a 10-page
            // book opens index 2 and shows 3/6.
            zuo_vPager.setCurrentItem(progress);
            zuoti_aphlp.setText((progress + 1) + "/" + (pagesize - 4) + "页");
        }
    }

    /**
     * Runs for the back button and for the no-book exit. The stored bookmark is the zero-based
     * pager index, keyed by the book id.
     */
    @Override
    public void finish() {
        //记录书签
        if (book != null)
            ACacheUtils.getInstance().setBookmarks(book.getId(), zuo_vPager.getCurrentItem());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The static views are cleared only if they still belong to this instance. If a newer
        // reader has replaced them, they are left alone.
        if (eb_top == findViewById(R.id.eb_top)) {
            eb_popwd = null;
            book_pop = null;
            eb_top = null;
            eb_tiaozhuan = null;
        }
        super.onDestroy();
    }
}
