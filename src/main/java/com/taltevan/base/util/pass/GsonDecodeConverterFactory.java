/*
 * Gson converter for Retrofit. When a response's top-level data is a JSON string, it is decrypted,
 * and the plain text replaces the whole body before typed parsing. Any other body is parsed as
 * received. Request @Body values are written as UTF-8 JSON.
 */
package com.taltevan.base.util.pass;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换: 返回体外层的 data 为字符串时是密文 (请求头 encFlag: 1), 先解密成明文返回体再转为接口的类型;
 * 请求 @Body 转为 JSON.
 */
public class GsonDecodeConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private GsonDecodeConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonDecodeConverterFactory create(Gson gson, String baseUrl) {
        return new GsonDecodeConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once when Retrofit builds the converter for a method, then
        // reused for every response of that method.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            // Reads the whole body into memory, since it has to be inspected before parsing.
            String text = body.string();
            JsonElement json = JsonParser.parseString(text);
            // Only a string data is treated as ciphertext. Objects, arrays, numbers and a missing
            // data field pass through unchanged.
            if (json.isJsonObject() && json.getAsJsonObject().has("data")
                    && json.getAsJsonObject().get("data").isJsonPrimitive()
                    && json.getAsJsonObject().getAsJsonPrimitive("data").isString()) {
                // The decrypted text replaces the entire body, so it must itself be the full
                // response JSON that the adapter expects.
                text = CommonEncryptionUtils.decryptAES(json.getAsJsonObject().get("data").getAsString());
            }
            return adapter.fromJson(text);
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Passing the declared type makes generic values serialize by their declared type rather
        // than their runtime class.
        return value -> RequestBody.create(JSON, gson.toJson(value, type));
    }
}
