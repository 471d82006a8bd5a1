/*
 * Shows one page of an e-book in a web view. newInstance packs the book, credential and page
 * number into arguments, and onCreate reads them back. onCreateView builds a MyWebview, sets up
 * JavaScript, storage and caching, and loads an address built from those three values. Followed
 * links stay in the same view. Long presses are swallowed, and a single tap is routed through a
 * gesture detector to EbooksActivity.topAndbtmVisibility. onCreate must run before onCreateView
 * because the address needs coures and book.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.question.Book;
import com.dalsarex.eduol.ui.activity.home.EbooksActivity;
import com.dalsarex.eduol.widget.group.MyWebview;

public class BooksFragment extends Fragment {


    MyWebview view;
    int PageNum = 0;
    Credential coures = null;
    Book book = null;

    private GestureDetector mGestureDetector;

    /**
     * ebactiy is not stored; only book, subcoures and PageNum go into the arguments, under the
     * keys onCreate reads back.
     */
    public static BooksFragment newInstance(Book book, Credential subcoures, int PageNum, EbooksActivity ebactiy) {
        BooksFragment fgmt = new BooksFragment();
        Bundle args = new Bundle();
        args.putSerializable("Book", book);
        args.putSerializable("Couresid", subcoures);
        args.putInt("PageNum", PageNum);

        fgmt.setArguments(args);
        return fgmt;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps these fields across configuration changes instead of
        // creating a new fragment.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        PageNum = args.getInt("PageNum");
        coures = (Credential) args.getSerializable("Couresid");
        book = (Book) args.getSerializable("Book");
        // The detector is created here so that the touch listener set in onCreateView can forward
        // events to it.
        mGestureDetector = new GestureDetector(getActivity(), new MyGestureListener());

    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = new MyWebview(getActivity());

        view.setWebViewClient(new DemoWebViewClient());
        view.setWebChromeClient(new ChormWebViewClient());
        view.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even a stale one, and uses the network
        // only when nothing is cached.
        view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setDatabaseEnabled(true);
        // The database and the app cache share one directory under the app's private files.
        String dir = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        view.getSettings().setDatabasePath(dir);
        view.getSettings().setAppCachePath(dir);
        view.getSettings().setAppCacheEnabled(true);

        // 屏蔽签名弹框 长按
        view.setLongClickable(false);

        //自动适应全屏
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //开启自动打开新窗口权限
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The path is /pid/id/bookId/page.html; for example pid 3, id 12, book 40 and page 5 give
        // /3/12/40/5.html, which is appended to the fixed base. coures and book must be non-null
        // here.
        String slapcy = "/" + coures.getPid() + "/" + coures.getId();
        String FixationPx = "/" + book.getId() + "/" + PageNum + ".html";
        String testhrml = slapcy + FixationPx;
        String urlstr = "https://ebooks.example/static/books" + testhrml;
        view.loadUrl(urlstr);
        view.ignoreTouchCancel(true);
        // Returning true consumes the long press, so the web view's own long-press handling never
        // runs, matching setLongClickable(false) above.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This returns true only when the detector reports the event as handled. Otherwise
                // it returns false, and the web view scrolls and handles the touch itself.
                if (mGestureDetector.onTouchEvent(event)) {
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    class DemoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this view and returning true keeps navigation inside the fragment
            // rather than passing the link to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    class ChormWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
// 处理单击事件
            if (e.getAction() == MotionEvent.ACTION_UP) {
                // The call is static, so it reaches EbooksActivity without the fragment holding a
                // reference to its host.
                EbooksActivity.topAndbtmVisibility();
            }
            // Returning true marks the tap as handled, which makes the touch listener return true
            // and consume it.
            return true;
        }
    }

}
