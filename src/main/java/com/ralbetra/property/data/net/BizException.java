/*
 * A checked exception that carries an error type string next to its message, which callers read
 * back through getErrorType.
 */
package com.ralbetra.property.data.net;

/**
 * 业务错误：接口返回的 code 不是 200，或没有数据
 */
public class BizException extends Exception {
    private final String errorType;

    public BizException(String errorType, String msg) {
        super(msg);
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
