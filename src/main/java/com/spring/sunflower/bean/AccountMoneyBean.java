/*
 * Wraps one DatasBean of three String fields beside the code and msg inherited from BaseBean, with
 * getters only, so this class never changes them.
 */
package com.spring.sunflower.bean;

// Server answer with the anchor's cash account.
public class AccountMoneyBean extends BaseBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * The amount is a String, not a number, so any sum or comparison needs it parsed first.
         */
        private String amount;
        private String account;
        private String realName;

        public String getAmount() {
            return amount;
        }

        public String getAccount() {
            return account;
        }

        public String getRealName() {
            return realName;
        }
    }
}
