package com.galvovel.bean;

/**
 * One comQuestion/list entry; no screen reads its fields.
 */
public class BannerConfigBean {
}
