package com.spring.sunflower.bean;

// Server answer to a page of daily task awards.
public class TaskAwardDailyBean extends BaseBean {
}
