// Stand-in for Umeng Share's UMMin: a WeChat mini program page to share.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public UMMin(String webpageUrl) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
