package com.dradario.rhy.CX.v3.bean;

/**
 * An area of one level (province, city or district).
 */
public class AreaBean {
    private String areaId;
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
