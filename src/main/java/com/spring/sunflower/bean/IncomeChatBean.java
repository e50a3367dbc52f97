package com.spring.sunflower.bean;

// Server answer to a page of chat income.
public class IncomeChatBean extends BaseBean {
}
