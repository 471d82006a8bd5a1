/*
 * Lists the challenge papers for one subcourse. finishCreateView creates the loading helper and,
 * if a subcourse was set, calls ChallengepagerLoading. That method sends the encrypted subcourse
 * id through the presenter when the network is up. The presenter answers through
 * getAppChallengeListSuc or getAppChallengeListFail. On success the list is parsed into
 * AppChallenge objects, an optional message is copied to QuestionChallengeAct.gz_context, and the
 * list view gets an adapter. lohelper must exist before any load, so ChallengepagerLoading works
 * only after finishCreateView.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.app.AppChallenge;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.question.QuestionChallengeAct;
import com.dalsarex.eduol.ui.adapter.question.ChallengeListAdt;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.json.JsonData;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChallengePaperFgmt extends BaseLazyFragment<CoursePersenter> implements ICourseView {


    @BindView(R.id.challenge_fmt_listview)
    ListView challenge_fmt_listview;


    Credential subcourse = null;
    Map<String, Object> pMap = null;
    List<AppChallenge> apchallenges = null;
    View view;
    private LoadingHelper lohelper;


    /**
     * subcourse is set directly on the new object rather than through a Bundle of arguments.
     */
    public ChallengePaperFgmt newInstance(Credential mcourse) {
        ChallengePaperFgmt fgmt = new ChallengePaperFgmt();
        fgmt.subcourse = mcourse;
        return fgmt;
    }

    @Override
    public int getLayoutId() {
        return R.layout.eduol_challenge_fagment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        lohelper = new LoadingHelper(getActivity(), parentView.findViewById(R.id.load_view));

        if (subcourse != null)
            ChallengepagerLoading();
    }


    public void ChallengepagerLoading() {
        pMap = new HashMap<>();
        if (apchallenges != null) {
            apchallenges.clear();
        }
        // An id of 0 is sent when no subcourse is set. Values travel as strings, so 12 becomes
        // "12".
        int courseId = subcourse != null ? subcourse.getId() : 0;
        pMap.put("subcourseId", courseId + "");
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            // CommonEncryptionUtils turns the plain map into the request map before the presenter
            // sends it.
            mPresenter.getAppChallengeList(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            // When offline, the error state is shown and no request is made.
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppChallengeListSuc(String response) {
        try {
            if (response == null || response.equals("")) {
                lohelper.ShowError("");
                return;
            }
            // Only when ReJsonStr returns 1 is the V field parsed into the list. For any other
            // flag, apchallenges keeps whatever it held before.
            int Flag = EduolGetUtil.ReJsonStr(response);
            if (Flag == 1) {
                String peds = EduolGetUtil.ReJsonVstr(response, "V");
                JsonData jd = new JsonData();
                Type t1 = new TypeToken<List<AppChallenge>>() {
                }.getType();
                apchallenges = (List<AppChallenge>) jd.jsonToList(peds, t1);
            }

            // The msg field is read whatever the flag is, and a missing or empty message leaves
            // gz_context unchanged.
            String msgString = (String) (EduolGetUtil.ReObjJsonStr(response,"msg"));
            if (msgString != null && !msgString.equals("")){
                QuestionChallengeAct.gz_context = msgString;
            }

            if (apchallenges != null) {
                ChallengeListAdt adpt = new ChallengeListAdt(getActivity(), apchallenges);
                challenge_fmt_listview.setAdapter(adpt);
            }
            // Loading is hidden even when no list was parsed. An exception while parsing skips
            // this step, is only printed, and leaves the loading view showing.
            lohelper.HideLoading(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAppChallengeListFail(String msg, int code) {
        // Failure shows the empty-data state with the crash text, not the retryable error state.
        lohelper.ShowEmptyData(BaseApplication.getApplication().getString(R.string.crash_toast));

    }
}
