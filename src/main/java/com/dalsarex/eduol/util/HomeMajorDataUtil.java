/*
 * Builds the data for a two-pane major picker: a left list of major types and a right list that
 * places each type's title row before its major rows, filtered by a search text. getRightData
 * reads the cached major list. As it builds the right list, it records in the shared static
 * sTitlePosSa where each title row sits, so after calling getRightData a caller can map a title
 * number to a list position. A private helper reads an asset file into a single string.
 */
package com.dalsarex.eduol.util;

import android.content.Context;
import android.util.SparseIntArray;

import com.dalsarex.eduol.entity.home.LeftVo;
import com.dalsarex.eduol.entity.home.MajorListByMajorTypeBean;
import com.dalsarex.eduol.entity.home.RightVo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HomeMajorDataUtil {

    //右侧标题序号对应的右侧列表位置
    private static SparseIntArray sTitlePosSa = new SparseIntArray();

    public static SparseIntArray getTitlePosSa() {
        return sTitlePosSa;
    }


    /**
     * Left entries come only from the two flags: id 0 for the first fixed type when open_benKe is
     * set, then id 1 for the second when open_zhuanKe is set, in that order; with both flags false
     * the list is empty.
     */
    public static List<LeftVo> getLeftData(Context context,boolean open_benKe,boolean open_zhuanKe) {
        List<MajorListByMajorTypeBean.VBean> bennerList = new ArrayList<>();
        if (open_benKe){
            MajorListByMajorTypeBean.VBean vBean = new MajorListByMajorTypeBean.VBean();
            vBean.setMajorTypeId(0);
            vBean.setMajorTypeName("本科");
            bennerList.add(vBean);
        }
        if (open_zhuanKe){
            MajorListByMajorTypeBean.VBean vBean = new MajorListByMajorTypeBean.VBean();
            vBean.setMajorTypeId(1);
            vBean.setMajorTypeName("专科");
            bennerList.add(vBean);
        }

        List<LeftVo> list = new ArrayList<>();
        for (int i = 0; i < bennerList.size(); i++) {
            list.add(new LeftVo(bennerList.get(i).getMajorTypeId(),bennerList.get(i).getMajorTypeName()));
        }
        return list;
    }

    /**
     * Each type adds a title row (item type 1) even if none of its majors match; a major adds a
     * content row (item type 2) only when its name contains majors_title, so an empty search keeps
     * every major. Example: type A with majors 'x1', 'y', 'x2' and type B with 'x3', searched by
     * 'x', gives [A, x1, x2, B, x3], and sTitlePosSa becomes 0→0, 1→3.
     */
    public static List<RightVo> getRightData(String majors_title) {
        List<MajorListByMajorTypeBean.VBean> majorListBeanList = ACacheUtils.getInstance().getHomeMajorList();
        List<RightVo> list = new ArrayList<>();
        for (int i = 0; i < majorListBeanList.size(); i++) {
            list.add(createTitle(majorListBeanList.get(i).getMajorTypeId(), majorListBeanList.get(i).getMajorTypeName(), i));
            for (int j = 0; j < majorListBeanList.get(i).getMajorList().size(); j++) {
                int majorId = majorListBeanList.get(i).getMajorList().get(j).getMajorId();
                String majorName = majorListBeanList.get(i).getMajorList().get(j).getMajorName();
                // The level is turned into text by string concatenation and is stored as the row's
                // image value in createContent.
                String majorLevel = majorListBeanList.get(i).getMajorList().get(j).getMajorLevel() + "";
                int newVersionCount = majorListBeanList.get(i).getMajorList().get(j).getNewVersionCount();
                if (majorName.contains(majors_title)){
                    list.add(createContent(majorId,majorName,majorLevel, i,newVersionCount > 0 ));
                }
            }
            // Runs after each type is appended and rescans the whole list; the pass after the last
            // type leaves every title's position in sTitlePosSa.
            saveRightTitleRealPosition(list);
        }
        return list;
    }

    private static void saveRightTitleRealPosition(List<RightVo> datas) {
        if (datas != null) {
            int index = 0;
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getItemType() == 1) {
                    sTitlePosSa.put(index, i);//index:标题序号  i:标题在右侧列表中的位置
                    index++;
                }
            }
        }
    }

    /**
     * fakePosition is the type's index in the cached list, so a title and its majors share the
     * same value; the title row's id is the type id.
     */
    private static RightVo createTitle(int majorId, String title, int fakePosition) {
        RightVo vo = new RightVo();
        vo.setId(majorId);
        vo.setTitle(title + "");
        vo.setItemType(1);
        vo.setFakePosition(fakePosition);
        return vo;
    }

    private static RightVo createContent(int majorId, String majorName, String majorLevel, int fakePosition,boolean is_new) {
        RightVo vo = new RightVo();
        vo.setId(majorId);
        vo.setTitle(majorName);
        vo.setImage(majorLevel);
        vo.setItemType(2);
        vo.setFakePosition(fakePosition);
        vo.setNew(is_new);
        return vo;
    }

    /**
     * Lines are joined with no separator between them; any exception during open or read is
     * printed and yields null, and both readers are closed in the finally block.
     */
    private static String getAssets(Context context, String fileName) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputReader = new InputStreamReader(context.getApplicationContext().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            String result = "";
            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputReader != null) {
                    inputReader.close();
                }
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
