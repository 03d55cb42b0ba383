package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

import java.io.Serializable;

public class ShoppingCar extends EmptyMarker implements Serializable {
    String id;
    String title;
    String thumb;
    String zongrenshu;
    String shenyurenshu;
    String price;
    String xiangou;
    String num;

    public ShoppingCar() {
    }

    /**
     * Takes CartManager.addToCart's values; shengnum and qishu are not kept. A new entry holds one
     * share, or ten of a "10.00" item, the step CartManager adds on each repeat.
     */
    public ShoppingCar(String goodsId, String name, String picUrl, String shengnum, String num,
            String total, String buynum, String classid, String qishu) {
        this.id = goodsId;
        this.title = name;
        this.thumb = picUrl;
        this.zongrenshu = num;
        this.shenyurenshu = total;
        this.price = buynum;
        this.xiangou = classid;
        this.num = "10.00".equals(buynum) ? "10" : "1";
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getZongrenshu() {
        return zongrenshu;
    }

    public void setZongrenshu(String zongrenshu) {
        this.zongrenshu = zongrenshu;
    }

    public String getShenyurenshu() {
        return shenyurenshu;
    }

    public void setShenyurenshu(String shenyurenshu) {
        this.shenyurenshu = shenyurenshu;
    }

    public String getPrice() {
        return price;
    }

    public String getXiangou() {
        return xiangou;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * The cart holds one entry per goods id.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ShoppingCar && id != null && id.equals(((ShoppingCar) o).id);
    }
}
