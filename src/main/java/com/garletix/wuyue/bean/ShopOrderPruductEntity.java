/*
 * Declares a Serializable class with no fields or methods of its own.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class ShopOrderPruductEntity implements Serializable {
}
