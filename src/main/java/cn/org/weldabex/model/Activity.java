/*
 * Holds one activity as private fields with public getters and setters, plus a toString, and no
 * other logic. Codes such as type and the three flags are boxed Integers. A field that was never
 * set reads back as null and must be checked before unboxing into an int. The Date and String
 * fields are stored and returned by reference. canCommit is the one primitive field: it starts
 * false and cannot be null.
 */
package cn.org.weldabex.model;

import java.util.Date;

public class Activity {

    private static final long serialVersionUID = 1L;
    /**
     * 活动标题
     */
    private String title;
    /**
     * 类型 1系列沙龙 2项目路演 3公法加缘 4采创会
     */
    private Integer type;
    /**
     * 是否是创新商业案例推荐(1是 0否)
     */
    private Integer innovateFlag;

    /**
     * 是否是活动成果 (1是 0 否)
     */
    private Integer outcomeFlag;


    /**
     * 主办方
     */
    private String host;
    /**
     * 承办方
     */
    private String coOrganized;
    /**
     * 活动地点
     */
    private String address;
    /**
     * 入会规则
     */
    private String rule;
    /**
     * 报名开始时间
     */
    private Date startTimeA;
    /**
     * 报名结束时间
     */
    private Date endTimeA;
    /**
     * 活动开始时间
     */
    private Date startTimeS;
    /**
     * 活动结束时间
     */
    private Date endTimeS;
    /**
     * 活动封面
     */
    private String cover;
    /**
     * 活动内容
     */
    private String content;
    /**
     * 视频类型
     */
    private Integer videoType;
    /**
     * 视频文件 链接
     */
    private String video;
    /**
     * 视频 名称
     */
    private String videoQuote;

    /**
     * 编辑
     */
    private String editor;
    /**
     * 报名人数*
     */
    private Integer signUpCount;
    /**
     * 参加人数*
     */
    private Integer joinCount;
    /**
     * 浏览量*
     */
    private Integer views;

    /**
     * 简介
     */
    private String resume;

    /**
     * 报名名单*
     */
    private String quoteInfo;
    /**
     * 签到表*
     */
    private String attachment;

    /**
     * 是否发布置顶 0 否 1是
     */
    private Integer topFlag;
    /**
     * Has no field comment and, unlike the Integer flags, is primitive, so it reads false rather
     * than null until setCanCommit(true) runs; toString leaves it out, so a logged Activity does
     * not show it.
     */
    private boolean canCommit=false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getCoOrganized() {
        return coOrganized;
    }

    public void setCoOrganized(String coOrganized) {
        this.coOrganized = coOrganized;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result also changes this
     * Activity's sign-up start.
     */
    public Date getStartTimeA() {
        return startTimeA;
    }

    /**
     * Keeps the caller's Date reference; nothing checks that it falls before endTimeA, so the
     * window's order rests on the caller.
     */
    public void setStartTimeA(Date startTimeA) {
        this.startTimeA = startTimeA;
    }

    public Date getEndTimeA() {
        return endTimeA;
    }

    public void setEndTimeA(Date endTimeA) {
        this.endTimeA = endTimeA;
    }

    /**
     * Same sharing as getStartTimeA: the stored Date itself comes back.
     */
    public Date getStartTimeS() {
        return startTimeS;
    }

    public void setStartTimeS(Date startTimeS) {
        this.startTimeS = startTimeS;
    }

    public Date getEndTimeS() {
        return endTimeS;
    }

    public void setEndTimeS(Date endTimeS) {
        this.endTimeS = endTimeS;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the link as stored; videoType is a separate Integer, and nothing here keeps the two
     * consistent.
     */
    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoQuote() {
        return videoQuote;
    }

    public void setVideoQuote(String videoQuote) {
        this.videoQuote = videoQuote;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    /**
     * signUpCount, joinCount and views are Integers with no default, so each returns null until
     * set; no other method here changes them.
     */
    public Integer getSignUpCount() {
        return signUpCount;
    }

    public void setSignUpCount(Integer signUpCount) {
        this.signUpCount = signUpCount;
    }

    public Integer getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(Integer joinCount) {
        this.joinCount = joinCount;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getQuoteInfo() {
        return quoteInfo;
    }

    public void setQuoteInfo(String quoteInfo) {
        this.quoteInfo = quoteInfo;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }


    /**
     * Returns the raw code, e.g. 2 after setType(2); there is no range check, so a value outside
     * the four listed codes, or null, comes back unchanged.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getInnovateFlag() {
        return innovateFlag;
    }

    public void setInnovateFlag(Integer innovateFlag) {
        this.innovateFlag = innovateFlag;
    }

    public Integer getOutcomeFlag() {
        return outcomeFlag;
    }

    public void setOutcomeFlag(Integer outcomeFlag) {
        this.outcomeFlag = outcomeFlag;
    }

    /**
     * null until set; the 0 and 1 in the field comment are not enforced.
     */
    public Integer getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(Integer topFlag) {
        this.topFlag = topFlag;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    /**
     * Boolean getter named with get rather than is; returns the primitive field, false by default.
     */
    public boolean getCanCommit() {
        return canCommit;
    }

    public void setCanCommit(boolean canCommit) {
        this.canCommit = canCommit;
    }

    /**
     * Builds one line for logging from every field but canCommit, with title, type and the flags
     * first; String fields are wrapped in single quotes, so a null title prints as title='null'.
     */
    @Override
    public String toString() {
        // Example: with only title "Demo" and type 1 set, the text begins Activity{title='Demo',
        // type=1, innovateFlag=null; each Date prints through Date.toString in the default time
        // zone.
        return "Activity{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", innovateFlag=" + innovateFlag +
                ", outcomeFlag=" + outcomeFlag +
                ", host='" + host + '\'' +
                ", coOrganized='" + coOrganized + '\'' +
                ", address='" + address + '\'' +
                ", rule='" + rule + '\'' +
                ", startTimeA=" + startTimeA +
                ", endTimeA=" + endTimeA +
                ", startTimeS=" + startTimeS +
                ", endTimeS=" + endTimeS +
                ", cover='" + cover + '\'' +
                ", content='" + content + '\'' +
                ", videoType=" + videoType +
                ", video='" + video + '\'' +
                ", videoQuote='" + videoQuote + '\'' +
                ", editor='" + editor + '\'' +
                ", signUpCount=" + signUpCount +
                ", joinCount=" + joinCount +
                ", views=" + views +
                ", resume='" + resume + '\'' +
                ", quoteInfo='" + quoteInfo + '\'' +
                ", attachment='" + attachment + '\'' +
                ", topFlag=" + topFlag +
                '}';
    }
}
