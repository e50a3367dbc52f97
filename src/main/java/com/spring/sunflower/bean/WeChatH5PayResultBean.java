/*
 * Holds a parsed pay-order reply: the fields BaseBean shares, plus datas, whose one status string
 * is read and set through its accessors.
 */
package com.spring.sunflower.bean;

// Server answer with the state of a pay order.
public class WeChatH5PayResultBean extends BaseBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * status is kept as the raw string the server sends, and no value is checked here.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
