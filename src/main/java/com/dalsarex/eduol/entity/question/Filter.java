/*
 * Holds six Integer-to-Integer maps, a map of such maps, an Inforproblem, a size value and a
 * subject id, each behind a getter and setter. Two getters compute their result. getSecrenmap
 * merges five of the maps into the sixth on every call. getSubid falls back to a cached default
 * subject when no id was set. The maps other than secrenmap are package-private, so code in this
 * package can change them without going through the setters.
 */
package com.dalsarex.eduol.entity.question;

import com.dalsarex.eduol.util.ACacheUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Filter implements Serializable {
    private static final long serialVersionUID = 5486813045676092807L;
    /**
     * Target of the merge in getSecrenmap; the 5 is only an initial capacity, not a size limit,
     * and LinkedHashMap keeps keys in first-insertion order.
     */
    private Map<Integer, Integer> secrenmap=new LinkedHashMap<>(5);
    /**
     * Only stored and returned; getSecrenmap does not read it.
     */
    Map<Integer, Map<Integer, Integer>> secrenmaps=new HashMap<>();
    Map<Integer,Integer> tidanMap=new LinkedHashMap<>();
    Map<Integer,Integer> tiduoMap=new LinkedHashMap<>();
    Map<Integer,Integer> tipanMap=new LinkedHashMap<>();
    Map<Integer,Integer> tibuMap=new LinkedHashMap<>();
    Map<Integer,Integer> tijianeMap=new LinkedHashMap<>();
    private Integer quesIdTypessize;
    private Inforproblem inforprobm;
    private Integer subid;

    public Inforproblem getInforprobm() {
        return inforprobm;
    }

    public void setInforprobm(Inforproblem inforprobm) {
        this.inforprobm = inforprobm;
    }

    public Map<Integer, Integer> getTidanMap() {
        return tidanMap;
    }

    public void setTidanMap(Map<Integer, Integer> tidanMap) {
        this.tidanMap = tidanMap;
    }

    public Map<Integer, Integer> getTiduoMap() {
        return tiduoMap;
    }

    public void setTiduoMap(Map<Integer, Integer> tiduoMap) {
        this.tiduoMap = tiduoMap;
    }

    public Map<Integer, Integer> getTipanMap() {
        return tipanMap;
    }

    public void setTipanMap(Map<Integer, Integer> tipanMap) {
        this.tipanMap = tipanMap;
    }

    public Map<Integer, Integer> getTibuMap() {
        return tibuMap;
    }

    public void setTibuMap(Map<Integer, Integer> tibuMap) {
        this.tibuMap = tibuMap;
    }

    public Map<Integer, Integer> getTijianeMap() {
        return tijianeMap;
    }

    public void setTijianeMap(Map<Integer, Integer> tijianeMap) {
        this.tijianeMap = tijianeMap;
    }

    public Map<Integer, Map<Integer, Integer>> getSecrenmaps() {
        return secrenmaps;
    }

    public void setSecrenmaps(Map<Integer, Map<Integer, Integer>> secrenmaps) {
        this.secrenmaps = secrenmaps;
    }

    public Integer getQuesIdTypessize() {
        return quesIdTypessize;
    }

    public void setQuesIdTypessize(Integer quesIdTypessize) {
        this.quesIdTypessize = quesIdTypessize;
    }

    public Integer getSubid() {
        // The fallback is read from ACacheUtils on each call and never stored, so changes to the
        // cached default subject show through until a non-null id is set.
        if (subid==null){
            return ACacheUtils.getInstance().getDefaultSubject().getSubCourseId();
        }else {
            return subid;
        }
    }

    public void setSubid(Integer subid) {
        this.subid = subid;
    }

    /**
     * Copies tijianeMap, tibuMap, tipanMap, tiduoMap and tidanMap into secrenmap, in that order. A
     * later copy overwrites an earlier value for the same key: with tibuMap {3=1} and tidanMap
     * {3=2}, the result holds 3=2, and key 3 keeps the position of its first insertion. Entries
     * are added on every call and none are removed. The returned map is the stored field itself.
     */
    public Map<Integer, Integer> getSecrenmap() {
        if (tijianeMap.size()!=0){
            secrenmap.putAll(tijianeMap);
        }
        if (tibuMap.size()!=0){
            secrenmap.putAll(tibuMap);
        }
        if (tipanMap.size()!=0){
            secrenmap.putAll(tipanMap);
        }
        if (tiduoMap.size()!=0){
            secrenmap.putAll(tiduoMap);
        }
        if (tidanMap.size()!=0){
            secrenmap.putAll(tidanMap);
        }
        return secrenmap;
    }

    public void setSecrenmap(Map<Integer, Integer> secrenmap) {
        this.secrenmap = secrenmap;
    }
}
