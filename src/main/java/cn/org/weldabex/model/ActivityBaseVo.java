package cn.org.weldabex.model;

import java.util.Date;

/*
 * 活动列表字段
 */
public class ActivityBaseVo {

    /**
     * 主键
     */
    private Integer id;
    /**
     * 活动标题
     */
    private String title;
    /**
     * 类型 1系列沙龙 2项目路演 3公法加缘 4采创会
     */
    private Integer type;
    /**
     * 活动封面
     */
    private String cover;
    /**
     * 浏览量
     */
    private Integer views;
    /**
     * 发布时间
     */
    private Date createTime;
    /**
     * 报名开始时间
     */
    private Date startTimeA;
    /**
     * 报名结束时间
     */
    private Date endTimeA;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getStartTimeA() {
        return startTimeA;
    }

    public void setStartTimeA(Date startTimeA) {
        this.startTimeA = startTimeA;
    }

    public Date getEndTimeA() {
        return endTimeA;
    }

    public void setEndTimeA(Date endTimeA) {
        this.endTimeA = endTimeA;
    }
}
