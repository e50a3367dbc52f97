/*
 * Holds one DatasBean, which declares no fields, so no task data can be read through it.
 */
package com.spring.sunflower.bean;

// Server answer with the member's tasks.
public class TaskBean extends BaseBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
    }
}
