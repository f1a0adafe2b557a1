/*
 * Holds what a share shows, filled through setters before a ShareDialog is built from it. The
 * dialog reads only the title, the content and the share ways.
 */
package com.galvovel.bean;

/**
 * What ShareDialog shares: title, text and link, and the share ways it offers.
 */
public class ShareBean {
    private String[] imageArray;
    private String shareUrl;
    private String shareContent;
    private String shareTitle;
    private boolean showMenu;
    /**
     * ShareDialog wraps this array in a List and looks for the exact entries "WeChatFriends" and
     * "QQ". It must be set before the dialog is built, because a null array makes Arrays.asList
     * throw.
     */
    private String[] shareWay;
    private String contentType;

    public void setImageArray(String[] imageArray) {
        this.imageArray = imageArray;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    public String[] getShareWay() {
        return shareWay;
    }

    public void setShareWay(String[] shareWay) {
        this.shareWay = shareWay;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
