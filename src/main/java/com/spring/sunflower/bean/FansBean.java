package com.spring.sunflower.bean;

// Server answer to a page of favourites.
public class FansBean extends BaseBean {
}
