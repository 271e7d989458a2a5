/*
 * Serializable bean for the answer to an update check, so it can travel as an intent extra, which
 * UpdateActivity reads under "updateInfo". It carries a force flag, vcode, url, size, fcname and
 * comment.
 */
package com.neusoft.si.function.update.data;

import java.io.Serializable;

/**
 * 检查更新返回的信息
 */
public class UpdateInfo implements Serializable {

    private boolean force;
    private int vcode;
    private String url;
    private long size;
    /**
     * UpdateActivity appends this to the dialog title, or nothing when it is null.
     */
    private String fcname;
    /**
     * Rendered through Html.fromHtml in the update dialog, so it may hold HTML markup; null shows
     * an empty message.
     */
    private String comment;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFcname() {
        return fcname;
    }

    public void setFcname(String fcname) {
        this.fcname = fcname;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
