/*
 * Holds one DatasBean, but that type declares no fields, so it exposes no data.
 */
package com.spring.sunflower.bean;

// Server answer with the daily sign-in state.
public class SignInBean extends BaseBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
    }
}
