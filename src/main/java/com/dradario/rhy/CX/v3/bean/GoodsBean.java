/*
 * Data holder for one goods item: its id, name, description text, sales count, two prices and a
 * list of pictures. The prices are strings, so comparing or adding them needs parsing. salesNum is
 * an int and reads 0 until it is set.
 */
package com.dradario.rhy.CX.v3.bean;

import java.util.List;

/**
 * Goods of a shop's category; price is the old price, eprice the current one.
 */
public class GoodsBean {
    private String goodsId;
    private String name;
    private int salesNum;
    private String content;
    private String price;
    private String eprice;
    /**
     * Null until set. Each entry carries one picture address.
     */
    private List<PicBean> pics;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEprice() {
        return eprice;
    }

    public void setEprice(String eprice) {
        this.eprice = eprice;
    }

    public List<PicBean> getPics() {
        return pics;
    }

    public void setPics(List<PicBean> pics) {
        this.pics = pics;
    }

    /**
     * One picture of the goods.
     */
    public static class PicBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
