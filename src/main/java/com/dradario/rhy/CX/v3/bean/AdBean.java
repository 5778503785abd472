package com.dradario.rhy.CX.v3.bean;

/**
 * A banner picture and the address it opens.
 */
public class AdBean {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
