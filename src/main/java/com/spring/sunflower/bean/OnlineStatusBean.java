/*
 * Not a BaseBean and fully mutable: id, name and color are plain Strings, and checked marks a
 * selected row, defaulting to false.
 */
package com.spring.sunflower.bean;

// One selectable online status row.
public class OnlineStatusBean {
    private String id;
    private String name;
    private String color;
    /**
     * Nothing here keeps only one row checked, so a list of these can hold several checked rows at
     * once.
     */
    private boolean checked;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
