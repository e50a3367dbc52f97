package com.spring.sunflower.bean;

// Server answer to the members who said hello.
public class HelloBean extends BaseBean {
}
