/*
 * Unchecked exception that carries a numeric error code with its own message field. getMessage
 * reads that field, not the message passed to RuntimeException, which receives none here.
 */
package com.yx.camera.perfect.api;

import kotlin.jvm.internal.Intrinsics;

/**
 * 异常及错误码封装
 */
public final class WmApiException extends RuntimeException {
    public int code;
    public String message;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * Reflects any later setMessage call, since the field is mutable.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public WmApiException(int code, String message) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }
}
