/*
 * View contract for login results, which SampleLoginPresenter calls.
 */
package com.taltevan.base.sample.http.mvp.view;

import com.taltevan.base.common.IBaseView;
import com.taltevan.base.sample.http.SampleUserBean;

/**
 *
 * @Description:登录view
 *
 */

public interface ISampleLoginView extends IBaseView{

    void loginSuc(SampleUserBean sampleUserBean);

    /**
     * Receives the error message and code from the failed request.
     */
    void loginFail(String message, int code);

}
