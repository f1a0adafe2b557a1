package com.galvovel.bean;

/**
 * WeChat's access_token answer; no screen reads its fields.
 */
public class WXTokenBean {
}
