package com.dalsarex.eduol.ui.activity.shop.bean;

/**
 * 推荐商品列表（接口已声明，暂无页面读取）
 */
public class RecommendProductListBean {
}
