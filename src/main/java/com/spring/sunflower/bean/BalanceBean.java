/*
 * Holds a list of Data options, each pairing an id with a money value, both Strings, so an amount
 * must be parsed before any arithmetic.
 */
package com.spring.sunflower.bean;

import java.util.List;

// Server answer with the recharge and exchange options.
public class BalanceBean extends BaseBean {
    private List<Data> datas;

    public List<Data> getDatas() {
        return datas;
    }

    public static class Data {
        private String id;
        private String money;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }
    }
}
