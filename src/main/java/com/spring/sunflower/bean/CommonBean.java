/*
 * Adds only a String datas payload to the code and msg of BaseBean.
 */
package com.spring.sunflower.bean;

// Server answer carrying a plain string payload.
public class CommonBean extends BaseBean {
    private String datas;

    public String getDatas() {
        return datas;
    }
}
