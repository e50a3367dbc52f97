package com.spring.sunflower.bean;

// Server answer to a page of call income.
public class IncomeVideoChatBean extends BaseBean {
}
