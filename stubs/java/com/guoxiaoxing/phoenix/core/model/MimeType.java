// Stand-in for Phoenix's MimeType: the file type codes of picked media.
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {

    public static int ofImage() {
        return 1;
    }

    public static int getFileType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image") ? ofImage() : 0;
    }
}
