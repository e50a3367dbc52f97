package com.spring.sunflower.bean;

// Server answer to the newcomer gift.
public class NewGiftBagBean extends BaseBean {
}
