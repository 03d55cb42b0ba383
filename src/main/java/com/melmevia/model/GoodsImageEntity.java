/*
 * Holds one photo of a shared post: width, height and picture file name, all as strings.
 * getPic_url returns the upload folder followed by the stored name.
 */
package com.melmevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmevia.base.EmptyMarker;

import java.io.Serializable;

public class GoodsImageEntity extends EmptyMarker implements Serializable {
    @Expose
    @SerializedName("height")
    String heights;

    @Expose
    String pic_url;
    @Expose
    String width;


    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeights() {
        return heights;
    }

    public void setHeights(String heights) {
        this.heights = heights;
    }

    /**
     * Example: pic_url "p.jpg" returns the upload folder followed by p.jpg; with the field unset,
     * the result ends in "null".
     */
    public String getPic_url() {
        return "http://www.mall.example/statics/uploads/" + pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

}
