/*
 * Serializable download entry for one video that can also hold child entries, so entries form a
 * tree through vmap. Fields are package-private, so code in the same package may read or write
 * them without going through the setters. With the defaults, a new entry reports not cached, an
 * empty path and a size text of 0 MB.
 */
package com.dalsarex.eduol.entity.video;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class VideoDown implements Serializable {
    private static final long serialVersionUID = -2041029301882267360L;
    int vid;
    String vname;
    int playtime;
    /**
     * The numeric cacheSize and the text filecacheSize are separate; setting one does not update
     * the other.
     */
    int cacheSize;
    String chptname;

    /**
     * LinkedHashMap keeps child entries in insertion order, keyed by integer; it starts with
     * capacity 0 and grows on the first put.
     */
    LinkedHashMap<Integer, VideoDown> vmap = new LinkedHashMap<Integer, VideoDown>(0);
    /**
     * These boxed flags start as false, but their setters accept null, which would fail when
     * unboxed into a boolean.
     */
    Boolean cacheState = false;
    /**
     * 已经下载完成true，未知或正在下载false
     */
    Boolean iscachedown = false;
    String path = "";

    String filecacheSize = "0 MB";

    public VideoDown() {
        super();
    }

    public String getFilecacheSize() {
        return filecacheSize;
    }

    public void setFilecacheSize(String filecacheSize) {
        this.filecacheSize = filecacheSize;
    }

    public String getChptname() {
        return chptname;
    }

    public void setChptname(String chptname) {
        this.chptname = chptname;
    }

    public String getPath() {
        return path;
    }


    public void setPath(String path) {
        this.path = path;
    }

    public Boolean getIscachedown() {
        return iscachedown;
    }

    public void setIscachedown(Boolean iscachedown) {
        this.iscachedown = iscachedown;
    }

    public Boolean getCacheState() {
        return cacheState;
    }

    public void setCacheState(Boolean cacheState) {
        this.cacheState = cacheState;
    }

    public LinkedHashMap<Integer, VideoDown> getVmap() {
        return vmap;
    }

    public void setVmap(LinkedHashMap<Integer, VideoDown> vmap) {
        this.vmap = vmap;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public int getPlaytime() {
        return playtime;
    }

    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }


}
