package com.spring.sunflower.bean;

// Server answer to a gift given.
public class GiveGiftBean extends BaseBean {
}
