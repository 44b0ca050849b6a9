package com.ralbetra.longyan.bean;

/**
 * Only the code of an answer.
 */
public class ResultCodeBean {
    private Integer code;

    public Integer getCode() {
        return code;
    }
}
