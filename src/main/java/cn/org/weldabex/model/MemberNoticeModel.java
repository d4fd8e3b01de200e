/*
 * Pairs a bulletin's key with its text; both start null and are set only through the setters, with
 * no checks.
 */
package cn.org.weldabex.model;

/*
 * 会员板报
 */
public class MemberNoticeModel {

    /**
     * 主键
     */
    private Integer id;
    /**
     * 板报内容
     */
    private String content;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
