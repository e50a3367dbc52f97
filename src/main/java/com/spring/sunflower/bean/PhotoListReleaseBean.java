package com.spring.sunflower.bean;

// Server answer to a released photo.
public class PhotoListReleaseBean extends BaseBean {
}
