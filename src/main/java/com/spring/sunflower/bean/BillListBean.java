package com.spring.sunflower.bean;

// Server answer to a page of pay orders.
public class BillListBean extends BaseBean {
}
