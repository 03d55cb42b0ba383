/*
 * Holds one comment on a shared post: its ids, author, text, time and image, all as strings. Post
 * records keep a list of these in their ping field. getSdhf_img is the only getter that alters its
 * value: it puts the upload folder in front of the stored file name, so a field that was never set
 * comes back as the folder followed by "null".
 */
package com.melmevia.model;

import com.melmevia.base.EmptyMarker;

public class CommEntity extends EmptyMarker {
    String id;
    String sdhf_id;
    String sdhf_userid;
    String sdhf_content;
    String sdhf_time;
    String sdhf_username;
    String sdhf_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSdhf_id() {
        return sdhf_id;
    }

    public void setSdhf_id(String sdhf_id) {
        this.sdhf_id = sdhf_id;
    }

    public String getSdhf_userid() {
        return sdhf_userid;
    }

    public void setSdhf_userid(String sdhf_userid) {
        this.sdhf_userid = sdhf_userid;
    }

    public String getSdhf_content() {
        return sdhf_content;
    }

    public void setSdhf_content(String sdhf_content) {
        this.sdhf_content = sdhf_content;
    }

    public String getSdhf_time() {
        return sdhf_time;
    }

    public void setSdhf_time(String sdhf_time) {
        this.sdhf_time = sdhf_time;
    }

    public String getSdhf_username() {
        return sdhf_username;
    }

    public void setSdhf_username(String sdhf_username) {
        this.sdhf_username = sdhf_username;
    }

    /**
     * Example: sdhf_img "c.jpg" returns the upload folder followed by c.jpg; the field itself
     * keeps only the bare name.
     */
    public String getSdhf_img() {
        return "http://www.mall.example/statics/uploads/" + sdhf_img;
    }

    public void setSdhf_img(String sdhf_img) {
        this.sdhf_img = sdhf_img;
    }
}
