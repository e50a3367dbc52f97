package com.spring.sunflower.bean;

import java.util.List;

// Server answer with a page of withdrawal records.
public class WithdrawRecordBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
    }
}
