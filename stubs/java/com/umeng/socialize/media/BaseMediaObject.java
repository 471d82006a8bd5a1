// Stand-in for Umeng Share's BaseMediaObject: what a share carries; it reaches no platform here, so it is not kept.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
