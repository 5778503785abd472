/*
 * Holds one home-page sales entry: its id, name, picture, sales type and end time, each read and
 * written through a getter and setter.
 */
package com.dradario.rhy.CX.v4.bean;

/**
 * A sales entry of the home page; etimer is its end time in epoch milliseconds.
 */
public class SalesBean {
    private String salesId;
    private String name;
    private String bpic;
    private int salesType;
    /**
     * Epoch milliseconds, so it compares directly with System.currentTimeMillis(). It is a long
     * because such values go past the int range.
     */
    private long etimer;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBpic() {
        return bpic;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public int getSalesType() {
        return salesType;
    }

    public void setSalesType(int salesType) {
        this.salesType = salesType;
    }

    public long getEtimer() {
        return etimer;
    }

    public void setEtimer(long etimer) {
        this.etimer = etimer;
    }
}
