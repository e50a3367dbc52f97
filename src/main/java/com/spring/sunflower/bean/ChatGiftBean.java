package com.spring.sunflower.bean;

// Server answer to the gift list.
public class ChatGiftBean extends BaseBean {
}
