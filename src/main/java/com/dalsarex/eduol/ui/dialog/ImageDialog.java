/*
 * Shows a full-screen, swipeable pager of images loaded from file paths, with a "current / total"
 * page counter and a close button. The constructor inflates the layout and builds one PicImageView
 * per path into listViews. It hands those views to MyPageAdapter and wraps the layout in a
 * separate inner PopupWindow held in dialog. showAsDropDown shows that inner window and dismiss
 * closes it, while the page listener keeps the counter in step with the pager. When the path list
 * is null or empty, no pages, adapter or pager listener are set up, but the window can still be
 * shown and closed.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.PicImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageDialog extends PopupWindow implements View.OnClickListener {
    TureListener tlsListener;
    View photo_relativeLayout;
    TextView photo_close;
    /**
     * Created on the first call to initListViews, so it stays null when there are no paths; the
     * pager page for index i is the view at position i.
     */
    private ArrayList<View> listViews = null;
    /**
     * Holds only the most recently built page view, because each initListViews call overwrites it.
     */
    private PicImageView img;
    /**
     * The window that is actually displayed; the constructor gives this object's own popup window
     * no content.
     */
    PopupWindow dialog;

    public interface TureListener {
        void OnisSubmit();
    }

    public int max;
    Activity mcontext;
    /**
     * File paths of the images, not bitmaps; the constructor replaces this default list with the
     * caller's reference, which may be null.
     */
    public List<String> bmp = new ArrayList<String>();
    TextView photo_num, photo_page;
    private ViewPager pager;
    private MyPageAdapter adapter;

    public ImageDialog(Activity context, List<String> imgstrlist) {
        super();
        this.mcontext = context;
        this.bmp = imgstrlist;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.activity_picimg, null);
        photo_relativeLayout = v.findViewById(R.id.photo_relativeLayout);
        photo_num = (TextView) v.findViewById(R.id.photo_num);
        photo_page = (TextView) v.findViewById(R.id.photo_thispage);
        pager = (ViewPager) v.findViewById(R.id.viewpager);
        photo_close = (TextView) v.findViewById(R.id.photo_close);
        // Pages, adapter and counter are only set up when there is at least one path; each path's
        // index becomes its view id.
        if (bmp != null && bmp.size() != 0) {
            for (int i = 0; i < bmp.size(); i++) {
                initListViews(bmp.get(i), i);
            }
            // 设置滑动监听事件
            pager.setOnPageChangeListener(pageChangeListener);
            adapter = new MyPageAdapter(listViews);
            pager.setAdapter(adapter);
            // The counter is split over two views, e.g. 3 paths show "1" in photo_page and "/3" in
            // photo_num.
            photo_num.setText("/" + bmp.size());
            photo_page.setText("1");
            photo_page.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Lets the parent intercept touches again; returning false leaves the touch
                    // unconsumed so normal handling continues.
                    photo_page.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            });
        }
        // The inner window fills the screen and uses the translucent colour as its background.
        dialog = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setAnimationStyle(R.style.Imagedialog);
        dialog.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucence)));
        // Closing the inner window by back key or outside touch routes through dismiss(), which
        // only closes the inner window while it is still showing.
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        photo_close.setOnClickListener(this);
    }

    /**
     * Builds the page for one path: the file is decoded only if it exists, and a missing or
     * undecodable file shows the app_error drawable instead. The view fills the page and its id is
     * the index i.
     */
    private void initListViews(String strbm, final int i) {
        if (listViews == null)
            listViews = new ArrayList<View>();
        img = new PicImageView(mcontext);
        Drawable d = null;
        Bitmap bitmap = null;
        if (new File(strbm).exists()) {
            d = Drawable.createFromPath(strbm);
        }
        if (d != null) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            bitmap = ((BitmapDrawable) d).getBitmap();
        }
        if (bitmap != null)
            img.setImageBitmap(bitmap);
        else
            img.setImageResource(R.drawable.app_error);
        img.setId(i);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listViews.add(img);
    }

    @Override
    public void dismiss() {
        // The guard makes dismiss harmless before the first show or after the window has already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The inner window is centred over parent's window, focusable and closed by outside touches;
     * the anchor only matters for the super call, which also shows this object's own window below
     * parent.
     */
    @Override
    public void showAsDropDown(View parent) {
        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);
        dialog.setTouchable(true);
        dialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
        dialog.update();
        super.showAsDropDown(parent);
    }

    /**
     * Serves the prebuilt page views; size is captured when the list is passed in, so later
     * changes to that list are not seen until setListViews is called.
     */
    class MyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews;

        private int size;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(listViews.get(position % size));

        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public Object instantiateItem(View container, int position) {
            try {
                ((ViewPager) container).addView(listViews.get(position % size), 0);

            } catch (Exception e) {
            }
            // The view itself is the page key, which is why isViewFromObject compares by identity;
            // while size > 0 and position < size, position % size equals position (e.g. 2 % 3 =
            // 2).
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as changed, so the pager
            // rebuilds all of them.
            return POSITION_NONE;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int position) {
            // Converts the 0-based pager position to the 1-based counter, e.g. position 0 shows
            // "1".
            photo_page.setText((position + 1) + "");
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_close:
                dismiss();
                break;
        }
    }
}
