package com.spring.sunflower.bean;

// Server answer to an SMS code request.
public class AuthCodeBean extends BaseBean {
}
