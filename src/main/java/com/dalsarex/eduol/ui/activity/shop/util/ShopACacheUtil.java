/*
 * Keeps the shop's signed-in user data in one lazily created instance that wraps an ACache bound
 * to the application, storing the account object and the session string under fixed keys. The
 * token lookup prefers the in-memory USER_TOKEN field and otherwise reads SharedPreferences under
 * a key built from the cached account's id.
 */
package com.dalsarex.eduol.ui.activity.shop.util;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.util.storage.ACache;

/**
 * Describe:店城用户数据工具类
 */
public class ShopACacheUtil {
    public String USER_TOKEN = "";
    private ACache pService = null;
    public static ShopACacheUtil instance = null;

    public static ShopACacheUtil getInstance() {
        if (instance == null) {
            instance = new ShopACacheUtil();
        }
        return instance;
    }

    private ShopACacheUtil() {
        pService = ACache.get(BaseApplication.getApplication());
    }

    /**
     * 获取登录后的Token
     */
    public String getUserToken() {
        if (!StringUtils.isEmpty(USER_TOKEN))
            return USER_TOKEN;
        // With no cached account the id is 0, so the key becomes "0_token"; when that key is
        // absent the default "" is returned.
        return SPUtils.getInstance().getString(getInstance().getUserId() + "_token", "");
    }

    public User getAccount() {

        return (User) pService.getAsObject("Emaccount");

    }

    public void setAccount(User account) {
        pService.put("Emaccount", account);
    }

    public Integer getUserId() {
        if (getAccount() != null) {
            return getAccount().getId();
        }
        return 0;
    }

    public String getsession() {
        return pService.getAsString("Session");

    }

    public void setsession(String session) {
        pService.put("Session", session);
    }

    public void setValueForApplication(String key, String value) {

        pService.put(key, value);
    }
}
