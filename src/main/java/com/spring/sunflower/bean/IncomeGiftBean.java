package com.spring.sunflower.bean;

// Server answer to a page of gift records.
public class IncomeGiftBean extends BaseBean {
}
