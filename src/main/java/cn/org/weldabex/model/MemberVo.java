/*
 * Holds one row of a member list and covers both member types through the memberType code. Each
 * row carries a display name, rank text, a cover image and a follow flag.
 */
package cn.org.weldabex.model;

/*
 * 会员列表字段
 */
public class MemberVo {

    /**
     * 会员编号
     */
    private Integer memberId;
    /**
     * 会员名称
     */
    private String name;
    /**
     * 会员类型 1企业会员 2企业家会员
     */
    private Integer memberType;
    /**
     * 会员级别
     */
    private String rankStr;
    /**
     * 头像/logo
     */
    private String cover;
    /**
     * 是否已关注
     */
    private boolean followFlag;

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public String getRankStr() {
        return rankStr;
    }

    public void setRankStr(String rankStr) {
        this.rankStr = rankStr;
    }

    /**
     * The cover string can go to BaseImage, which shows its placeholder until the image loads.
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * A primitive, so an unset flag is false rather than null, unlike the boxed fields.
     */
    public boolean getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }
}
