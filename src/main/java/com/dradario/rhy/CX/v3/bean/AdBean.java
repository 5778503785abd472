/*
 * Holds one banner's picture address, which ImagePagerAdapter loads into its page.
 */
package com.dradario.rhy.CX.v3.bean;

/**
 * A banner picture.
 */
public class AdBean {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
