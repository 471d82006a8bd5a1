/*
 * Unchecked exception carrying the server's message and numeric code, raised by the response
 * transformers when the code is not a success code.
 */
package com.taltevan.base.http;

/**
 * 服务器返回的错误码和提示.
 */
public class CustomHttpException extends RuntimeException {
    private final int code;

    public CustomHttpException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
