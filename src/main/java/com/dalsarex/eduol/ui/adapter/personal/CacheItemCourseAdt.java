/*
 * Lists locally cached course videos, one row per VideoCacheT. Each row layout holds four
 * sections, one for each section type from 1 to 4. getView hides all four and then shows only the
 * one matching the record's numeric section_type, filling its text with the course name in
 * book-title marks and a type-specific suffix. Tapping a row opens PersonalCacheSectionAct with
 * the course id, the raw section type and that same title.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.dalsarex.eduol.ui.activity.personal.PersonalCacheSectionAct;

import java.util.List;

public class CacheItemCourseAdt extends BaseAdapter {
    List<VideoCacheT> videoCacheTs;
    private LayoutInflater inflater;

    private Activity mcontext;

    public CacheItemCourseAdt(Activity context, List<VideoCacheT> videoCacheTs) {
        mcontext = context;
        this.videoCacheTs = videoCacheTs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, because its size is read with no
        // guard.
        return videoCacheTs.size();
    }

    @Override
    public Object getItem(int position) {
        return videoCacheTs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VideoCacheT videoCacheT = videoCacheTs.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_cacheitem_course, parent, false);
            holder.course_mychilend_txt = convertView.findViewById(R.id.item_course_mychilend_txt);
            holder.course_mychilend_cctxt = convertView.findViewById(R.id.item_course_mychilend_cctxt);
            holder.course_mychilend_yttxt = convertView.findViewById(R.id.item_course_mychilend_yttxt);
            holder.course_mychilend_zbtxt = convertView.findViewById(R.id.item_course_mychilend_zbtxt);
            holder.item_course_mychilend_view = convertView.findViewById(R.id.item_course_mychilend_view);
            holder.course_mychilend_ccview = convertView.findViewById(R.id.item_course_mychilend_ccview);
            holder.course_mychilend_ytview = convertView.findViewById(R.id.item_course_mychilend_ytview);
            holder.course_mychilend_zbview = convertView.findViewById(R.id.item_course_mychilend_zbview);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 隐藏
        holder.item_course_mychilend_view.setVisibility(View.GONE);
        // All four sections are hidden before the switch because a recycled row may still show the
        // section of the record it displayed before.
        holder.course_mychilend_ccview.setVisibility(View.GONE);
        holder.course_mychilend_ytview.setVisibility(View.GONE);
        holder.course_mychilend_zbview.setVisibility(View.GONE);


        // A record with no section type keeps every section hidden and has its listener removed,
        // so a recycled row cannot still open its earlier record.
        if (videoCacheT.getSection_type() == null) {
            convertView.setOnClickListener(null);
            return convertView;
        }
        // section_type must hold integer text; Integer.parseInt throws NumberFormatException for
        // anything else.
        int Type = Integer.parseInt(videoCacheT.getSection_type());
        // Stays empty for types outside 1 to 4: no section is shown, yet the row still gets a
        // listener that passes an empty title.
        String txtstr = "";
        switch (Type) {
            case 1:
                // For a course named X and type 1 this builds 《X》 plus the type-1 suffix and shows
                // it in the first section; types 2 to 4 do the same with their own section views
                // and suffixes.
                txtstr = "《" + videoCacheT.getCourse_name() + "》" + "精讲视频";
                holder.item_course_mychilend_view.setVisibility(View.VISIBLE);

                holder.course_mychilend_txt.setText(txtstr);
                break;
            case 2:
                txtstr = "《" + videoCacheT.getCourse_name() + "》" + "冲刺视频";
                holder.course_mychilend_ccview.setVisibility(View.VISIBLE);

                holder.course_mychilend_cctxt.setText(txtstr);
                break;
            case 3:
                txtstr = "《" + videoCacheT.getCourse_name() + "》" + "押题视频";
                holder.course_mychilend_ytview.setVisibility(View.VISIBLE);

                holder.course_mychilend_yttxt.setText(txtstr);
                break;
            case 4:
                txtstr = "《" + videoCacheT.getCourse_name() + "》" + "直播回顾";
                holder.course_mychilend_zbview.setVisibility(View.VISIBLE);

                holder.course_mychilend_zbtxt.setText(txtstr);
                break;
        }

        // The listener holds this record and title and is replaced on every bind, so a tap always
        // opens the record currently shown.
        convertView.setOnClickListener(new MyItemcourseOnclick(videoCacheT, txtstr));
        return convertView;
    }

    public class ViewHolder {
        public TextView course_mychilend_txt, course_mychilend_cctxt,
                course_mychilend_yttxt, course_mychilend_zbtxt;
        public View item_course_mychilend_view, course_mychilend_ccview, course_mychilend_ytview, course_mychilend_zbview;
    }

    /**
     * itemMI列表点击
     */
    class MyItemcourseOnclick implements View.OnClickListener {
        VideoCacheT videoCacheT;
        String titlename;

        public MyItemcourseOnclick(VideoCacheT videoCacheT, String titlename) {
            this.videoCacheT = videoCacheT;
            this.titlename = titlename;
        }

        @Override
        public void onClick(View v) {
            // The target receives course_id converted with String.valueOf, section_type as the
            // unparsed string and the title shown in the row; this tap has no debounce and asks
            // for no result.
            mcontext.startActivity(new Intent(mcontext, PersonalCacheSectionAct.class)
                    .putExtra("course_id", String.valueOf(videoCacheT.getCourse_id()))
                    .putExtra("section_type", videoCacheT.getSection_type())
                    .putExtra("title_name", titlename)
            );
        }
    }
}
