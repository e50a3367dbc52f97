package com.spring.sunflower.bean;

// Server answer to the member's verification state.
public class UserAuthBean extends BaseBean {
}
