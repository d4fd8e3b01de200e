/*
 * Holds one carousel entry as three plain strings: the normal image, a variant for full-screen
 * devices and the link target. Nothing here checks them or chooses between the two images.
 */
package cn.org.weldabex.model;

/*
 * 轮播图
 */
public class FocusImg {

    /**
     * 图片地址
     */
    private String photoPath;
    /**
     * 全面屏图片地址
     */
    private String photoPath2;
    /**
     * 链接地址
     */
    private String linkAddress;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Null when no full-screen variant was set, so check before using it in place of the normal
     * image.
     */
    public String getPhotoPath2() {
        return photoPath2;
    }

    public void setPhotoPath2(String photoPath2) {
        this.photoPath2 = photoPath2;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
