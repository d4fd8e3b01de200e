/*
 * Describes one photo to upload: text fields, the stored path and file name, and Integer 0/1
 * markers for cover, banner and main or sub role. Each new object gets its own random id, so two
 * photos with the same file name can still be told apart.
 */
package cn.org.weldabex.model;

import java.util.UUID;

/*
 * 提交照片
 */
public class CommitPhoto {

    /**
     * 标题
     */
    private String title;
    /**
     * 图片描述
     */
    private String photoDesc;
    /**
     * 上传图片路径
     */
    private String photoPath;
    /**
     * 是否是封面 0否 1是
     */
    private Integer cover;
    /**
     * 是否是横幅 0否 1是
     */
    private Integer landscape;
    /**
     * 图片名称
     */
    private String fileName;
    /**
     * 是否是主图 0 子图 1主图
     */
    private  Integer isSubPhoto=0;
    /**
     * 获取唯一标识
     */
    private String uuid;

    /**
     * Builds the id from a random UUID with its four hyphens removed, so the 36-character form
     * becomes 32 lowercase hex characters.
     */
    public CommitPhoto() {
        this.uuid = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Uses the same id rule as the no-argument constructor; only fileName is set, and other fields
     * stay null except isSubPhoto, which starts at 0.
     */
    public CommitPhoto(String fileName) {
        this.fileName = fileName;
        this.uuid = UUID.randomUUID().toString().replace("-", "");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoDesc() {
        return photoDesc;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public Integer getCover() {
        return cover;
    }

    public void setCover(Integer cover) {
        this.cover = cover;
    }

    public Integer getLandscape() {
        return landscape;
    }

    public void setLandscape(Integer landscape) {
        this.landscape = landscape;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getIsSubPhoto() {
        return isSubPhoto;
    }

    public void setIsSubPhoto(Integer isSubPhoto) {
        this.isSubPhoto = isSubPhoto;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
