/*
 * Plain bean for an update-check reply holding an integer vcode, a force flag, a comment text and
 * a url. Each field has a getter and a setter and stays 0, false or null until it is set.
 */
package com.neu.si.ca_haerbin_renshe.update;

/**
 * 检查更新返回的信息
 */
public class NewUpdateInfo {

    private int vcode;
    private boolean force;
    private String comment;
    private String url;

    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
