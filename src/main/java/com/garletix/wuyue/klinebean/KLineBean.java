/*
 * Mutable holder for one candle's date string and float price and volume values.
 */
package com.garletix.wuyue.klinebean;

/**
 * 一根K线：日期、开收高低、成交量
 */
public class KLineBean {
    public String date;
    public float open;
    public float close;
    public float high;
    public float low;
    public float vol;
}
