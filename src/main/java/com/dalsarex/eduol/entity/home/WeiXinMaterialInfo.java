package com.dalsarex.eduol.entity.home;

/**
 * 微信素材信息（CkApi.getWeixinMaterialInfoNoLogin 的返回，暂无页面读取）
 */
public class WeiXinMaterialInfo {
}
