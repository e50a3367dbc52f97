package com.spring.sunflower.bean;

// Server answer to a page of nearby anchors.
public class NearbyBean extends BaseBean {
}
