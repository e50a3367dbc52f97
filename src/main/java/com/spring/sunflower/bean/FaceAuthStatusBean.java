package com.spring.sunflower.bean;

// Server answer to the anchor application state.
public class FaceAuthStatusBean extends BaseBean {
}
