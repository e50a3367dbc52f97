package com.spring.sunflower.bean;

// Server answer to a call request.
public class LiveApplyChatBean extends BaseBean {
}
