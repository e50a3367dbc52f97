package com.spring.sunflower.bean;

// Server answer to the related chat members.
public class ChatPeopleBean extends BaseBean {
}
