/*
 * Declares only code and msg with getters; each shown subclass adds its own datas field typed to
 * its payload.
 */
package com.spring.sunflower.bean;

// Common envelope of every server answer: code and msg beside the payload field datas.
public abstract class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
