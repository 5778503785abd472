/*
 * Data holder for a notice's title and content text. The no-argument constructor leaves both null
 * so they can be set later. The two-argument one fills both at once.
 */
package com.dradario.rhy.CX.v3.bean;

/**
 * A notice of the home page.
 */
public class NoticeBean {
    private String title;
    private String content;

    public NoticeBean() {
    }

    public NoticeBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
