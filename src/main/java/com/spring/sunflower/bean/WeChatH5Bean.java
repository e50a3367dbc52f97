/*
 * Holds one DatasBean pairing mwebUrl with orderNo, both Strings read only through getters;
 * nothing here ties the two together or checks that either is present.
 */
package com.spring.sunflower.bean;

// Server answer with a generated WeChat H5 pay order.
public class WeChatH5Bean extends BaseBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String mwebUrl;
        private String orderNo;

        public String getMwebUrl() {
            return mwebUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
