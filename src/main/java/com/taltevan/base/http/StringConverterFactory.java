/*
 * Retrofit converter factory that hands back the raw response body text for endpoints declared to
 * return String.
 */
package com.taltevan.base.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回类型为 String 的接口直接取原始响应文本，其余类型交给后面的转换器
 */
public class StringConverterFactory extends Converter.Factory {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit ask the next factory, so this factory must be registered
        // before a catch-all Gson factory for String endpoints to get raw text.
        return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
    }
}
