/*
 * Shows a list of books, each row with name, read count, introduction, page label and a cover
 * loaded from a fixed host plus the book's cover path. Rows are recycled through a ViewHolder kept
 * in the view tag. The book's state, and for most states a cached map of purchased keys, decide
 * each row's click behaviour. Clicks either open EbooksActivity through SelectBoogk or call
 * EduolGetUtil.GetBug. HomeMultimediaAct.selCredential and HomeMultimediaAct.Relevant are read as
 * shared static state during binding and clicks.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.Book;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.activity.home.EbooksActivity;
import com.dalsarex.eduol.ui.activity.home.HomeMultimediaAct;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.anim.TouchDark;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.List;
import java.util.Map;

public class MultimediaListAdt extends BaseAdapter {
    /**
     * Kept as passed; getCount, getItem and every lookup in getView read this list directly by
     * position.
     */
    List<Book> iniImgs;
    private LayoutInflater inflater;
    private Activity mcontext;
    ImageLoader imageLoader;

    public MultimediaListAdt(Activity context, List<Book> teList) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.iniImgs = teList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return iniImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return iniImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation, view lookup and cover sizing happen only for a new row; recycled rows reuse
        // the holder from the tag. The cover is sized from the window, e.g. a 1920 by 1080 window
        // gives a 320 high by 216 wide cover.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_multimedia, parent, false);
            holder.mult_context = (TextView) convertView
                    .findViewById(R.id.mult_context);//名字
            holder.mult_postqus = (TextView) convertView
                    .findViewById(R.id.mult_postqus);//页数
            holder.mult_pasise = (TextView) convertView
                    .findViewById(R.id.mult_pasise);//阅读
            holder.mult_introduction = (TextView) convertView
                    .findViewById(R.id.mult_introduction);//简介
            holder.mult_img = (ImageView) convertView.findViewById(R.id.mult_img);// 封面
            holder.mult_onlinebuy = (TextView) convertView.findViewById(R.id.mult_onlinebuy);

            //封面宽高
            holder.mult_img.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(mcontext) / 6;
            holder.mult_img.getLayoutParams().width = EduolGetUtil.getWindowsWidth(mcontext) / 5;
            holder.mult_img.requestLayout();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns a null name or introduction into the text
        // "null" instead of throwing.
        holder.mult_context.setText(iniImgs.get(position).getBookName() + "");
        holder.mult_pasise.setText("阅读(" + iniImgs.get(position).getReadCount() + ")");
        holder.mult_introduction.setText(iniImgs.get(position).getIntroduction() + "");
        // A page count of 0 clears the label. Otherwise it shows pages minus 4, so 120
        // pages displays as 116.
        if (iniImgs.get(position).getPages() != 0) {
            holder.mult_postqus.setText("页数(" + (iniImgs.get(position).getPages() - 4) + ")");
        } else {
            holder.mult_postqus.setText("");
        }


        // A null cover path falls back to a fixed relative image path. Either path is appended to
        // the same host prefix, so cover paths are expected to be relative.
        String coverImg = iniImgs.get(position).getCoverImg();
        if (coverImg == null) {
            coverImg = "static/themes/base/images/b_back.jpg";
        }
        String mUri = "https://library.example/" + coverImg;
        imageLoader.displayImage(mUri, holder.mult_img, GlideImageLoader.options());

        convertView.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        // State 4 skips the purchase check: the row opens the book directly and the buy label is
        // hidden. The comparison calls equals on getState(), so the state must be non-null.
        if (iniImgs.get(position).getState().equals(4)) {
            convertView.setOnClickListener(new SelectBoogk(iniImgs.get(position)));
            holder.mult_onlinebuy.setVisibility(View.GONE);
        } else {
            holder.mult_onlinebuy.setVisibility(View.VISIBLE);

            // Every other state first shows the buy label, then reads the purchased map cached for
            // the selected credential's id. HomeMultimediaAct.selCredential must therefore be set
            // before such rows are bound.
            Map<String, Integer> materiaBuy = ACacheUtils.getInstance().getMateriaBuy(HomeMultimediaAct.selCredential.getId());

            if (materiaBuy != null) {
                for (Map.Entry<String, Integer> entry : materiaBuy.entrySet()) {
                    // An entry matches when either string contains the other. For example, a
                    // materiaProper of "3,5" and a key of "5" match, because "3,5".indexOf("5") is
                    // 2. Each entry replaces the click listener, so the entry visited last decides
                    // the listener, while any match hides the buy label.
                    if (iniImgs.get(position).getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf((iniImgs.get(position).getMateriaProper())) > -1) {
                        holder.mult_onlinebuy.setVisibility(View.GONE);
                        convertView.setOnClickListener(new SelectBoogk(iniImgs.get(position)));
                    } else {
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EduolGetUtil.GetBug(mcontext);
                            }
                        });
                    }
                }
            } else {
                // With no cached map, a click on the row only calls EduolGetUtil.GetBug.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EduolGetUtil.GetBug(mcontext);
                    }
                });
            }


        }
        return convertView;
    }

    /**
     * Holds one book and opens the reader for it. A book with 0 pages gets no response to the
     * click.
     */
    public class SelectBoogk implements View.OnClickListener {
        Book book;

        public SelectBoogk(Book book) {
            this.book = book;
        }

        @Override
        public void onClick(View v) {
            if (book.getPages() != 0) {
                // The saved bookmark page is read from the cache by book id and sent as
                // "UserBook". Request code 3 lets the activity tell this launch apart in its
                // result callback.
                int bookmarks = ACacheUtils.getInstance().getBookmarks(book.getId());

                mcontext.startActivityForResult(new Intent(mcontext,
                        EbooksActivity.class)
                        .putExtra("Book", book)//传递书本参数
                        .putExtra("Relevant", HomeMultimediaAct.Relevant)
                        .putExtra("UserBook", bookmarks)//传递书签页数
                        .putExtra("chaCourse", HomeMultimediaAct.selCredential), 3);
            }
        }
    }


    /**
     * Caches the row's views so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView mult_context, mult_postqus, mult_pasise, mult_onlinebuy, mult_introduction;
        ImageView mult_img;
    }

}
