/*
 * Binds one of two lists to rows of the eduol_record layout: answer records when the report list
 * is non-null, otherwise course entries showing a collected or wrong-question count. Tapping a
 * record row requests that record's question ids and types, sorts them into per-type maps inside a
 * Filter, and opens either the mock-exam screen or the practice screen. Tapping a course row posts
 * course, subcourse and paper or chapter ids, then fetches collections or wrong questions
 * depending on QuestionCollectionOrDelActivity.litype. It opens the review screen with the
 * questions sorted by type. Both tap paths share spdialog: each request replaces it, and each
 * response or offline case dismisses it.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.question.Filter;
import com.dalsarex.eduol.entity.question.Inforproblem;
import com.dalsarex.eduol.entity.question.RecordGet;
import com.dalsarex.eduol.entity.question.Report;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.question.QuestionCollectionOrDelActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionTestInterfaceActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionsCollectionAndWrongActivity;
import com.dalsarex.eduol.ui.activity.question.problem.ZproblemActivity;
import com.dalsarex.eduol.util.anim.TouchDark;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题记录 / 错题收藏列表数据适配器
 */
public class RecordListAdt extends BaseAdapter {


    private LayoutInflater inflater;
    private Activity mcontext;
    List<Report> reportlist;
    List<Credential> coureslist;
    /**
     * Holds the latest response of the redo request; it is overwritten on each successful reply.
     */
    RecordGet recod;
    /**
     * Shared progress dialog. Every tap creates a new one, so callbacks always dismiss the most
     * recently shown dialog.
     */
    SpotsDialog spdialog;
    /**
     * Latest non-empty collection or wrong-question list, sorted by type before it is handed to
     * the next screen.
     */
    List<WrongOrColltion> wrquList;

