/*
 * Plain holder for a parsed push message, read only through getters: body carries the title and
 * extra carries actionState. With no setters, the fields stay null unless deserialization fills
 * them.
 */
package com.dalsarex.eduol.util.umhelper;

/**
 * 友盟推送消息体（getRaw() 的 JSON）：body.title 与 extra.actionState
 */
public class UMPushBean {
    private BodyBean body;
    private ExtraBean extra;

    public BodyBean getBody() {
        return body;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public static class BodyBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class ExtraBean {
        // "1" 为账号在其他设备登录
        private String actionState;

        public String getActionState() {
            return actionState;
        }
    }
}
