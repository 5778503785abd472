/*
 * Data holder for one menu entry. Its name and icon address are read by HomeCategoryFragment's
 * adapter to fill a grid cell.
 */
package com.dradario.rhy.CX.v3.bean;

/**
 * A home menu entry.
 */
public class HomeCategory {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
