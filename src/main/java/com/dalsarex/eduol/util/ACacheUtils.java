/*
 * Persists the app's account, course, question-bank, video-download and screen-selection state in
 * an ACache store opened on the application context, each value under a fixed key or a key the
 * caller passes. Lists are written as JSON text through Gson or JsonData and read back with
 * TypeTokens, while beans and maps are stored as serialized objects. Updates are
 * read-modify-write: the current value is loaded, changed in memory and written back whole. Many
 * getters fall back to a built-in default (course 491, subject 1501, a default city, 0, "default")
 * or to null when nothing is stored. Some calls are linked: setDefaultMajor replaces the subject
 * list, and getDefaultCredential builds its children from that list or from the default subject.
 */
package com.dalsarex.eduol.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.app.APPSHARE;
import com.dalsarex.eduol.entity.home.City;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorListByMajorTypeBean;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.home.ProvinceInfoRsBean;
import com.dalsarex.eduol.entity.home.SchoolSubjectByMajorBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Book;
import com.dalsarex.eduol.entity.question.Bookmarks;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.entity.video.VideoDown;
import com.dalsarex.eduol.ui.activity.home.search.data.ReportBean;
import com.dalsarex.eduol.util.json.JsonData;
import com.dalsarex.eduol.util.storage.ACache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Callers normally reach it through getInstance, but the public constructor can also build
 * separate instances.
 */
public class ACacheUtils {
    /**
     * Created lazily by getInstance; volatile so that a thread passing the unlocked null check
     * sees a fully constructed instance.
     */
    private static volatile ACacheUtils mACacheUtils;
    public ACache aCache = null;

