/*
 * Extends MemberEntrepreneur with three display values: rank as text, and fee status and type as
 * boxed Integers that stay null until set; no accessor checks or converts them.
 */
package cn.org.weldabex.model;

/*
 * 企业家展示字段
 */
public class MemberEntrepreneurVo extends MemberEntrepreneur{


    private  String rank;
    private  Integer feesStatus;

    private Integer type;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public Integer getFeesStatus() {
        return feesStatus;
    }

    public void setFeesStatus(Integer feesStatus) {
        this.feesStatus = feesStatus;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
