package com.spring.sunflower.bean;

// Server answer to a page of bills.
public class BillBean extends BaseBean {
}