    /**
     * Pass null as list to show the course list instead. Whenever the report list is non-null, it
     * takes precedence in counting, item lookup and row binding.
     */
    public RecordListAdt(Activity context, List<Report> list, List<Credential> courselist) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.reportlist = list;
        this.coureslist = courselist;
    }

    @Override
    public int getCount() {
        // Counts whichever list is active, using the same precedence as the constructor.
        return reportlist == null ? coureslist.size() : reportlist.size();
    }

    @Override
    public Object getItem(int position) {
        return reportlist == null ? coureslist.get(position) : reportlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the backing list changes.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its views. Recycled rows reuse the holder stored in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.eduol_record, parent, false);
            holder.recod_name = convertView.findViewById(R.id.recod_name);
            holder.recod_time = convertView.findViewById(R.id.recod_time);
            holder.recod_redo = convertView.findViewById(R.id.recod_redo);
            holder.recod_left_img = convertView.findViewById(R.id.recod_left_img);
            holder.recod_btmview = convertView.findViewById(R.id.recod_btmview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The touch feedback and click listener are reattached on every bind, so a recycled row
        // always acts on its current item.
        convertView.setOnTouchListener(new TouchDark(R.color.edu_fbu_message));
        if (reportlist != null) {
            // Numbering is 1-based: position 0 with title "Unit A" shows "1、Unit A".
            holder.recod_name.setText((position + 1) + "、" + reportlist.get(position).getReportTitle());
            holder.recod_time.setText("【" + EduolGetUtil.TimeFormat(reportlist.get
                    (position).getRecordTime()) + "】");
            holder.recod_time.setTextColor(mcontext.getResources().getColor(R.color.edu_fbu_message));
            convertView.setOnClickListener(new Recod_redoClick(reportlist.get(position)));
        } else if (coureslist != null) {
            holder.recod_name.setText((position + 1) + "、" + coureslist.get(position).getName());
            // A non-null collect count marks a collection entry, which shows "查看" and the total
            // count. Otherwise only the wrong count is shown in the time field.
            if (coureslist.get(position).getCollectNum() != null) {
                holder.recod_redo.setText("查看");
                holder.recod_time.setTextColor(mcontext.getResources().getColor(R.color
                        .edu_fbu_message));
                holder.recod_time.setText("共" + coureslist.get(position).getCollectNum() + "题");
            } else {
                holder.recod_time.setText("错：【" + coureslist.get(position).getWrongNum() + "题】");
            }
            convertView.setOnClickListener(new Colltionlist(coureslist.get(position)));
        }
        return convertView;
    }

    /**
     * Caches the row's views at inflation so that binding a recycled row skips findViewById.
     */
    public class ViewHolder {
        TextView recod_name;
        TextView recod_time;
        TextView recod_redo;
        ImageView recod_left_img;
        View recod_btmview;
    }

    /**
     * 收藏列表数据
     */
    public class Colltionlist implements View.OnClickListener {
        /**
         * The course entry this row was bound to; it supplies the ids for both the request and the
         * resulting screen.
         */
        Credential credential;

        public Colltionlist(Credential credential) {
            this.credential = credential;
        }


        @Override
        public void onClick(View v) {
            Integer courseId = EduolGetUtil.getCourseIdForApplication();
            // If CourseIdIsOk rejects the course id, the tap does nothing and no dialog is shown.
            if (!EduolGetUtil.CourseIdIsOk(courseId)) return;
            spdialog = new SpotsDialog(mcontext, "正在出题...");
            spdialog.show();
            Map<String, String> map = new HashMap<String, String>();
            // Values are stringified by concatenation, so a null id is sent as the text "null".
            map.put("courseId", "" + courseId);
            map.put("subcourseId", "" + credential.getPid());
            // A null level or any level other than 4 sends the id as paperId. Level 4 sends it as
            // chapterId, so level 4 with id 37 posts chapterId=37.
            if (credential.getLevel() == null) {
                map.put("paperId", "" + credential.getId());
            } else {
                if (credential.getLevel().equals(4)) {
                    map.put("chapterId", "" + credential.getId());
                } else {
                    map.put("paperId", "" + credential.getId());
                }
            }
            // When offline, the dialog is closed and no request or message follows.
            if (EduolGetUtil.isNetWorkConnected(mcontext)) {
                // The static litype is read at tap time: 0 fetches collections, and any other
                // value fetches wrong reviews. Both encrypt the map and report to the same
                // subscriber.
                if (QuestionCollectionOrDelActivity.litype == 0) {//查看收藏
                    RetrofitFactory.getRetrofit().create(Api.class).getUserCollections(CommonEncryptionUtils.getEncryptionMap(map))
                            .compose(RxSchedulerHepler.handleResult()).subscribeWith(commonSubscriber);
                } else {//查看错题
                    RetrofitFactory.getRetrofit().create(Api.class).getWrongReviews(CommonEncryptionUtils.getEncryptionMap(map))
                            .compose(RxSchedulerHepler.handleResult()).subscribeWith(commonSubscriber);
                }
            } else {
                spdialog.dismiss();
            }
        }

        /**
         * 查看收藏接口
         */
        CommonSubscriber<List<WrongOrColltion>> commonSubscriber = new CommonSubscriber<List<WrongOrColltion>>() {
            // A failure only closes the dialog and shows no message.
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                if (spdialog.isShowing()) {
                    spdialog.dismiss();
                }
            }

            @Override
            protected void onSuccess(List<WrongOrColltion> response) {
                // A null or empty reply shows a toast and opens nothing.
                if (response != null && response.size() > 0) {
                    wrquList = response;
                    // Orders questions by ascending type id. Collections.sort is stable, so
                    // questions of equal type keep the server's order.
                    Collections.sort(wrquList, new Comparator<WrongOrColltion>() {
                        public int compare(WrongOrColltion o1, WrongOrColltion o2) {
                            // 按题型升序排序：
                            return o1.getQuestionTypeId().compareTo(o2.getQuestionTypeId());
                        }
                    });
                    // Builds a comma-joined id list that keeps its trailing comma: ids 12 and 15
                    // give "12,15,".
                    String Questionstr = "";
                    for (int i = 0; i < wrquList.size(); i++) {
                        Questionstr += wrquList.get(i).getQuestionLibId() + ",";
                    }
                    Intent intent = new Intent(mcontext, QuestionsCollectionAndWrongActivity.class);
                    intent.putExtra("Questionstr", Questionstr);//题目id的字符串
                    intent.putExtra("SubId", credential.getPid());//课程id
                    // PaperId is attached only for entries without a level. An entry with any
                    // level passes no PaperId, even when it posted paperId.
                    if (credential.getLevel() == null) {
                        intent.putExtra("PaperId", credential.getId());//试卷id
                    }
                    Bundle bundle = new Bundle();
                    // 给bundle设值
                    bundle.putSerializable("WrongOrColltion", (Serializable) wrquList);
                    intent.putExtras(bundle);
                    intent.putExtra("Litype", QuestionCollectionOrDelActivity.litype);//错题还是收藏
                    // Uses request code 2; the record redo path uses 1.
                    mcontext.startActivityForResult(intent, 2);//跳转已收藏
                } else {
                    ToastUtils.showShort("访问失败！");
                }
                // The dialog is closed on both outcomes, after the screen has been started or the
                // toast shown.
                if (spdialog.isShowing()) {
                    spdialog.dismiss();
                }
            }
        };
    }

    /**
     * 答题记录重做
     *
     */
    class Recod_redoClick implements View.OnClickListener {
        /**
         * The answer record whose did-record id drives the redo request.
         */
        Report report;

        public Recod_redoClick(Report report) {
            this.report = report;
        }

        @Override
        public void onClick(View v) {
            RecoListQlib(report.getDidRecordId());
        }
    }

    /**
     * Shows the dialog and requests the record's question ids and types; the reply goes to
     * czresultCallback.
     */
    public void RecoListQlib(int didrecid) {//答题记录重做题接口
        spdialog = new SpotsDialog(mcontext, "正在出题...");
        spdialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("didRecordId", didrecid + "");
        if (EduolGetUtil.isNetWorkConnected(mcontext)) {
            // Unlike the collection request, this map is sent without getEncryptionMap.
            RetrofitFactory.getRetrofit().create(Api.class).getRedoQuestionIdTypes(map)
                    .compose(RxSchedulerHepler.handleResult()).subscribeWith(czresultCallback);
        } else {
            spdialog.dismiss();
        }
    }

    /**
     * One subscriber instance is shared by every redo tap on this adapter.
     */
    CommonSubscriber czresultCallback = new CommonSubscriber<RecordGet>() {

        @Override
        protected void onFail(String errorMsg, int code, boolean isNetError) {
            // A failure only closes the dialog.
            if (spdialog.isShowing()) {
                spdialog.dismiss();
            }
        }

        @Override
        protected void onSuccess(RecordGet response) {
            // A null reply opens nothing and just closes the dialog below.
            if (response != null) {
                recod = response;
                // Each row is [questionId, typeId]. For example, [[12,1],[15,3]] yields tidanMap
                // {12=1}, tipanMap {15=3} and castring "12,15,".
                Integer[][] QuestionIdTypes = recod.getQuestionIdTypes();
                Map<Integer, Integer> tidanMap = new HashMap<Integer, Integer>();//存放 单选map
                Map<Integer, Integer> tiduoMap = new HashMap<Integer, Integer>();//存放 多选map
                Map<Integer, Integer> tipanMap = new HashMap<Integer, Integer>();//存放 判断map
                Map<Integer, Integer> tibuMap = new HashMap<Integer, Integer>();//存放 填补map
                Map<Integer, Integer> tijianeMap = new HashMap<Integer, Integer>();//存放填简map
                Filter selectMap = new Filter();
                String castring = "";
                for (int i = 0; i < QuestionIdTypes.length; i++) {
                    Integer[] QuestionIdType = QuestionIdTypes[i];
                    int qid = QuestionIdType[0];
                    int qtyid = QuestionIdType[1];
                    castring += QuestionIdType[0] + ",";
                    // Type ids 1 to 5 each go to their own map. Any other type is left out of
                    // every map but still appears in castring.
                    switch (qtyid) {
                        case 1:
                            tidanMap.put(qid, qtyid);
                            break;
                        case 2:
                            tiduoMap.put(qid, qtyid);
                            break;
                        case 3:
                            tipanMap.put(qid, qtyid);
                            break;
                        case 4:
                            tibuMap.put(qid, qtyid);
                            break;
                        case 5:
                            tijianeMap.put(qid, qtyid);
                            break;
                    }

                }
                selectMap.setTidanMap(tidanMap);
                selectMap.setTiduoMap(tiduoMap);
                selectMap.setTipanMap(tipanMap);
                selectMap.setTibuMap(tibuMap);
                selectMap.setTijianeMap(tijianeMap);
                // The sub id is set only when the record has a chapter.
                if (recod.getChapter() != null) {
                    selectMap.setSubid(recod.getChapter().getId());
                }
                selectMap.setInforprobm(new Inforproblem(recod.getSubcourse().getId()));
                Intent intent;
                // A doTypeId of 3 opens the test screen with the paper and filter but no id
                // string. Every other type opens ZproblemActivity with the filter and the trimmed
                // id string.
                if (recod.getDoTypeId() == 3) {//模考
                    intent = new Intent(mcontext, QuestionTestInterfaceActivity.class);
                    intent.putExtra("Paper", recod.getPaper());
                    intent.putExtra("Filter", selectMap);
                } else {//刷题
                    // This drops the trailing comma: "12,15," becomes "12,15". With no questions
                    // castring is "" and Questionstr stays "".
                    String Questionstr = castring.isEmpty() ? "" : castring.substring(0, castring.lastIndexOf(","));
                    intent = new Intent(mcontext, ZproblemActivity.class);
                    intent.putExtra("SelectMap", selectMap);
                    intent.putExtra("Questionstr", Questionstr);//题目id的字符串
                }
                // Uses request code 1; the collection path uses 2.
                mcontext.startActivityForResult(intent, 1);
            }
            if (spdialog.isShowing()) {
                spdialog.dismiss();
            }
        }

    };

}
