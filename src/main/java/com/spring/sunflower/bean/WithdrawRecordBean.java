/*
 * Holds one parsed page of withdrawal records. datas is a list of entries, each with an amount, an
 * alipay account, a creation time and a status text, all kept as plain strings that the record
 * list's adapter shows as they are.
 */
package com.spring.sunflower.bean;

import java.util.List;

// Server answer with a page of withdrawal records.
public class WithdrawRecordBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * The amount is a string, so the list appends "元" to it instead of formatting a number.
         */
        private String amount;
        private String alipay;
        private String createTime;
        private String statusDesc;

        public String getAmount() {
            return amount;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatusDesc() {
            return statusDesc;
        }
    }
}
