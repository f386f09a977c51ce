package com.yx.camera.perfect.api;

import u9b1au8836u77e1u7cf4.u9b1au7ac8u9f47u7ac8u77e1u7cf4.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.Checks;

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
     * Overridden because super() gets no message; without this, getMessage would return null
     * instead of the field.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        // Null is rejected.
        Checks.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public WmApiException(int code, String message) {
        super();
        Checks.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }
}
