/*
 * Builds a driving-route deep link for Baidu Maps or AMap and starts it with ACTION_VIEW; place
 * names are URI-encoded and null names become empty.
 */
package com.dalsarex.eduol.util.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开第三方地图导航；起点为 0 时由地图用当前位置
 */
public class MapUtil {

    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // The origin part ends with "&" so the destination joins straight after it; with slat 0
        // the query starts directly at destination=.
        String origin = slat == 0 ? "" : "origin=latlng:" + slat + "," + slon + "|name:" + Uri.encode(sname == null ? "" : sname) + "&";
        String uri = "baidumap://map/direction?" + origin + "destination=latlng:" + dlat + "," + dlon
                + "|name:" + Uri.encode(dname == null ? "" : dname) + "&mode=driving&coord_type=bd09ll";
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // This part starts with "&" because it follows sourceApplication; with slat 0 only the
        // destination parameters remain.
        String origin = slat == 0 ? "" : "&slat=" + slat + "&slon=" + slon + "&sname=" + Uri.encode(sname == null ? "" : sname);
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName() + origin
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname == null ? "" : dname) + "&dev=0&t=0";
        // setPackage limits the intent to the AMap package, so without that app startActivity
        // throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage("com.autonavi.minimap"));
    }
}
