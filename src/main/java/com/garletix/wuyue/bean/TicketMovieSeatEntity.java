/*
 * Models one cinema-hall seat: its id and name, whether it may be chosen (canSelect) and whether
 * it is chosen now (select). Every field has a setter, so a seat map can change selection in
 * place.
 */
package com.garletix.wuyue.bean;

/**
 * 影厅座位
 */
public class TicketMovieSeatEntity {
    private String id;
    private String name;
    private boolean canSelect;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
