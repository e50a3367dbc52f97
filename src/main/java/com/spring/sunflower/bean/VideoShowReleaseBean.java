package com.spring.sunflower.bean;

// Server answer to a released video.
public class VideoShowReleaseBean extends BaseBean {
}
