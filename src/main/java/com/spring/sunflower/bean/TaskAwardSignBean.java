package com.spring.sunflower.bean;

// Server answer to a page of sign-in awards.
public class TaskAwardSignBean extends BaseBean {
}
