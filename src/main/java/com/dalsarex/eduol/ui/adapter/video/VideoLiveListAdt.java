/*
 * Binds a list of VideoTeach live sessions to list rows and decides, for each row, what a tap does
 * from the session state, the user's purchase status and whether the reservation map already holds
 * the session. getView picks one of three click handler classes or an inline popup: YuOnClick
 * reserves a session by spending coins, YYOnClick asks the server and then fetches a login token
 * through getLiveVideo and parseJson to open the native live screen, and HuifClick opens the
 * replay player, first deducting coins if the replay is not yet paid. The coin balance lives on
 * the cached User, which each click reads again from ACacheUtils. The order details used for the
 * purchase check are cached by init and re-read only through DataChange.
 */
package com.dalsarex.eduol.ui.adapter.video;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.VideoTeach;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.talkfun.activity.LiveNativeActivity;
import com.dalsarex.eduol.talkfun.consts.MainConsts;
import com.dalsarex.eduol.talkfun.net.HttpRequest;
import com.dalsarex.eduol.ui.activity.video.VideoPlayBlackAct;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.RoundImageView;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.dalsarex.eduol.widget.pullable.PullableScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoLiveListAdt extends BaseAdapter{
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Both listener fields are reassigned by each dialog builder (HuifClick, getMoreXkb,
     * YuOnClick) just before the pair is passed to EduAlertDialog, so they hold whichever dialog
     * was built last.
     */
    private SweetAlertDialog.OnSweetClickListener canclListener = null;
    private SweetAlertDialog.OnSweetClickListener confirmListener = null;
    /**
     * Parameter map for the coin-deduction request, rebuilt on every DeleteXkb call before it is
     * encrypted.
     */
    private Map<String, Object> pMap = null;
    private Activity mcontext;
    private LayoutInflater inflater;
    private List<VideoTeach> livelist;
    /**
     * Keyed by the session id as a string; getView treats a missing key (null) as not reserved.
     * Entries come from the constructor argument, from setData and from a successful reservation.
     */
    private Map<String, Boolean> vmap;
    private  PullableScrollView scrollView;
    /**
     * Default credential read once at construction.
     */
    private Credential onselcourse;
    private PopGg popGg;
    /**
     * Order details of the cached account, set by init and left unchanged when no account is
     * cached; getView passes it with each row's sub-course id to look up what was bought.
     */
    private OrderDetails ord;
    /**
     * One quarter of the window height, e.g. a 1920 px window gives 480.
     */
    private int playHeight;
    /**
     * Loading dialog shown before the live login token is requested and dismissed when that
     * request completes or fails.
     */
    SpotsDialog spdialog;
    /**
     * 构造函数
     * */
    public VideoLiveListAdt(final Activity context, List<VideoTeach> livelist, Map<String, Boolean> integer,
                                   PullableScrollView scrollView) {
        // With no activity the constructor returns before any field is set, so livelist, vmap and
        // the inflater all stay null.
        if (context == null) {
            return;
        }
        this.mcontext = context;
        spdialog = new SpotsDialog(context,context.getString(R.string.live_watch_loading));
        this.inflater = LayoutInflater.from(context);
        this.livelist = livelist;
        this.vmap = integer;
        this.scrollView = scrollView;
        onselcourse =ACacheUtils.getInstance().getDefaultCredential();
        if (onselcourse != null) {
            popGg = new PopGg(mcontext, 1);
        } else {
            popGg = new PopGg(mcontext, 1);
        }
        playHeight =  EduolGetUtil.getWindowsHeigh(mcontext) / 4 ;
        init();
    }
    /**
     * 刷新数据
     */
    public void setData(List<VideoTeach> livelist, Map<String, Boolean> integer) {
        // Appends rather than replaces: a new page is added to the existing list and its
        // reservation entries merged into the map. Nothing here calls notifyDataSetChanged, so the
        // caller must do so for the list to redraw.
        this.livelist.addAll(livelist);
        this.vmap.putAll(integer);
    }
    private void init(){
        // When no account is cached, ord keeps whatever value it had before.
        if(ACacheUtils.getInstance().getAccount()!=null)ord= ACacheUtils.getInstance().getAccount().getOrderDetails();
    }
    /**
     * A single holder field shared by all getView calls; each call reassigns it before use, and
     * rowHolder keeps the current row's holder for the listeners built in that same call.
     */
    ViewHolder holder = null;

    @Override
    public int getCount() {
        return livelist.size();
    }

    @Override
    public Object getItem(int i) {
        return livelist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A fresh row is inflated and its child views looked up once; a recycled row brings its
        // holder back through the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.live_item, viewGroup, false);
            holder.live_item_name = (TextView) convertView.findViewById(R.id.live_item_name);
            holder.live_item_context = (TextView) convertView.findViewById(R.id.live_item_context);
            holder.live_item_xkbnum = (TextView) convertView.findViewById(R.id.live_item_xkbnum);

            holder.live_item_noappointment = (TextView) convertView.findViewById(R.id.live_item_noappointment);
            holder.live_item_appointment = (TextView) convertView.findViewById(R.id.live_item_appointment);
            holder.live_item_live = (TextView) convertView.findViewById(R.id.live_item_live);
            holder.live_item_perimg = (RoundImageView) convertView.findViewById(R.id.live_item_perimg);
            holder.live_item_playback = (TextView) convertView.findViewById(R.id.live_item_playback);
            int w = EduolGetUtil.getWindowsWidth(mcontext);
            // The avatar is made square at a sixth of the window width minus 15 px, e.g. a 1080 px
            // wide window gives 165 px.
            holder.live_item_perimg.getLayoutParams().height = w / 6 - 15;
            holder.live_item_perimg.getLayoutParams().width = w / 6 - 15;
            holder.live_item_perimg.requestLayout();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listeners created below capture this final copy, because the holder field is
        // overwritten by the next getView call.
        final ViewHolder rowHolder = holder;

        //"已购买直播免费" 判断是否购买直播
        String buyMateriaProper = ACacheUtils
                .getInstance()
                .getBuyMateriaProper(ord, livelist.get(position).getSubCourseId());
        // isBuy is a substring test on the purchase-material string for this sub-course, so any
        // occurrence of "4" in it counts. A bought session hides the price label and skips the
        // reservation step.
        boolean isBuy;
        if (buyMateriaProper != null && buyMateriaProper.contains("4")) {
            isBuy = true;
        } else {
            isBuy = false;
        }
        //显示头像
        StaticUtils.setImageViewimgForAvatar(holder.live_item_perimg, livelist.get(position).getTeacherPic());
        //直播标题
        holder.live_item_name.setText("" + livelist.get(position).getTitle());
        //直播时间
        holder.live_item_context.setText(livelist.get(position).getTeacherName() + "   " +
                EduolGetUtil.formatstring(livelist.get(position).getbTime(), true) + " ~ " +
                EduolGetUtil.formatstring(livelist.get(position).geteTime(), false));

        //直播价格
        if (!isBuy && livelist.get(position).getXkwMoney()!=0) {
            holder.live_item_xkbnum.setVisibility(View.VISIBLE);
            holder.live_item_xkbnum.setText(Html.fromHtml("<font color=\"#fd4d3f\">" + livelist.get(position).getXkwMoney() + " </font>学考币"));
        } else {
            holder.live_item_xkbnum.setVisibility(View.GONE);
        }
        //隐藏控件
        holder.live_item_noappointment.setVisibility(View.GONE);
        holder.live_item_appointment.setVisibility(View.GONE);
        holder.live_item_live.setVisibility(View.GONE);
        holder.live_item_playback.setVisibility(View.GONE);

        //1 等待预约
        if (livelist.get(position).getState().equals(1)) {
            //是否已经预约 没预约去预约
            if (vmap.get("" + livelist.get(position).getId()) == null &&
                    !isBuy && livelist.get(position).getXkwMoney()!=0) {
                holder.live_item_noappointment.setVisibility(View.VISIBLE);
                holder.live_item_noappointment.setText(mcontext.getString(R.string.main_reservation_broadcast));
                convertView.setOnClickListener(new YuOnClick(livelist.get(position),
                        holder.live_item_appointment));
            } else {
                holder.live_item_noappointment.setVisibility(View.GONE);
                holder.live_item_appointment.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a reserved row shows the "already booked" popup when there is
                        // no account, no order details or an empty end time; with an end time
                        // present it shows a toast instead.
                        User account = ACacheUtils.getInstance().getAccount();
                        if (account == null) {
                            ShowPopGp();
                            return;
                        }
                        if (account.getOrderDetails() == null) {
                            ShowPopGp();
                            return;
                        }
                        if (
                                account.getOrderDetails().getEtime() == null ||
                                        account.getOrderDetails().getEtime().equals("")) {
                            ShowPopGp();
                        } else {
                            ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.live_start));
                        }
                    }

                    private void ShowPopGp() {
                        if(popGg!=null){
                            popGg.showAsDropDown(rowHolder.live_item_appointment, BaseApplication.getApplication().getString(R.string.live_already_booked));
                        }
                    }
                });
            }
        } else if (livelist.get(position).getState().equals(2)) {//2 正在直播
            holder.live_item_live.setVisibility(View.VISIBLE);
            // Here a positive price, with no reservation and no purchase, sends the tap to the
            // reservation flow; every other case tries to join the live session through YYOnClick.
            if (vmap.get("" + livelist.get(position).getId()) == null &&
                    !isBuy && livelist.get(position).getXkwMoney()>0) {
                convertView.setOnClickListener(new YuOnClick(livelist.get(position),
                        holder.live_item_appointment));
            } else {
                convertView.setOnClickListener(new YYOnClick(livelist.get(position)));
            }
        } else if (livelist.get(position).getState().equals(3)) {//3 直播结束
            // An ended session shows the "over" label, and a tap only shows a popup anchored on
            // it.
            holder.live_item_noappointment.setVisibility(View.VISIBLE);
            holder.live_item_noappointment.setText(mcontext.getString(R.string.main_over_broadcast));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popGg != null) {
                        popGg.showAsDropDown(rowHolder.live_item_noappointment, mcontext.getString(R.string.main_end_broadcast));
                    }
                }
            });
        } else if (livelist.get(position).getState().equals(4)) {//4 直播回放
            holder.live_item_playback.setVisibility(View.VISIBLE);
            // isBuy is passed along so HuifClick can skip the coin check for sessions bought with
            // the course.
            convertView.setOnClickListener(new HuifClick(livelist.get(position), position, isBuy));
        }
        return convertView;
    }

    /**
     * 观看直播
     * @param roomId
     * @param nickname
     * @param videoTeach
     */
    private void getLiveVideo(String roomId, String nickname, final VideoTeach videoTeach) {
        // The login URL is requested asynchronously. The reply goes to parseJson, and onIOError
        // dismisses the loading dialog.
        String urlString = MainConsts.getLiveLogInUrl(roomId, "123456", nickname, 1);
        HttpRequest httpUtil = new HttpRequest();
        httpUtil.setRequestListener(new HttpRequest.IHttpRequestListener() {
            @Override
            public void onRequestCompleted(String strResult) {
                parseJson(strResult,videoTeach);
            }

            @Override
            public void onIOError(String error) {
                spdialog.dismiss();
                ToastUtils.showShort(error);
            }
        });
        // The GET returns at once; the result arrives later through the listener set above.
        httpUtil.sendRequestWithGET(urlString);
    }

    /**
     * 跳转到native直播页面
     * @param strResult
     */
    private void parseJson(String strResult,VideoTeach videoTeach) {
        try {

            // A reply that is not valid JSON or lacks "code" throws here and falls to the catch
            // below.
            JSONObject object = new JSONObject(strResult);
            // Only a reply with code 0 carries a token, and LiveNativeActivity is started with
            // request code 1. The loading dialog is dismissed in every case.
            if (object.getInt("code") == 0) {
                JSONObject data = object.optJSONObject("data");
                String token = data.optString("access_token");
                if (token != null) {
                    Intent intent = new Intent();
                    intent.setClass(mcontext, LiveNativeActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("videoTeach", videoTeach);
                    mcontext.startActivityForResult(intent, 1);
                    spdialog.dismiss();
                }
            }


        } catch (Exception e) {
            // A malformed reply, or one whose data object is missing, ends up here and is
            // logged.
            Log.i("startForLiveNative", e.toString());
        }
        spdialog.dismiss();
    }


    /**
     * Click handler for replay rows, holding the item, its position and the purchase flag taken at
     * bind time.
     */
    private class HuifClick implements View.OnClickListener {
        VideoTeach videoTeach;
        int position;
        boolean isvbuy;

        public HuifClick(VideoTeach videoTeach, int position, boolean isvbuy) {
            this.videoTeach = videoTeach;
            this.position = position;
            this.isvbuy = isvbuy;
        }

        @Override
        public void onClick(final View view) {
            //登录验证
            final User user = ACacheUtils.getInstance().getAccount();
            // Without a cached account a login prompt is shown and nothing else happens.
            if (user == null) {
                MyUtils.showAlertLoginPop(mcontext);
                return;
            }
            /**
             * 判断是否购买了视频
             */
            boolean is = false;
            if (user != null) {
                List<String> isBuyVideoTeachIds = ACacheUtils.getInstance()
                        .getIsBuyVideoTeachIds(user.getAccount());
                if (isBuyVideoTeachIds != null && isBuyVideoTeachIds.size() != 0) {
                    // Each cached id string is compared with the session id as text, e.g. session
                    // 57 matches only the entry "57"; empty entries are skipped.
                    for (String s : isBuyVideoTeachIds) {
                        //判断以购买的视频中是否存在该视频
                        if (!TextUtils.isEmpty(s) && s.equals(String.valueOf(videoTeach.getId()))) {
                            is = true;
                            break;
                        }
                    }
                }
            }

            // Bought with the course or paid before plays at once. Otherwise, if the balance
            // covers the price, a non-zero price asks for confirmation and a zero price plays
            // directly. Otherwise getMoreXkb offers ways to get coins. Example: price 10 and
            // balance 30 gives a confirmation dialog, and confirming leaves a balance of 20.
            if (isvbuy || is) {
                getVideoMsg(user, position);
            } else {
                if (videoTeach != null && videoTeach.getXkwMoney() <= user.getXkwMoney()) {
                    if (this.videoTeach.getXkwMoney() != 0) {
                        String content = mcontext.getString(R.string.video_live_video_xkb_deduction) + videoTeach.getXkwMoney() + mcontext.getString(R.string.question_title_xkb);
                        String confirm = mcontext.getString(R.string.confirm);
                        String cancel = mcontext.getString(R.string.cancel);
                        confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The local balance is lowered, the deduction request is sent and
                                // the player is requested without waiting for the deduction's
                                // reply.
                                int newSum = user.getXkwMoney() - HuifClick.this.videoTeach.getXkwMoney();
                                user.setXkwMoney(newSum);
                                DeleteXkb(String.valueOf(HuifClick.this.videoTeach.getId()));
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
                        SweetAlertDialog dialog = EduolGetUtil.EduAlertDialog(mcontext, content, cancel, confirm, canclListener, confirmListener);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    } else {
                        getVideoMsg(user, position);
                    }
                } else {
                    getMoreXkb(this.videoTeach);
                }
            }
        }

        /**
         * Opens VideoPlayBlackAct with the section id, title and video URL once the server accepts
         * the watch request.
         */
        private void getVideoMsg(User user, final int position) {
            // LookLive is called with type 2 for replay. The player starts only on success, and
            // a failure is shown as a toast.
            EduolGetUtil.LookLive(mcontext, videoTeach.getId()+"", user.getAccount(), "user", 2, new CommonSubscriber<String>() {
                @Override
                protected void onSuccess(String data) {
                    mcontext.startActivity(new Intent(mcontext, VideoPlayBlackAct.class)
                            .putExtra("sectionid", String.valueOf(videoTeach.getId()))
                            .putExtra("Videotitle", videoTeach.getTitle())
                            .putExtra("VideoUrl", videoTeach.getVideoUrl())
                    );
                }

                @Override
                protected void onFail(String e, int code, boolean netError) {
                    ToastUtils.showShort(e);
                }
            });
        }

    }

    /**
     * Stores the id in a field so the callback can read it after the request returns, then sends
     * the encrypted parameter map to the deduction endpoint.
     */
    private void DeleteXkb(String videoTeachId) {
        mDeleteXkbVideoTeachId = videoTeachId;
        pMap = new HashMap<>();
        pMap.put("videoTeachId", videoTeachId);
        RetrofitFactory.getRetrofit()
                .create(Api.class)
                .watchVideoTeachAndDeductXkwMoney(CommonEncryptionUtils.getEncryptionMap(pMap))
                .compose(RxSchedulerHepler.<String>handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {

                    @Override
                    protected void onSuccess(String s) {
                        // Only a non-empty reply is handed to ReJsonStr and recorded; failures are
                        // ignored.
                        if (s != null && !s.equals("")) {
                            EduolGetUtil.ReJsonStr(s);
                            // user is the adapter field, which only YuOnClick assigns; until a
                            // reservation click has run, the paid id is not added to the cache.
                            // Once it is added, HuifClick finds it in the paid list and plays
                            // without asking again.
                            if (user != null) {
                                if (mDeleteXkbVideoTeachId != null) {
                                    ACacheUtils.getInstance()
                                            .addIsBuyVideoTeachId(user.getAccount(), mDeleteXkbVideoTeachId);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String e, int code, boolean netError) {

                    }
                });
    }

    /**
     * 获取更多学考币
     */
    private void getMoreXkb(VideoTeach videoTeach) {
        String confirm = mcontext.getString(R.string.video_live_video_get_xkb);
        String cancel = mcontext.getString(R.string.main_get_xkb_wechat_btn);
        String signin = mcontext.getString(R.string.video_live_video_get_membership);
        confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (StaticUtils.isWeixinAvilible()) {
                    ClipboardManager cmb = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("examplewechat01");
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // FLAG_ACTIVITY_NEW_TASK starts the external app in its own task instead of on
                    // top of this one.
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
                EventBusUtils.sendEvent(new MessageEvent("TO_CHOICE_COURSE"));
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog dialog = EduolGetUtil
                .EduAlertDialog(mcontext, "学币不足，请获取更多学币", confirm, signin, cancel, canclListener, confirmListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Click handler for live rows: after a login check it calls LookLive with type 1, and on a
     * non-empty reply shows the loading dialog and requests the login token. A failed LookLive is
     * ignored.
     */
    private class YYOnClick implements View.OnClickListener {
        VideoTeach videoTeach;

        public YYOnClick(VideoTeach videoTeach) {
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(View v) {
            //登录验证
            final User user = ACacheUtils.getInstance().getAccount();
            if (user == null) {
                MyUtils.showAlertLoginPop(mcontext);
                return;
            }
            //判断直播状态
            EduolGetUtil.LookLive(mcontext, videoTeach.getId()+"", user.getAccount(), "user", 1, new CommonSubscriber<String>() {
                @Override
                protected void onSuccess(String data) {
                    if(data!=null && !data.equals("")){
                        // The account is read again because the request is asynchronous, so if no
                        // account is cached when the reply arrives the join stops.
                        if (ACacheUtils.getInstance().getAccount() != null) {
                            spdialog.show();
                            String nickName =ACacheUtils.getInstance().getAccount().getNickName();
                            getLiveVideo(videoTeach.getRoomId(), nickName, videoTeach);
                        }
                    }

                }

                @Override
                protected void onFail(String e, int code, boolean netError) {

                }
            });

        }
    }

    /**
     * Click handler for the reservation flow; it stores the current account in the adapter's user
     * field, which the confirm callback and DeleteXkb then read.
     */
    private class YuOnClick implements View.OnClickListener {
        TextView live_item_appointment;
        VideoTeach videoTeach;

        public YuOnClick(VideoTeach videoTeach, TextView live_item_appointment) {
            this.live_item_appointment = live_item_appointment;
            this.videoTeach = videoTeach;
        }

        @Override
        public void onClick(final View v) {


            user =  ACacheUtils.getInstance().getAccount();
            if (user == null) {
                MyUtils.showAlertLoginPop(mcontext);
                return;
            }
            String content;
            String confirm;
            String cancel;

            // The balance is checked before any dialog: balance 5 against price 10 goes to
            // getMoreXkb, and an equal balance passes.
            if (user.getXkwMoney() < videoTeach.getXkwMoney()) {
                getMoreXkb(videoTeach);
                return;
            }
            // The cost is built as HTML with the amount highlighted; EduAlertDialog receives it
            // together with the two button labels.
            content = "预约直播消耗<font color=\"#ec5468\"> " + videoTeach.getXkwMoney() + " 学考币</font>";
            cancel = mcontext.getString(R.string.live_vip_no_appointment);
            confirm = mcontext.getString(R.string.live_appointment);

            canclListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };

            confirmListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // PostLive sends the session id, price and user id; the dialog is dismissed
                    // straight after the call, without waiting for the reply.
                    EduolGetUtil.PostLive(mcontext, videoTeach.getId(), videoTeach.getXkwMoney(),
                            user.getId(), new CommonSubscriber<String>() {
                                @Override
                                protected void onFail(String e, int code, boolean netError) {
                                    ToastUtils.showShort(mcontext.getString(R.string.main_reservation_failed));
                                }

                                @Override
                                protected void onSuccess(String data) {
                                    // v is the tapped row, so its own "not reserved" label is
                                    // hidden while the captured appointment label is shown.
                                    v.findViewById(R.id.live_item_noappointment).setVisibility(View.GONE);
                                    live_item_appointment.setVisibility(View.VISIBLE);
                                    // The balance is lowered and the account written back to the
                                    // cache, so later clicks see the new balance.
                                    user.setXkwMoney(user.getXkwMoney() - videoTeach.getXkwMoney());
                                    ACacheUtils.getInstance().setAccount(user);
                                    // Marking the id in vmap makes the next getView draw this row
                                    // as reserved; notifyDataSetChanged triggers that redraw.
                                    vmap.put(String.valueOf(videoTeach.getId()),true);
                                    notifyDataSetChanged();
                                    if (popGg != null) {
                                        popGg.showAsDropDown(live_item_appointment, mcontext.getString(R.string.main_reservation_successful));
                                    }
                                }
                            });
                    sweetAlertDialog.dismiss();
                }
            };
            SweetAlertDialog dialog = EduolGetUtil.EduAlertDialog(mcontext, content, cancel, confirm, canclListener, confirmListener);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is inflated.
     */
    private class ViewHolder {

        TextView live_item_name;

        TextView live_item_context;

        TextView live_item_xkbnum;

        TextView live_item_noappointment;
        TextView live_item_appointment;
        TextView live_item_live;
        TextView live_item_playback;

        RoundImageView live_item_perimg;


    }

    /**
     * Account captured by YuOnClick; read by its confirm callback and by DeleteXkb's success
     * handler.
     */
    private User user;
    /**
     * Id of the most recent deduction request; each DeleteXkb call overwrites it, so overlapping
     * requests all record the latest id.
     */
    private String mDeleteXkbVideoTeachId = null;

    /**
     * Re-reads the cached order details used for the purchase check; it does not redraw the list,
     * which needs notifyDataSetChanged afterwards.
     */
    public void DataChange() {
        init();
    }
}
