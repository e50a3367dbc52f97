package com.spring.sunflower.bean;

// Server answer to a page of call records.
public class CallRecordBean extends BaseBean {
}
