/*
 * Declares multipart upload endpoints for forum media: a single picture, several pictures, or a
 * video. Each sends a @PartMap of named RequestBody parts and is answered with its own result
 * bean.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

import com.dalsarex.eduol.ui.activity.shop.bean.UploadPictureRsBean;
import com.dalsarex.eduol.ui.activity.shop.bean.UploadPicturesRsBean;
import com.dalsarex.eduol.ui.activity.shop.bean.UploadVideoRsBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface UploadService {
    /**upload picture
     * single picture: uploadImgforum.do
     * multiple pictures: uploadImgsforum.do
     * */
     @Multipart
     @POST("/uploadzkb/manager/file/uploadImgforum.do")
     Observable<UploadPictureRsBean> uploadPicture(@PartMap Map<String, RequestBody> params);

    /**
     * Like the other two upload paths, this one starts with a slash, so Retrofit resolves it
     * against the host of the base URL and drops any path segment the base URL carries.
     */
    @Multipart
    @POST("/uploadzkb/manager/file/uploadImgsforum.do")
    Observable<UploadPicturesRsBean> uploadPictures(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("/uploadzkb/manager/file/uploadVideoForum.do")
    Observable<UploadVideoRsBean> uploadVideo(@PartMap Map<String, RequestBody> params);

}
