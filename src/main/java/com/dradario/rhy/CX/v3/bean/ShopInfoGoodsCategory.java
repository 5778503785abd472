package com.dradario.rhy.CX.v3.bean;

/**
 * A goods category of a shop; check marks the selected one in the list.
 */
public class ShopInfoGoodsCategory {
    private String goodsCategoryId;
    private String name;
    private boolean check;

    public String getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public void setGoodsCategoryId(String goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setIsCheck(boolean check) {
        this.check = check;
    }
}
