/*
 * Extends the Activity model with the id and publish time that a list row needs; both added fields
 * are boxed and stay null until set.
 */
package cn.org.weldabex.model;

import java.util.Date;

/**
 * 活动列表项：活动加上 id 和发布时间
 */
public class ActivityBaseVo extends Activity {

    /**
     * 活动 id
     */
    private Integer id;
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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
