/*
 * Feeds a RecyclerView with live-course rows plus one trailing footer that shows the pull-up
 * loading state. Each bind lays out a row from the course state (1 not started, 2 live, 3 ended, 4
 * replay) and from whether the cached account's order covers the course. For states 1 to 4 it also
 * installs a click listener that leads to reservation, joining the live room, an ended popup, a
 * replay payment prompt or a top-up dialog. Reservations and replay purchases charge the user's
 * 学考币 balance through the server and lower the balance on the local User object. Joining a live
 * room fetches a token over HTTP and opens LiveNativeActivity. Rows share state through the vmap
 * reservation map, the cached order in ord and the dialog listener fields.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.widget.SpotsDialog;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.VideoTeach;
import com.dalsarex.eduol.talkfun.activity.LiveNativeActivity;
import com.dalsarex.eduol.talkfun.consts.MainConsts;
import com.dalsarex.eduol.talkfun.net.HttpRequest;
import com.dalsarex.eduol.ui.activity.personal.PersonalTaoCanActivity;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.RoundImageView;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Positions 0 to size-1 map to livelist entries, and the position equal to livelist.size() is the
 * footer.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mcontext;
    /**
     * Reservation flags keyed by the course item id written as a decimal string. Any non-null
     * entry counts as reserved, and YuOnClick adds true after a successful reservation. The map
     * comes from the caller through the constructor or setData.
     */
    private Map<String, Boolean> vmap;
    /**
     * Order details of the cached account, read by init(). When this is null, no row counts as
     * bought.
     */
    private OrderDetails ord;
    /**
     * Recomputed for each course row in onBindViewHolder, so between binds it holds the result for
     * the row bound most recently.
     */
    private boolean isvbuy = false;//判断视频是否被点击购买
    /**
     * Reassigned each time a confirmation dialog is built. Each dialog receives the listener pair
     * that was current when it was created.
     */
    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;
    /**
     * Request parameters for the latest DeleteXkb call, rebuilt on every call.
     */
    private Map<java.lang.String, java.lang.String> pMap = null;
    private final int TYPE_ITEM = 0x000001; // 普通Item View
    private final int TYPE_FOOTER = 0x000002; //底部FootView  
    /**
     * Holds one of LOADING, LOADING_COMPLETE or LOADING_END. It starts as LOADING_COMPLETE, so the
     * footer is blank until setLoadState changes it.
     */
    private int loadState = 2; // 上拉加载状态
    public final int LOADING = 1; // 正在加载 
    public final int LOADING_COMPLETE = 2; // 加载完成 
    public final int LOADING_END = 3;// 加载到底 
    /**
     * Progress dialog shown while a live login token is fetched. It is dismissed by parseJson or
     * by the request's IO-error callback.
     */
    private SpotsDialog spdialog;
    private List<VideoTeach> livelist;
    private Credential onselcourse;
    private onPlayClick playclick;
    private PopGg popGg;
    private User user;
    private RecyclerViewHolder holder;
    /**
     * Play areas of replay rows, keyed by adapter position. A later bind of the same position
     * replaces its entry.
     */
    private Map<Integer, View> playerLayoutCaches = new HashMap<>();

    /**
     * Reads the default credential and the account order once. Later changes to the cached account
     * reach the rows only after DataChange and a rebind.
     */
    public LoadMoreAdapter(Activity mcontext, List<VideoTeach> livelist, Map<String, Boolean> vmap) {
        this.mcontext = mcontext;
        this.spdialog = new SpotsDialog(mcontext, mcontext.getString(R.string.live_watch_loading));
        this.livelist = livelist;
        this.vmap = vmap;
        this.onselcourse = ACacheUtils.getInstance().getDefaultCredential();
        if (onselcourse != null) {
            popGg = new PopGg(this.mcontext, 1);
        } else {
            popGg = new PopGg(this.mcontext, 1);
        }
        init();
    }

    /**
     * Replaces both references without notifying RecyclerView, so rows redraw only after the
     * caller calls a notify method. ord is not re-read here.
     */
    public void setData(List<VideoTeach> livelist, Map<String, Boolean> vmap) {
        this.livelist = livelist;
        this.vmap = vmap;
    }

    /**
     * Copies the cached account's order details into ord. With no cached account, ord keeps its
     * previous value.
     */
    private void init() {
        if (ACacheUtils.getInstance().getAccount() != null) {
            ord = ACacheUtils.getInstance().getAccount().getOrderDetails();
        }
    }

    /**
     * Re-reads ord only. Call notifyDataSetChanged afterwards so the bought state is recomputed in
     * onBindViewHolder.
     */
    public void DataChange() {
        init();
    }

    /**
     * Counts only course rows, which is one less than getItemCount because that includes the
     * footer.
     */
    public int getCount() {
        return livelist.size();
    }

    public Object getItem(int position) {
        return livelist.get(position);
    }

    /**
     * The position doubles as the id. RecyclerView relies on it only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With three courses getItemCount is 4, so
        // positions 0 to 2 are items and position 3 returns TYPE_FOOTER. An empty list yields only
        // the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only produces these two view types, so the trailing null is not reached
        // through this adapter's own type choice.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_two_ing, parent, false);
            return new RecyclerViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecyclerViewHolder) {
            // This field keeps whichever row was bound most recently; click callbacks use the
            // row captured at bind time.
            this.holder = (RecyclerViewHolder) holder;
            // Replay rows record their play area under their position.
            if (livelist.get(position).getState().equals(4)) {
                playerLayoutCaches.put(position, this.holder.live_play_layout);
            }
            Integer courseId = livelist.get(position).getCourseId();//视频所属课程,获取视频所属课程,判断用户是否包含此课程
            // Scans every purchased course id, and a match with the row's course id marks it
            // bought. If courseId is null, equals never matches and the row stays unbought.
            if (ord != null && ord.getCourseIdList() != null) {
                isvbuy = false;
                Integer[] courseIdList = ord.getCourseIdList();
                for (Integer integer : courseIdList) {
                    if (integer.equals(courseId)) {
                        isvbuy = true;
                    }
                }
            } else {
                isvbuy = false;
            }
            //加载头像
            StaticUtils.setImageViewimgForAvatar(this.holder.live_item_perimg, livelist.get(position).getTeacherPic());
            //直播名称
            this.holder.live_item_name.setText(livelist.get(position).getTitle() + "");
            //直播内容
            this.holder.live_item_context.setText(livelist.get(position).getTeacherName() + "   " + EduolGetUtil.formatstring(livelist.get(position).getbTime(), true) + " ~ " + EduolGetUtil.formatstring(livelist.get(position).geteTime(), false));
            //判断课程是否在已购买列表
            //已购买的话不显示学考币按钮
            //课程是否免费判断  按钮  学考币
            if (isvbuy) {
                // Bought courses hide the price label. Unbought ones show 免费 for a price of 0, and
                // otherwise the price in red followed by 学考币, so 30 shows as 30 学考币.
                this.holder.live_item_xkbnum.setVisibility(View.GONE);
            } else {
                this.holder.live_item_xkbnum.setVisibility(View.VISIBLE);
                if (livelist.get(position).getXkwMoney() == 0) {
                    this.holder.live_item_xkbnum.setText(Html.fromHtml("免费"));
                } else {
                    this.holder.live_item_xkbnum.setText(Html.fromHtml("<font color=\"#fd4d3f\">" + livelist.get(position).getXkwMoney() + " </font>学考币"));
                }

            }
            //先隐藏所有状态视图
            this.holder.live_play_frame_layout.setVisibility(View.GONE);
            // Holders are recycled, so every state view is hidden first. Without this, a row
            // reused from a live or replay item would keep that item's badges and play area.
            this.holder.live_play_layout.setVisibility(View.GONE);
            this.holder.live_inlive_img.setVisibility(View.GONE);
            this.holder.live_item_noappointment.setVisibility(View.GONE);
            this.holder.live_item_appointment.setVisibility(View.GONE);
            this.holder.live_item_live.setVisibility(View.GONE);
            this.holder.live_item_playback.setVisibility(View.GONE);

            // Each of states 1 to 4 sets its own itemView listener, which replaces the one left by
            // an earlier bind of this holder.
            if (livelist.get(position).getState().equals(1)) {//未开始
                //判断是否预约未预约显示预约 学考币按钮
                if (vmap.get("" + livelist.get(position).getId()) == null && !isvbuy && livelist.get(position).getXkwMoney() != 0) {//判断视频预约状态点击预约
                    // Shown only when the row is unreserved, unbought and paid, and clicking opens
                    // the reservation flow in YuOnClick. Free and bought courses fall to the else
                    // branch and display as already reserved.
                    this.holder.live_item_noappointment.setVisibility(View.VISIBLE);
                    this.holder.live_item_noappointment.setText(mcontext.getString(R.string.main_reservation_broadcast));
                    this.holder.itemView.setOnClickListener(new YuOnClick(livelist.get(position), this.holder.live_item_appointment));
                } else {
                    this.holder.live_item_noappointment.setVisibility(View.GONE);
                    // The popup saying the course is booked appears when there is no cached
                    // account, no order, or an order whose end time is null or empty. An order
                    // with an end time shows the live_start toast instead.
                    this.holder.live_item_appointment.setVisibility(View.VISIBLE);
                    this.holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            User account = ACacheUtils.getInstance().getAccount();
                            if (account != null) {
                                if (account.getOrderDetails() != null) {
                                    if (account.getOrderDetails().getEtime() == null || account.getOrderDetails().getEtime().equals("")) {
                                        ShowPopGp();
                                    } else {
                                        ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.live_start));
                                    }
                                } else {
                                    ShowPopGp();
                                }
                            } else {
                                ShowPopGp();
                            }
                        }

                        private void ShowPopGp() {
                            if (popGg != null) {
                                // Anchors the popup on the row captured by this bind, not on the
                                // adapter's holder field.
                                popGg.showAsDropDown(((RecyclerViewHolder) holder).live_item_appointment, BaseApplication.getApplication().getString(R.string.live_already_booked));
                            }
                        }
                    });
                }
            } else if (livelist.get(position).getState().equals(2)) {//直播中
                //显示直播中
                this.holder.live_item_live.setVisibility(View.VISIBLE);
                // Unreserved, unbought, paid rows must reserve first through YuOnClick. Reserved,
                // bought or free rows join directly through YYOnClick.
                this.holder.live_inlive_img.setVisibility(View.VISIBLE);
                //观看按钮事件
                //判断是否预约过直播,学考币是否足够，点击预约或者充值课程
                if (vmap.get("" + livelist.get(position).getId()) == null && !isvbuy && livelist.get(position).getXkwMoney() != 0) {
                    this.holder.itemView.setOnClickListener(new YuOnClick(livelist.get(position), this.holder.live_item_appointment));
                } else {//直接进入直播观看
                    this.holder.itemView.setOnClickListener(new YYOnClick(livelist.get(position)));
                }


            } else if (livelist.get(position).getState().equals(3)) {//直播结束
                //显示已结束并且按钮点击提示已结束
                this.holder.live_item_noappointment.setVisibility(View.VISIBLE);
                // Ended rows only show a popup when clicked; nothing is opened.
                this.holder.live_item_noappointment.setText(mcontext.getString(R.string.main_over_broadcast));
                this.holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popGg != null) {
                            popGg.showAsDropDown(((RecyclerViewHolder) holder).live_item_noappointment, mcontext.getString(R.string.main_end_broadcast));
                        }
                    }
                });
            } else if (livelist.get(position).getState().equals(4)) {//已结束按钮设置回放
                //显示点击观看显示回放并且添加播放器
                this.holder.live_play_frame_layout.setVisibility(View.VISIBLE);
                // Tapping the play area passes the position and that area to the onPlayClick
                // callback. Tapping elsewhere on the row runs the payment check in HuifClick.
                this.holder.live_item_playback.setVisibility(View.VISIBLE);
                this.holder.live_play_layout.setVisibility(View.VISIBLE);
                this.holder.live_play_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (playclick != null) {
                            playclick.onPlayclick(position, ((RecyclerViewHolder) holder).live_play_layout);
                        }
                    }
                });
                //回放按钮进行视频加载事件
                this.holder.itemView.setOnClickListener(new HuifClick(livelist.get(position), position));
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // LOADING_COMPLETE uses INVISIBLE, so the footer keeps its height. LOADING_END removes
            // the spinner and text with GONE and shows the end view.
            switch (loadState) {
                case LOADING: // 正在加载     
                    footHolder.pbLoading.setVisibility(View.VISIBLE);
                    footHolder.tvLoading.setVisibility(View.VISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_COMPLETE: // 加载完成     
                    footHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_END: // 加载到底     
                    footHolder.pbLoading.setVisibility(View.GONE);
                    footHolder.tvLoading.setVisibility(View.GONE);
                    footHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, which is why an empty list still produces one row.
        return livelist.size() + 1;
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout live_play_frame_layout;
        RelativeLayout live_play_layout;
        ImageView live_inlive_img;
        TextView live_item_name;
        TextView live_item_context;
        TextView live_item_xkbnum;
        TextView live_item_noappointment;
        TextView live_item_appointment;
        TextView live_item_live;
        RoundImageView live_item_perimg;
        TextView live_item_playback;

        RecyclerViewHolder(View view) {
            super(view);
            live_play_frame_layout = (FrameLayout) view.findViewById(R.id.live_play_frame_layout);
            live_play_layout = (RelativeLayout) view.findViewById(R.id.live_play_layout);
            // The play area height is a quarter of the window height, so a height of 1920 gives
            // 480.
            live_play_layout.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(mcontext) / 4;
            live_play_layout.requestLayout();
            live_inlive_img = (ImageView) view.findViewById(R.id.live_inlive_img);
            live_item_name = (TextView) view.findViewById(R.id.live_item_name);
            live_item_context = (TextView) view.findViewById(R.id.live_item_context);
            live_item_xkbnum = (TextView) view.findViewById(R.id.live_item_xkbnum);
            live_item_noappointment = (TextView) view.findViewById(R.id.live_item_noappointment);
            live_item_appointment = (TextView) view.findViewById(R.id.live_item_appointment);
            live_item_live = (TextView) view.findViewById(R.id.live_item_live);
            live_item_perimg = (RoundImageView) view.findViewById(R.id.live_item_perimg);
            live_item_playback = (TextView) view.findViewById(R.id.live_item_playback);
            int windowsWidth = EduolGetUtil.getWindowsWidth(mcontext);
            // The avatar is square, with a side of one sixth of the window width minus 15. A width
            // of 1080 gives 180 - 15 = 165.
            int height = windowsWidth / 6 - 15;
            live_item_perimg.getLayoutParams().height = height;
            live_item_perimg.getLayoutParams().width = height;
            live_item_perimg.requestLayout();
        }

    }

    private class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;
        LinearLayout llEnd;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = (ProgressBar) itemView.findViewById(R.id.pb_loading);
            tvLoading = (TextView) itemView.findViewById(R.id.tv_loading);
            llEnd = (LinearLayout) itemView.findViewById(R.id.ll_end);
        }
    }

    /**
     * Builds the login URL from the room id and nickname, sends a GET, and passes the response to
     * parseJson along with the same VideoTeach. An IO error closes spdialog and shows the error
     * message as a toast.
     */
    private void getLiveVideo(String roomId, String nickName, VideoTeach videoTeach) {
        String url = MainConsts.getLiveLogInUrl(roomId, "123456", nickName, 1);
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setRequestListener(new HttpRequest.IHttpRequestListener() {
            @Override
            public void onRequestCompleted(String json) {
                parseJson(json, videoTeach);
            }

            @Override
            public void onIOError(String errorMessage) {
                spdialog.dismiss();
                ToastUtils.showShort(errorMessage);
            }
        });
        httpRequest.sendRequestWithGET(url);
    }

    /**
     * 直播码分析
     *
     * @param json
     */
    private void parseJson(String json, VideoTeach videoTeach) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only code 0 opens the live screen. Any other code leaves spdialog showing.
            if (jsonObject.getInt("code") == 0) {//直播类型成功
                // The activity is started for result with request code 1, so its result comes back
                // to mcontext's onActivityResult with the token and course attached as extras.
                JSONObject data = jsonObject.optJSONObject("data");
                String accessToken = data.optString("access_token");
                if (accessToken != null) {
                    Intent intent = new Intent();
                    intent.setClass(mcontext, LiveNativeActivity.class);
                    intent.putExtra("token", accessToken);
                    intent.putExtra("videoTeach", videoTeach);
                    mcontext.startActivityForResult(intent, 1);
                    spdialog.dismiss();
                }
            }
        } catch (Exception e) {
            // A body that is not JSON, lacks a code field, or has code 0 but no data object throws
            // an exception that ends up here, which closes the dialog.
            Log.i("startForLiveNative", e.toString());
            spdialog.dismiss();
        }
    }

    /**
     * Join flow: LookLive is called first, and only a non-empty success result shows spdialog and
     * fetches the live token. Without a cached account, a click does nothing.
     */
    private class YYOnClick implements View.OnClickListener {
        VideoTeach videoTeach;

        public YYOnClick(VideoTeach videoTeach) {
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(View view) {
            User account = ACacheUtils.getInstance().getAccount();
            if (account == null) {
                return;
            }
            // The course id as a string and the account name identify the viewer to LookLive.
            EduolGetUtil.LookLive(mcontext, videoTeach.getId() + "", account.getAccount(), "user", 1, new CommonSubscriber<String>() {
                @Override
                protected void onFail(String msg, int code, boolean netWork) {

                }

                @Override
                protected void onSuccess(String result) {
                    if (result != null && !result.equals("")) {
                        User user = ACacheUtils.getInstance().getAccount();
                        if (user != null) {
                            //显示进度转圈
                            spdialog.show();
                            String nickName = ACacheUtils.getInstance().getAccount().getNickName();
                            getLiveVideo(videoTeach.getRoomId(), nickName, videoTeach);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replay click: bought rows go straight to getVideoMsg. Otherwise the course price is compared
     * with the cached balance.
     */
    private class HuifClick implements View.OnClickListener {
        VideoTeach videoTeach;
        int position;

        public HuifClick(VideoTeach videoTeach, int position) {
            this.videoTeach = videoTeach;
            this.position = position;
        }

        @Override
        public void onClick(final View view) {
            final User user = ACacheUtils.getInstance().getAccount();
            if (user == null) {
                return;
            }

            if (isvbuy) {
                getVideoMsg(user, position);
            } else if (videoTeach != null && videoTeach.getXkwMoney() < user.getXkwMoney()) {
                if (videoTeach.getXkwMoney() != 0) {
                    String gg = mcontext.getString(R.string.video_live_video_xkb_deduction) + videoTeach.getXkwMoney() + mcontext.getString(R.string.question_title_xkb);
                    String ok = mcontext.getString(R.string.confirm);
                    String no = mcontext.getString(R.string.cancel);
                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The balance is lowered on the User instance returned by the cache
                            // before DeleteXkb reports the deduction to the server. This path does
                            // not call setAccount.
                            int xkbnum = user.getXkwMoney() - videoTeach.getXkwMoney();
                            user.setXkwMoney(xkbnum);
                            DeleteXkb(String.valueOf(videoTeach.getId()));
                            getVideoMsg(user, position);
                            sweetAlertDialog.dismiss();
                        }
                    };
                    canclListener = new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    SweetAlertDialog dialog = EduolGetUtil.EduAlertDialog(mcontext, gg, no, ok, canclListener, confirmListener);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    getVideoMsg(user, position);
                }
            } else {
                getMoreXkb(videoTeach);
            }

        }

        private void getVideoMsg(User user, int position) {
        }
    }

    /**
     * Reservation click: a balance below the price opens the top-up dialog. Otherwise a
     * confirmation dialog shows the cost, and confirming posts the reservation.
     */
    private class YuOnClick implements View.OnClickListener {
        VideoTeach videoTeach;
        TextView live_item_appointment;

        public YuOnClick(VideoTeach videoTeach, TextView live_item_appointment) {
            this.live_item_appointment = live_item_appointment;
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(final View v) {
            // Stores the account in the adapter's user field, which the confirm and success
            // callbacks read later.
            user = ACacheUtils.getInstance().getAccount();
            if (user == null) {
                return;
            }
            // A balance equal to the price is enough here, so 20 against 20 proceeds to the
            // confirmation dialog.
            if (user.getXkwMoney() < videoTeach.getXkwMoney()) {
                getMoreXkb(videoTeach);
            } else {
                String gg = "预约直播消耗<font color=\"#ec5468\"> " + videoTeach.getXkwMoney() + " 学考币</font>";
                String no = mcontext.getString(R.string.live_vip_no_appointment);
                String ok = mcontext.getString(R.string.live_appointment);
                canclListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };
                confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Posts the course id, price and user id. The dialog closes right away,
                        // before the response arrives.
                        EduolGetUtil.PostLive(mcontext, videoTeach.getId(), videoTeach.getXkwMoney(), user.getId(), new CommonSubscriber<String>() {
                            @Override
                            protected void onFail(String msg, int code, boolean netWork) {
                                ToastUtils.showShort(mcontext.getString(R.string.main_reservation_failed));
                            }

                            @Override
                            protected void onSuccess(String result) {
                                // v is the clicked itemView. After success, the local balance
                                // drops by the price (50 − 20 = 30), the account is cached again,
                                // and the course id is marked in vmap. The full rebind then moves
                                // this row into the reserved branch.
                                v.findViewById(R.id.live_item_noappointment).setVisibility(View.GONE);
                                live_item_appointment.setVisibility(View.VISIBLE);
                                int xkw = user.getXkwMoney() - videoTeach.getXkwMoney();
                                user.setXkwMoney(xkw);
                                ACacheUtils.getInstance().setAccount(user);
                                vmap.put(String.valueOf(videoTeach.getId()), true);
                                notifyDataSetChanged();
                                if (popGg != null) {
                                    //显示预约成功
                                    popGg.showAsDropDown(live_item_appointment, mcontext.getString(R.string.main_reservation_successful));
                                }
                            }
                        });
                        sweetAlertDialog.dismiss();
                    }
                };
                SweetAlertDialog dialog = EduolGetUtil.EduAlertDialog(mcontext, gg, no, ok, canclListener, confirmListener);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    /**
     * Asks the server to deduct the price for watching this course, and passes a non-empty result
     * string to EduolGetUtil.ReJsonStr.
     */
    private void DeleteXkb(String videoTeachId) {
        pMap = new HashMap<>();
        pMap.put("videoTeachId", videoTeachId);
        RetrofitFactory.getRetrofit().create(Api.class).watchVideoTeachAndDeductXkwMoney(pMap)
                .compose(RxSchedulerHepler.handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        if (result != null && !result.equals("")) {
                            EduolGetUtil.ReJsonStr(result);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean netWork) {
                    }
                });
    }

    /**
     * Top-up dialog that states the price the course needs. Confirming copies a fixed id string to
     * the clipboard and launches the messaging app's launcher activity by component name, or shows
     * a toast if that app is not installed. Cancelling opens PersonalTaoCanActivity with request
     * code 9.
     */
    private void getMoreXkb(VideoTeach videoTeach) {
        String gg = mcontext.getString(R.string.video_live_video_xkb_insufficient) + videoTeach.getXkwMoney();
        String ok = mcontext.getString(R.string.video_live_video_get_xkb);
        String wx = mcontext.getString(R.string.main_get_xkb_wechat_btn);
        String no = mcontext.getString(R.string.video_live_video_get_membership);
        confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (StaticUtils.isWeixinAvilible()) {
                    ClipboardManager cmb = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("examplewechatid");
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK starts the other app in its own task rather than on top of this
                    // one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    mcontext.startActivity(intent);
                    ToastUtils.showShort(mcontext.getString(R.string.video_live_video_get_xkb_copy));
                } else {
                    ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.toast_insert_wechat));
                }
                sweetAlertDialog.dismiss();
            }
        };
        canclListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Intent intent = new Intent(mcontext, PersonalTaoCanActivity.class);
                mcontext.startActivityForResult(intent, 9);
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog dialog = EduolGetUtil.EduAlertDialog(mcontext, gg, ok, no, wx, canclListener, confirmListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 设置上拉加载状态
     *
     * @param loadState 1.正在加载 2.加载完成 3.加载到底
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // notifyDataSetChanged rebinds every row, not just the footer, so all item click listeners
        // are rebuilt too.
        notifyDataSetChanged();
    }


    /**
     * Receives the adapter position and the play area of a replay row when that area is tapped.
     */
    public interface onPlayClick {
        void onPlayclick(int position, RelativeLayout playlatout);
    }

    // 设置回调监听     
    public void setPlayClick(LoadMoreAdapter.onPlayClick playclick) {
        // Null is accepted, and taps on the play area are then ignored.
        this.playclick = playclick;
    }
}
