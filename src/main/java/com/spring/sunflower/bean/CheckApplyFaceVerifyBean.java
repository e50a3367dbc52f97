package com.spring.sunflower.bean;

// Server answer to the real-person verification state.
public class CheckApplyFaceVerifyBean extends BaseBean {
}
