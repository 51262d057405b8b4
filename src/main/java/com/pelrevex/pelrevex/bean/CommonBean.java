/*
 * A minimal server reply that carries only a status code and a message, read through getters.
 */
package com.pelrevex.pelrevex.bean;

/**
 * 通用返回：success 1 成功，其它值带 msg
 */
public class CommonBean {
    private int success;
    private String msg;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
