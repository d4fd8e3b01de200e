/*
 * Holds the fields that one news list row shows: key, title, cover, summary, view count and
 * publish time, all null until set.
 */
package cn.org.weldabex.model;

import java.util.Date;

/*
 * 新闻列表字段
 */
public class NewsBaseVo {

    /**
     * 主键
     */
    private Integer id;
    /**
     * 标题
     */
    private String title;
    /**
     * 封面
     */
    private String cover;
    /**
     * 简介
     */
    private String resume;
    /**
     * 浏览量
     */
    private Integer views;
    /**
     * 发布时间
     */
    private Date createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The cover string can go straight to BaseImage's display methods.
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    /**
     * Boxed, so a missing count is null; unbox it only after a null check.
     */
    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    /**
     * DateUtils.toDateString gives yyyy-MM-dd for this value, or an empty string when it is null.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
