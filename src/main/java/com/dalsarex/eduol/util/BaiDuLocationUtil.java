/*
 * Computes the great-circle distance between two longitude/latitude points with the haversine
 * formula.
 */
package com.dalsarex.eduol.util;

/**
 * 定位工具
 */
public class BaiDuLocationUtil {

    /**
     * 两点间的球面距离（公里，保留两位小数）
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1), radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2, b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // 6378.137 km is the earth's radius; 12.3456 km becomes 12.35 after ×100, round and ÷100d.
        return Math.round(s * 6378.137 * 100) / 100d;
    }
}
