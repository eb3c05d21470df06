/*
 * Describes one region record used in a picker. getPickerViewText returns the name field, so name
 * is the text the picker shows for this entry.
 */
package com.garletix.wuyue.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class BaseCityBean implements IPickerViewData{

    public String createddate;
    public String modifieddate;
    public String name;
    public String code;
    public int category;
    public String createdby;
    public String modifiedby;
    public int sort;
    public int parentId;
    public String isdispaly;
    public int id;


    @Override
    public String getPickerViewText() {
        return name;
    }
}
