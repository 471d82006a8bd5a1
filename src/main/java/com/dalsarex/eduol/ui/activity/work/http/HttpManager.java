/*
 * Creates Retrofit service proxies, PersonalApi on the main domain and Api on the AI domain, each
 * from a newly built Retrofit.
 */
package com.dalsarex.eduol.ui.activity.work.http;

import com.dalsarex.eduol.mvp.Api;

public class HttpManager {

    public static PersonalApi getPersonalApi() {
        return YzbRetrofitFactory.getRetrofit(YzbRetrofitFactory.DOMAIN_TYPE_YZB).create(PersonalApi.class);
    }
    public static Api getAiApi() {
        return YzbRetrofitFactory.getRetrofit(YzbRetrofitFactory.DOMAIN_TYPE_AI).create(Api.class);
    }
}
