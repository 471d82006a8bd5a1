/*
 * Shows a pushed message held in a JPush as a dialog, choosing its text and buttons from the
 * message's integer type. newInstance stores the message in the arguments, onCreate reads it back,
 * and onCreateView inflates the layout and calls JpushType to fill it. On confirm, type 3 logs the
 * user out and opens MainActivity, type 1 opens the decoded URL in AgreementWebView, and every
 * other type only closes. Either button dismisses the dialog and finishes the host activity.
 * Separately, onPause clears the account and starts MainActivity whenever the type is 3.
 */
package com.dalsarex.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.JPush;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class PushDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * conmsg is the message text, txclose is the left (close) button and txtrue is the confirm
     * button; JpushType relabels or hides them per message type.
     */
    TextView conmsg, txclose, txtrue;
    private JPush jpush;
    private LinearLayout jpus_line;

    /**
     * Pass the message through arguments rather than a constructor so the fragment can be
     * recreated by the framework with the same message.
     */
    public static PushDialogFragment newInstance(JPush message) {
        PushDialogFragment loadingDialog = new PushDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        loadingDialog.setArguments(bundle);
        return loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A missing message is replaced by an empty JPush so later getType and getUrl calls have
        // an object to work on; if its type is null, JpushType uses its null-type branch.
        jpush = (JPush) (getArguments().getSerializable("message") == null ? new JPush() : getArguments().getSerializable("message"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Removes the dialog's title bar and disables closing by touching outside, so one of the
        // two buttons is the way out (this does not block the back key).
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.push_dialog_fragment_layout, container);
        conmsg = view.findViewById(R.id.push_msg);
        txclose = view.findViewById(R.id.to_close);
        txtrue = view.findViewById(R.id.to_sure);
        jpus_line = view.findViewById(R.id.jpus_line);
        txclose.setOnClickListener(this);
        txtrue.setOnClickListener(this);
        // Must run after all four views are looked up, since JpushType writes to each of them.
        JpushType();
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // For a type-3 (logout) message the account is cleared and MainActivity started on every
        // pause of this fragment, not only when a button is pressed.
        if (jpush != null && jpush.getType() != null && jpush.getType().equals(3)) {
            ACacheUtils.getInstance().setAccount(null);
            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_close:
                dismissAllowingStateLoss();
                // Closing also finishes the host activity, not just the dialog.
                getActivity().finish();
                break;
            case R.id.to_sure:
                Intent intent = new Intent();
                // Type 3: the cached account is cleared, then two EventBus events are posted, a
                // cart count of "0" under key "count" and a login-state change with no payload, so
                // subscribers can reset before MainActivity opens.
                if (jpush.getType() != null && jpush.getType().equals(3)) {
                    ACacheUtils.getInstance().setAccount(null);
                    HashMap<String, String> cartCountBean = new HashMap<>();
                    cartCountBean.put("count", "0");
                    EventBus.getDefault().post(new MessageEvent("TO_SET_SHOP_CAR_COUNR", cartCountBean));
                    EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
                    intent.setClass(getActivity(), MainActivity.class);
                    getActivity().startActivity(intent);
                } else if (jpush.getType() != null && jpush.getType().equals(1)) {
                    intent.setClass(getActivity(), AgreementWebView.class);
                    // The stored URL is decoded before it is passed to the web view under the
                    // "Url" extra.
                    intent.putExtra("Url", EduolGetUtil.getURLDecoderString(jpush.getUrl()));
                    getActivity().startActivity(intent);
                } else {
                    if (jpush.getType() != null && jpush.getType().equals(2)) {

                    }
                }
                // Reached for every type, including types 2, 4, 5 and null, which start nothing.
                dismissAllowingStateLoss();
                getActivity().finish();
                break;
        }
    }

    /**
     * Sets message text and button labels from the type. Types 1 and 2 show the content with
     * close/look buttons. Type 4 only hides jpus_line. Type 5 shows the content with a single
     * acknowledge button.
     */
    private void JpushType() {
        if (jpush.getType() != null) {
            switch (jpush.getType()) {
                case 1:
                case 2:
                    if (!TextUtils.isEmpty(jpush.getContent())) {
                        conmsg.setText(jpush.getContent());
                    }
                    txclose.setText(getString(R.string.push_close));
                    txtrue.setText(getString(R.string.push_look));
                    break;
                case 4:
                    jpus_line.setVisibility(View.GONE);
                    break;

                case 3:
                    // For type 3 with no cached account, the layout's default texts stay as they
                    // are.
                    if (ACacheUtils.getInstance().getAccount() != null) {
                        conmsg.setText(getString(R.string.push_loginout));
                        txclose.setVisibility(View.GONE);
                        txtrue.setText(getString(R.string.confirm));
                    }
                    break;
                case 5:
                    if (!TextUtils.isEmpty(jpush.getContent())) {
                        conmsg.setText(jpush.getContent());
                    }
                    txclose.setVisibility(View.GONE);
                    txtrue.setText(getString(R.string.push_konw));
                    break;
                default:
                    // Unknown types log out when an account is cached, clearing it here at display
                    // time rather than on confirm; otherwise they show the generic app message.
                    if (ACacheUtils.getInstance().getAccount() != null) {
                        ACacheUtils.getInstance().setAccount(null);
                        conmsg.setText(getString(R.string.push_loginout));
                        txclose.setVisibility(View.GONE);
                        txtrue.setText(getString(R.string.confirm));
                    } else {
                        conmsg.setText(BaseApplication.getApplication().getString(R.string.app_push));
                        // Replaces the URL with the push_null string resource, so a later look
                        // action has a defined value.
                        jpush.setUrl(getString(R.string.push_null));
                        txclose.setText(getString(R.string.push_close));
                        txtrue.setText(getString(R.string.push_look));
                    }

                    break;
            }

        } else {
            conmsg.setText(BaseApplication.getApplication().getString(R.string.app_push));
            jpush.setUrl(getString(R.string.push_null));
            txclose.setText(getString(R.string.push_close));
            txtrue.setText(getString(R.string.push_look));
        }
    }
}