    public ACacheUtils() {
        // Opened with the application context rather than an activity's, so the store does not
        // depend on any one screen.
        aCache = ACache.get(BaseApplication.getApplication());
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops a second
     * construction when two threads both pass the outer check.
     */
    public static ACacheUtils getInstance() {
        if (mACacheUtils == null) {
            synchronized (ACacheUtils.class) {
                if (mACacheUtils == null)
                    mACacheUtils = new ACacheUtils();

            }
        }
        return mACacheUtils;
    }

    public String getHdong() {
        return aCache.getAsString("Hdong");
    }

    public void setHdong(String iSf) {
        aCache.put("Hdong", iSf);
    }

    // 缓存首页专业列表数据
    public void setHomeMajorList(List<MajorListByMajorTypeBean.VBean> majorRsBeanList) {
        // A null or empty list is stored as an empty string, which getHomeMajorList reads back as
        // nothing cached.
        String majorStr="";
        if (majorRsBeanList != null && !majorRsBeanList.isEmpty()) {
            clear("MajorHomeList");
            majorStr= (new Gson()).toJson(majorRsBeanList);
        }
        aCache.put("MajorHomeList", majorStr);
    }
    // 首页专业列表数据
    public List<MajorListByMajorTypeBean.VBean> getHomeMajorList() {
        // Returns null when the key is missing or empty or the JSON fails to parse; the exception
        // is only logged.
        List<MajorListByMajorTypeBean.VBean> majorRsBeanList = null;
        try {
            String majorTStr=aCache.getAsString("MajorHomeList");
            if(!com.blankj.utilcode.util.StringUtils.isEmpty(majorTStr))
                majorRsBeanList = new Gson().fromJson(majorTStr,
                        new TypeToken<List<MajorListByMajorTypeBean.VBean>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return majorRsBeanList;
    }

    // 获取用户登录信息
    public User getAccount() {
        // Stored as a serialized object; a missing entry gives null.
        return (User) aCache.getAsObject("Emaccount");
    }

    // 获取用户id
    public Integer getAcountId() {
        // Falls back to id 1 when no account is stored; getAccount is called twice, so the cache
        // is read twice.
        if (getAccount() != null)
            return getAccount().getId();
        return 1;
    }

    // 保存用户登录信息
    public void setAccount(User u) {
        aCache.put("Emaccount", u);
    }

    //默认学历信息
    public Credential getDefaultCredential() {
        // Never returns null: a new Credential is made when nothing is stored.
        Credential myCourse = (Credential) aCache.getAsObject("defaultCredential");
        if (myCourse == null)
            myCourse = new Credential();
        // The id is forced to 491 even on a stored credential, and this change and the filled-in
        // children are not written back to the cache.
        myCourse.setId(491);
        // 下级是所选专业的科目（setDefaultMajor 存下），没有时是所选科目
        if (myCourse.getChildrens().isEmpty())
            for (SubjectLocalBean subject : getSubjectList() != null ? getSubjectList() : java.util.Collections.singletonList(getDefaultSubject()))
                myCourse.getChildrens().add(new Credential(subject.getSubCourseId(), subject.getSubjectName()));
        return myCourse;
    }

    // 默认学历变化
    public void setDefaultCredential(Credential i) {
        aCache.put("defaultCredential", i);
    }

    // 获取我的课程
    public List<MyCourseRsBean.VBean> getMyCourses() {
        // Unchecked cast of the object stored by setMyCourses; null when absent.
        return (List<MyCourseRsBean.VBean>) aCache.getAsObject("myCourses");
    }

    // 保存我的课程
    public void setMyCourses(ArrayList<MyCourseRsBean.VBean> list) {
        aCache.put("myCourses", list);
    }

    // 获取用户的session
    public String getsession() {
        return aCache.getAsString("Session");
    }

    // 保存用的session
    public void setsession(String s) {
        aCache.put("Session", s);
    }

    /******************************** 题库数据收藏 **********************************/

    // 收藏信息
    public List<QuestionLib> getCollection() {
        // Starts as an empty list, so that list is what comes back if reading or parsing throws
        // before it is replaced.
        List<QuestionLib> list = new ArrayList(0);
        try {
            String json = aCache.getAsString("QuestionLib");
            list = new JsonData().jsonToList(json, new TypeToken<List<QuestionLib>>() {
            }.getType());
            //去掉重复题目
            if (list != null) {
                // A LinkedHashSet drops entries that are equal by equals while keeping first-seen
                // order; the cleaned list is not saved back.
                LinkedHashSet set = new LinkedHashSet(list);
                list.clear();
                list.addAll(set);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void setQuestionLib(QuestionLib i) {
        // Appends the new item after the current collection and rewrites the whole JSON list; a
        // duplicate is stored and only removed on the next read by getCollection.
        List<QuestionLib> l = new ArrayList<QuestionLib>();
        if (getCollection() != null) {
            l.addAll(getCollection());
        }
        l.add(i);
        aCache.put("QuestionLib", JsonData.jsonToString(l));
    }

    public List<SaveProblem> getsetProblem() {
        // A missing key leaves this empty list; unlike getCollection, any exception makes the
        // method return null.
        List<SaveProblem> list = new ArrayList(0);
        try {
            String json = aCache.getAsString("SaveProblem");
            if (json != null) {
                list = new JsonData().jsonToList(json, new TypeToken<List<SaveProblem>>() {
                }.getType());
            }
            //去掉重复题目
            if (list != null) {
                LinkedHashSet set = new LinkedHashSet(list);
                list.clear();
                list.addAll(set);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setProblem(SaveProblem sProb) {
        // The new entry goes first and the deduplicated old entries follow, so the newest problem
        // leads the list. Stored [A,C] plus C gives [C,A,C]; getsetProblem then reads it as [C,A].
        List<SaveProblem> l = new ArrayList<SaveProblem>(0);
        List<SaveProblem> listCol = getsetProblem();
        l.add(sProb);
        //去掉重复收藏
        if (listCol != null) {
            LinkedHashSet set = new LinkedHashSet(listCol);
            // Clearing listCol only empties the local copy; the set already holds its entries.
            listCol.clear();
            l.addAll(set);
        }
        clear("SaveProblem");
        String json = JsonData.jsonToString(l);
        aCache.put("SaveProblem", json);

    }

    // 章节刷题历史
    public void setBookmarks(Integer i, Integer p) {
        // Stores a LinkedHashMap from chapter id to progress value inside a Bookmarks object under
        // one key.
        Bookmarks boos = null;
        // 记录
        LinkedHashMap<Integer, Integer> map = null;

        Object obj = aCache.getAsObject("Bookmarks");
        if (obj != null) {
            boos = (Bookmarks) obj;
            map = boos.getBooMap();
        }
        if (map == null) {
            boos = new Bookmarks();
            map = new LinkedHashMap<Integer, Integer>();
        } else {
            // LinkedHashMap keeps an existing key's place when put again, so removing it first
            // moves the updated chapter to the end. Order [1,2,3] after setting 1 becomes [2,3,1].
            if (map.get(i) != null) {
                map.remove(i);
            }
        }
        map.put(i, p);
        boos.setBooMap(map);
        clear("Bookmarks");
        aCache.put("Bookmarks", boos);
    }

    public int getBookmarks(Integer i) {
        // Returns 0 when no bookmarks are stored or the chapter has no entry.
        int index = 0;
        Object obj = aCache.getAsObject("Bookmarks");
        if (obj == null)
            return index;
        Bookmarks book = (Bookmarks) obj;
        LinkedHashMap<Integer, Integer> be = book.getBooMap();

        if (be.get(i) != null) {
            index = be.get(i);
        }
        return index;
    }

    // 是否第一次安装APP，并打开
    public String getIsFirstInstall() {
        return aCache.getAsString("isFirstInstall");
    }

    // 是否第一次安装APP，并打开
    public void setIsFirstInstall(String iSf) {
        aCache.put("isFirstInstall", iSf);
    }

    // 左边 左框条目
    public int getSelectLeftIndex() {
        // Stored as text by the setter; null or empty reads as 0, and non-numeric text throws
        // NumberFormatException from Integer.valueOf.
        String iSf = aCache.getAsString("selectLeftIndex");
        if (iSf == null || "".equals(iSf)) {
            return 0;
        } else {
            return Integer.valueOf(iSf);
        }
    }

    public void setSelectLeftIndex(int selectLeftIndex) {
        // Concatenating with an empty string turns the int into decimal text, e.g. 3 becomes "3".
        aCache.put("selectLeftIndex", selectLeftIndex + "");
    }

    // 右边 右框条目
    public int getSelectRightIndex() {
        // Same text-to-int rule as getSelectLeftIndex, under its own key.
        String iSf = aCache.getAsString(
                "selectRightIndex");
        if (iSf == null || "".equals(iSf)) {
            return 0;
        } else {
            return Integer.valueOf(iSf);
        }

    }

    public void setSelectRightIndex(int selectRightIndex) {
        aCache.put("selectRightIndex", selectRightIndex + "");
    }

    // 首页当前选中的课程
    public Course getHomeItem() {
        // Null when nothing is stored; otherwise the stored object cast to Course.
        Object obj = aCache.getAsObject("HomeItem");
        if (obj != null) {
            return (Course) obj;
        }
        return null;
    }

    public void setHomeItem(Course i) {
        aCache.put("HomeItem", i);
    }

    public Course getHomeCourseItem(Integer i) {
        // The id's decimal text is the cache key, e.g. 42 becomes "42", so these entries share one
        // key space with the named keys in this class.
        if (i == null) {
            return null;
        }
        Object obj = aCache.getAsObject(String.valueOf((i)));
        if (obj != null) {
            return (Course) obj;
        }
        return null;
    }

    public void setHomeCourseItem(Integer i,  Course course) {
        // A null id is ignored and nothing is written.
        if (i != null)
            aCache.put(String.valueOf(i), course);
    }

    // 当用户刚进入APP时候, APP默认的初始的科目
    public String getPrompt() {
        return aCache.getAsString("PromptSubject");
    }

    // 当用户刚进入APP时候, APP默认的初始的科目
    public void setPrompt(String iSf) {
        aCache.put("PromptSubject", iSf);
    }

    public String getXkbOnly() {
        return aCache.getAsString("XkbOnly");
    }

    public void setXkbOnly(String only) {
        aCache.put("XkbOnly", only);
    }

    /**
     * 存储购买相关信息
     */
    public void addIsBuyVideoTeachId(String only, String videoTeachId) {

        // The caller's string is itself the cache key; empty or null arguments leave the cache
        // unchanged.
        if (!TextUtils.isEmpty(only) && !TextUtils.isEmpty(videoTeachId)) {
            List<String> isBuyVideoTeachIds = getIsBuyVideoTeachIds(only);
            if (isBuyVideoTeachIds == null) {
                isBuyVideoTeachIds = new ArrayList<>();

            }
            // Ids are appended without a duplicate check, and the whole list is rewritten as JSON.
            isBuyVideoTeachIds.add(videoTeachId);
            String jsonString = JsonData.jsonToString(isBuyVideoTeachIds);
            aCache.put(only, jsonString);
        }
    }

    /**
     * 返回购买相关信息
     */
    public List<String> getIsBuyVideoTeachIds(String only) {

        // Null when the key is absent, the text is empty, or parsing throws.
        List<String> isBuyVideoTeachIds = null;
        try {
            String json = aCache.getAsString(only);
            if (!TextUtils.isEmpty(json)) {
                isBuyVideoTeachIds = new JsonData().jsonToList(json, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return isBuyVideoTeachIds;
    }

    public String getDocumentShare() {
        // Shares the "DocumentShare" key with the int overloads further down, which store an
        // APPSHARE object there, so writing one form replaces the other.
        return aCache.getAsString("DocumentShare");
    }

    public void setDocumentShare(String only) {
        aCache.put("DocumentShare", only);
    }

    // 保存一些信息到本地。
    public void setValueForApplication(String Key, String share) {
        aCache.put(Key, share);
    }

    public String getValueForApplication(String Key) {
        // Null or empty stored text comes back as the literal "default" rather than null.
        String im = aCache.getAsString(Key);
        if (TextUtils.isEmpty(im)) {
            return "default";
        }
        return im;
    }

    public void clear(String key) {
        aCache.remove(key);
    }

    public String getShortName() {
        return aCache.getAsString("ShortName");
    }

    public void setShortName(String shortName) {
        aCache.put("ShortName", shortName);
    }

    // 保存教材信息
    public void setBookList(List<Book> list) {
        // A null list is stored as an empty string.
        clear("BooksList");
        String json = "";
        if (list != null) {
            json = JsonData.jsonToString(list);
        }
        aCache.put("BooksList", json);
    }

    // 视频下载记录
    public LinkedHashMap<Integer, VideoDown> getVideoDownloadList() {
        // 一条记录
        VideoDown vi = null;
        // The stored VideoDown works as a container whose vmap holds one VideoDown per video id;
        // null when nothing is stored.
        Object obj = aCache.getAsObject("VideoDown");
        if (obj != null) {
            vi = (VideoDown) obj;
            return vi.getVmap();
        }
        return null;
    }

    public void deleteVideoDownload(int VideoId) {
        // 一条记录
        LinkedHashMap<Integer, VideoDown> map = getVideoDownloadList();
        if (map != null) {
            map.remove(VideoId);
        }
        VideoDown vi = new VideoDown();
        vi.setVmap(map);
        aCache.put("VideoDown", vi);
    }

    // 视频下载记录
    public VideoDown getVideoDownloadList(int Id) {
        // 一条记录
        VideoDown vi = null;
        Object obj = aCache.getAsObject("VideoDown");
        if (obj != null) {
            vi = (VideoDown) obj;
            if (vi.getVmap() != null && vi.getVmap().get(Id) != null) {
                return vi.getVmap().get(Id);
            }
        }
        return null;
    }

    public void setVideodown(int identy, VideoDown lptBean) {
        // 一条记录
        VideoDown vi = null;
        // 记录
        LinkedHashMap<Integer, VideoDown> map = null;

        Object obj = aCache.getAsObject("VideoDown");
        if (obj != null) {
            vi = (VideoDown) obj;
            map = vi.getVmap();
        }
        if (map == null) {
            vi = new VideoDown();
            map = new LinkedHashMap<Integer, VideoDown>();
        } else {
            // Removing before putting moves a re-saved id to the end of the LinkedHashMap's order,
            // as in setBookmarks.
            if (map.get(identy) != null) {
                map.remove(identy);
            }
        }
        map.put(identy, lptBean);
        vi.setVmap(map);
        aCache.put("VideoDown", vi);

    }

    //获取购买的相关信息
    public Map<String, Integer> getMateriaBuy(int subId) {
        // Reads the account's order config, laid out as segments split by "|", each with an id
        // before the first comma and a number after the last comma.
        Map<String, Integer> maps = new HashMap<>();
        if (ACacheUtils.getInstance().getAccount() == null)
            return null;
        if (ACacheUtils.getInstance().getDefaultCredential() != null) {
            OrderDetails op = ACacheUtils.getInstance().getAccount().getOrderDetails();
            if (op == null || op.getConfig().equals(""))
                return null;
            // The pipe is escaped because split takes a regex and a bare "|" would split between
            // every character.
            String[] ops = op.getConfig().split("\\|");
            if (ops == null)
                return null;
            for (int i = 0; i < ops.length; i++) {
                // A segment without a comma makes substring throw, and that exception leaves this
                // method uncaught.
                String tId = ops[i].substring(0, ops[i].indexOf(",")).toString();
                // subId is boxed to Integer, so equals compares values.
                if (tId != null && Integer.valueOf(tId).equals(subId)) {

                    // The map key is everything between the first and last comma. Config
                    // "12,a,3|15,x,y,6" with subId 15 skips "12,a,3" and returns {"x,y"=6}.
                    String proper = ops[i].substring(ops[i].indexOf(",") + 1, ops[i].lastIndexOf(",")).toString();
                    int timeId = Integer.valueOf(ops[i].substring(ops[i].lastIndexOf(",") + 1, ops[i].length()));
                    maps.put(proper, timeId);
                    // Returns on the first matching segment; when nothing matches, null is
                    // returned rather than the empty map.
                    return maps;
                }
            }

        }
        return null;

    }

    //配置章节
    // 保存配置信息
    public int getConfigShare(int Id) {
        // Looks up a per-id int in the APPSHARE map stored under "ConfigShare"; 0 when absent.
        APPSHARE share = (APPSHARE) aCache.getAsObject("ConfigShare");
        if (share != null) {
            if (share.getShmap() != null) {
                Map<Integer, Integer> map = share.getShmap();
                if (map.get(Id) != null) {
                    return map.get(Id);
                }
            }
        }
        return 0;
    }

    public void setConfigShare(int ID, int istrue) {
        // Puts into the stored map when it already has entries; otherwise installs a new one-entry
        // map. The whole APPSHARE object is then written back.
        APPSHARE share = (APPSHARE) aCache.getAsObject("ConfigShare");
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        if (share != null) {
            if (share.getShmap().size() != 0) {
                share.getShmap().put(ID, istrue);
            } else {
                map.put(ID, istrue);
                share.setShmap(map);
            }
        } else {
            share = new APPSHARE();
            map.put(ID, istrue);
            share.setShmap(map);
        }
        aCache.put("ConfigShare", share);

    }

    // 接受分享
    public int getDocumentShare(int Id) {
        // Same lookup as getConfigShare but under "DocumentShare".
        APPSHARE share = (APPSHARE) aCache.getAsObject("DocumentShare");
        if (share != null) {
            if (share.getShmap() != null) {
                Map<Integer, Integer> map = share.getShmap();
                if (map.get(Id) != null) {
                    return map.get(Id);
                }
            }
        }
        return 0;
    }

    public void setDocumentShare(int ID, int istrue) {
        // Same update rule as setConfigShare, under the key shared with the String overloads of
        // this name.
        APPSHARE share = (APPSHARE) aCache.getAsObject("DocumentShare");
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        if (share != null) {
            if (share.getShmap().size() != 0) {
                share.getShmap().put(ID, istrue);
            } else {
                map.put(ID, istrue);
                share.setShmap(map);
            }
        } else {
            share = new APPSHARE();
            map.put(ID, istrue);
            share.setShmap(map);
        }
        aCache.put("DocumentShare", share);

    }

    // 根据章节ID获取已作答的题目返回题ID集合
    public String getDidChaptId(int chaptId) {
        // The stored LinkedHashMap maps a chapter id to one string of answered question ids; null
        // when either is missing.
        Object obj = aCache.getAsObject("SaveDidid");
        if (obj != null) {
            LinkedHashMap<Integer, String> map = (LinkedHashMap<Integer, String>) obj;
            if (map.get(chaptId) != null) {
                return map.get(chaptId);
            }
        }
        return null;
    }

    public void SaveDidChaptId(int chaptId, String quesIds) {
        // Chapter id 0 is ignored and nothing is stored.
        if (chaptId == 0) {
            return;
        }
        Object obj = aCache.getAsObject("SaveDidid");
        LinkedHashMap<Integer, String> map = null;
        if (obj != null) {
            map = (LinkedHashMap<Integer, String>) obj;
        }
        if (map == null) {
            map = new LinkedHashMap<Integer, String>();
        }
        // Existing text is extended by plain concatenation with no separator added, so callers
        // supply their own delimiters: "1,2," plus "3," gives "1,2,3,".
        if (map.size() != 0 && map.get(chaptId) != null && quesIds != null) {
            String questiontId = map.get(chaptId);
            questiontId = questiontId + quesIds;
            map.put(chaptId, questiontId);
        } else {
            // Reached for a new chapter and also when quesIds is null, so a null argument replaces
            // any saved ids with null.
            map.put(chaptId, quesIds);
        }
        aCache.put("SaveDidid", map);
    }

    // 最近一次选择的课程
    public void setLastSelcetCourseId(Integer courseId) {
        // A null id is stored as the text "null", which the getter cannot parse and turns into
        // 491.
        aCache.put("indexCourse", courseId + "");
    }

    //获取当前选择的课程ID
    public Integer getLastSelcetCourseIds() {
        try {
            String courseId = aCache.getAsString("indexCourse");
            if (!TextUtils.isEmpty(courseId)) {
                return Integer.valueOf(Integer.parseInt(courseId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 491;
    }

    public String getIsShowPrivate() {
        return aCache.getAsString("IsShowPrivate");
    }

    public void setIsShowPrivate(String iSf) {
        aCache.put("IsShowPrivate", iSf);
    }

    public String getIsShowVipPop() {
        return aCache.getAsString("IsShowVipPop");//首页VIP 弹窗
    }

    /**
     * 存储是否显示VIP 弹窗
     * @param iSf
     */
    public void setIsShowVipPop(String iSf) {
        aCache.put("IsShowVipPop", iSf);
    }


    /**
     * Same segment layout as getMateriaBuy, but returns only the text between the first and last
     * comma; any exception, including a segment without a comma, is swallowed and gives null.
     */
    public String getBuyMateriaProper(OrderDetails op, int subId) {
        try {
            if (op == null || op.getConfig().equals(""))
                return null;
            String[] ops = op.getConfig().split("\\|");
            if (ops == null)
                return null;
            for (int i = 0; i < ops.length; i++) {
                String tId = ops[i].substring(0, ops[i].indexOf(","));
                if (tId != null && Integer.valueOf(tId).equals(subId)) {
                    String proper = ops[i].substring(ops[i].indexOf(",") + 1, ops[i].lastIndexOf(","));
                    return proper;
                }
            }
        } catch (Throwable throwable) {
        }
        return null;
    }

    /**
     * 默认的城市
     */
    public void setDefaultCity(City i) {
        aCache.put("defaultCity", i);
    }

    public City getDefaultCity() {
        // When no city is stored, a default City is built; it is not saved.
        City defCity = (City) aCache.getAsObject("defaultCity");
        if (defCity == null) {
            defCity = new City("广东省", "guangdong", 20, 2);
        }
        defCity.getName().substring(0, 2);
        return defCity;
    }

    /**
     * 定位到的城市
     */
    public void setLocationCity(City city) {
        aCache.put("locationCity", city);
    }

    public City getLocationCity() {
        // Without a stored location, a placeholder City with id 0 is returned; it is not saved.
        City m = (City) aCache.getAsObject("locationCity");
        if (m == null)
            m = new City("定位中...", "dingwei", 0, 2);
        return m;
    }

    //获取所有大专业。以便切换
    public List<MajorLocalBean> getMajorList() {
        // Null when the key is missing or empty or parsing throws.
        List<MajorLocalBean> majorList = null;
        try {
            String json = aCache.getAsString("majorList");
            if (json != null && !json.equals("")) {
                majorList = new JsonData().jsonToList(json,
                        new TypeToken<List<MajorLocalBean>>() {
                        }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return majorList;
    }

    public void setMajorList(List<MajorLocalBean> majorList) {
        // A null list is stored as an empty string, which getMajorList reads back as null.
        String json = "";
        if (majorList != null) {
            clear("majorList");
            json = JsonData.jsonToString(majorList);
        }
        aCache.put("majorList", json);
        if (getDefaultCredential() != null)
            return;
        List<MajorLocalBean> majorList2 = ACacheUtils.getInstance().getMajorList();
        Credential subCourse = null;
        if (majorList2 != null) {
            subCourse = MajorLocalBean.convertToCourse(majorList2);
        } else {
            subCourse = new Credential();
            subCourse.setId(491);
            subCourse.setName("自考");
        }
        ACacheUtils.getInstance().setDefaultCredential(subCourse);
    }

    //默认专业切换
    public void setDefaultMajor(MajorLocalBean majorModel) {
        // Also replaces the stored subject list with this major's sub-courses;
        // getDefaultCredential uses that list only when the stored credential has no children. A
        // null major throws.
        aCache.put("defaultMajor", majorModel);
        setSubjectList(majorModel.getSubCourses());
    }

    public MajorLocalBean getDefaultMajor() {
        return (MajorLocalBean) aCache.getAsObject("defaultMajor");
    }

    public int getDefaultMajorId() {
        // 0 when no default major is stored.
        MajorLocalBean mlb = (MajorLocalBean) aCache.getAsObject("defaultMajor");
        if (mlb == null)
            return 0;
        return mlb.getId();

    }
    //默认大专业切换
    public void setEducationMajor(String majorModel) {
        aCache.put("EducationMajor", majorModel);
    }
    public String getEducationMajor() {
         // Returns an empty string instead of null when nothing is stored.
         String s=aCache.getAsString("EducationMajor");
         if(s==null)
             return "";
        return s;
    }

    /**
     * 保存当前学历的科目
     */
    public void setSubjectList(List<SubjectLocalBean> subjectList) {
        // A null list stores an empty string; getSubjectList then returns null and
        // getDefaultCredential falls back to the default subject.
        String json = "";
        if (subjectList != null) {
            clear("subjectList");
            json = JsonData.jsonToString(subjectList);
        }
        aCache.put("subjectList", json);
    }


    /**
     * 获取所有科目  用做切换
     */
    public List<SubjectLocalBean> getSubjectList() {
        List<SubjectLocalBean> subjectList = null;
        try {
            String json = aCache.getAsString("subjectList");
            if (json != null && !json.equals("")) {
                subjectList = new JsonData().jsonToList(json,
                        new TypeToken<List<SubjectLocalBean>>() {
                        }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subjectList;
    }

    public void setQuestionSubjectList(List<SchoolSubjectByMajorBean.VBean> subjectBeanList) {
        // Null or empty lists are stored as an empty string, as in setHomeMajorList.
        String subjectStr="";
        if (subjectBeanList != null && !subjectBeanList.isEmpty()) {
            clear("questionSubjectList");
            subjectStr= (new Gson()).toJson(subjectBeanList);
        }
        aCache.put("questionSubjectList", subjectStr);
    }
    // 题库科目列表数据
    public List<SchoolSubjectByMajorBean.VBean> getQuestionSubjectList() {
        // Null when the key is missing or empty or the Gson parse throws.
        List<SchoolSubjectByMajorBean.VBean> subjectBeanList = null;
        try {
            String majorTStr=aCache.getAsString("questionSubjectList");
            if(!com.blankj.utilcode.util.StringUtils.isEmpty(majorTStr))
                subjectBeanList = new Gson().fromJson(majorTStr,
                        new TypeToken<List<SchoolSubjectByMajorBean.VBean>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subjectBeanList;
    }

    //默认科目切换
    public void setDefaultSubject(SubjectLocalBean subjectModel) {
        // Reads fields of the argument for the log line, so a null subject throws before anything
        // is stored.
        Log.d("TAG", subjectModel.getSubCourseId()
                + "setDefaultSubject: " + subjectModel.getSubCourseName() + "==" + subjectModel.getSubjectName());
        aCache.put("defaultSubject", subjectModel);
    }

    public SubjectLocalBean getDefaultSubject() {
        SubjectLocalBean obj = null;
        // The cache is read twice; the fallback subject 1501 is built fresh on each call and not
        // saved.
        if (aCache.getAsObject("defaultSubject") == null) {
            obj = new SubjectLocalBean();
            obj.setId(1501);
            obj .setSubCourseId(1501);
            obj.setSubCourseName("中国近现代史纲要");
            obj.setVersion(1);
        } else {
            obj = (SubjectLocalBean) aCache.getAsObject("defaultSubject");
        }
        return obj;
    }

    //是否更新专业
    public void setIsUpdateMajor(boolean isUpdateZKBMajor) {
        // Stored as a boxed Boolean object; the getter treats a missing value as false.
        aCache.put("isUpdateZKBMajor", isUpdateZKBMajor);
    }

    public boolean getIsUpdateMajor() {
        Boolean bool = (Boolean) aCache.getAsObject("isUpdateZKBMajor");
        if (bool == null) {
            return false;
        }
        return bool;
    }

    public void setQuestionTpye(String name) {
        aCache.put("questionTpye", name);
    }

    public String getQuestionTpye() {
        return aCache.getAsString("questionTpye");
    }

    public void setCardie(String key, boolean Cardie) {
        aCache.put(key, Cardie);
    }
    public boolean getCardie(String key) {
        // Works under any key the caller passes; a missing entry reads as false.
        Boolean Cardie= (Boolean) aCache.getAsObject(key);
        if (Cardie == null) {
            return false;
        }
        return Cardie;
    }

    // 搜索历史记录
    public ArrayList<String> getSearchHistoryList() {
        // The cache is read twice; when absent, a new empty list is returned that is not saved, so
        // changes persist only through setSearchHistoryList.
        return aCache.getAsObject("SEARCH_HISTORY") == null ? new ArrayList<String>() : (ArrayList<String>) aCache.getAsObject("SEARCH_HISTORY");
    }

    public void setSearchHistoryList(ArrayList<String> beans) {
        aCache.put("SEARCH_HISTORY", beans);
    }


    public ReportBean getReport() {
        // Null when no report is stored.
        return (ReportBean) aCache.getAsObject("report");
    }


    public void setReport(ReportBean report) {
        aCache.put("report", report);
    }
    /**
     * 选择地址信息
     */
    public ProvinceInfoRsBean getCityList() {
        // Null when nothing is stored under "cityList".
        return (ProvinceInfoRsBean) aCache.getAsObject("cityList");
    }



}
