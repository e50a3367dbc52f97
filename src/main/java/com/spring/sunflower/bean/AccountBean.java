package com.spring.sunflower.bean;

// Server answer to the member's account.
public class AccountBean extends BaseBean {
}
