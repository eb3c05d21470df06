/*
 * Declares an empty class with no fields, methods or state.
 */
package com.garletix.wuyue.bean;

public class MyAttentionBean {
}
