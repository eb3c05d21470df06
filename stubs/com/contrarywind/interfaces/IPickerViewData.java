/*
 * Stand-in for Android-PickerView 4.1 (com.contrarywind), which no registry here serves:
 * an item of an options picker gives the text the picker shows.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
