/*
 * Holds one DatasBean with three counts as Strings; none is derived from the others here, so the
 * total is not checked against today plus yesterday, and each must be parsed before any sum.
 */
package com.spring.sunflower.bean;

// Server answer with the visitor counts.
public class LatestVisitorNumBean extends BaseBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String totalCount;
        private String yesterdayCount;
        private String todayCount;

        public String getTotalCount() {
            return totalCount;
        }

        public String getYesterdayCount() {
            return yesterdayCount;
        }

        public String getTodayCount() {
            return todayCount;
        }
    }
}
