package com.spring.sunflower.bean;

// Server answer to an accepted call.
public class LiveAcceptChatBean extends BaseBean {
}
