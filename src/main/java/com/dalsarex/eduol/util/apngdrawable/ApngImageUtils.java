/*
 * Adds a source prefix to image paths or strips it off again.
 */
package com.dalsarex.eduol.util.apngdrawable;

/**
 * 图片地址的来源前缀
 */
public class ApngImageUtils {

    public enum Scheme {
        ASSETS("assets://");

        private String prefix;

        Scheme(String prefix) {
            this.prefix = prefix;
        }

        public String wrap(String path) {
            return prefix + path;
        }

        public String crop(String uri) {
            return uri.substring(prefix.length());
        }
    }
}
