/*
 * Serializable pair of display texts for an offer, the collectible's name and the market's name,
 * both nullable and set without checks.
 */
package com.zx.datamodels.store.entity;

import java.io.Serializable;

public class ProductDescription implements Serializable {
    private static final long serialVersionUID = 1736206870371905541L;

    /**
     * 藏品名称
     */
    private String name;

    /**
     * 市场名称
     */
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
