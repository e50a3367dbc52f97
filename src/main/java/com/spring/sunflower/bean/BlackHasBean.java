/*
 * The whole payload is one String, with no typed fields to read.
 */
package com.spring.sunflower.bean;

// Server answer to a yes-or-no request (block state, bind, apply, withdraw).
public class BlackHasBean extends BaseBean {
    private String datas;

    public String getDatas() {
        return datas;
    }
}
