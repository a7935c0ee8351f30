/*
 * Holds one dashboard category: its display name and an image URL that RecyclerGridViewAdapter
 * loads, plus two int fields with their own accessors.
 */
package com.valdatra.joinsocialgroup;

public class WhatappCategoryModel {

    /**
     * An image URL string that Picasso loads into the category card.
     */
    private String category_img;
    private String category_txt;
    private int catlog_img;
    private int catelog_imgID;

    public WhatappCategoryModel() {
    }

    public String getCategory_img() {
        return category_img;
    }

    public String getCategory_txt() {
        return category_txt;
    }

    public void setCategory_img(String category_img) {
        this.category_img = category_img;
    }

    public void setCategory_txt(String category_txt) {
        this.category_txt = category_txt;
    }


    public int getCatlog_img() {
        return catlog_img;
    }

    public void setCatlog_img(int catlog_img) {
        this.catlog_img = catlog_img;
    }

    public int getCatelog_imgID() {
        return catelog_imgID;
    }

    public void setCatelog_imgID(int catelog_imgID) {
        this.catelog_imgID = catelog_imgID;
    }
}
