/*
 * Holds a string code, message, success flag and a list of ProcuctSX attribute groups, each with a
 * list of SXchild values.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class ShopProductSXEntity implements Serializable {

    public String code;
    public String msg;
    public boolean success;
    public CommonData data;

    public class CommonData implements Serializable{
        public List<ProcuctSX> list;
        public class ProcuctSX implements Serializable{
            public int id;
            public String attr_name;
            public int parentId;
            public List<SXchild> values;
            public int isSingle;
            public boolean isSelect;// item的点击选中状态
            public boolean isBig;// item是否为大item

            /**
             * Extends ProcuctSX, so each value also inherits the group fields besides its own
             * name.
             */
            public class SXchild extends  ProcuctSX{
                public String attribute_value_name;

            }



        }
    }
}
