package com.velnorel.base.common.share.model;

/**
 * 分享内容: image address, title, text and link. A channel leaves unset what it does not use.
 */
public class ShareModel {

    private String img;
    private String title;
    private String content;
    private String link;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
