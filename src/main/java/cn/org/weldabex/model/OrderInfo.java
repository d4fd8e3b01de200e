/*
 * Holds one membership fee order: when it was placed, the rank paid for, the amount and two
 * invoice codes.
 */
package cn.org.weldabex.model;

import java.math.BigDecimal;
import java.util.Date;

/*
 * 缴费订单
 */
public class OrderInfo {

    /**
     * 下单时间
     */
    private Date createTime;
    /**
     * 会员级别
     */
    private String memberRankStr;
    /**
     * 金额
     */
    private BigDecimal amount;
    /**
     * 是否开发票 0否 1是
     */
    private Integer billFlag;
    /**
     * 发票类型 1纸质 2电子
     */
    private Integer billType;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getMemberRankStr() {
        return memberRankStr;
    }

    public void setMemberRankStr(String memberRankStr) {
        this.memberRankStr = memberRankStr;
    }

    /**
     * BigDecimal keeps the amount exact. Compare amounts with compareTo, because equals also
     * checks scale and treats 2.0 and 2.00 as different.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Holds code 0 or 1 by the field's comment; null means unset, so check before unboxing.
     */
    public Integer getBillFlag() {
        return billFlag;
    }

    public void setBillFlag(Integer billFlag) {
        this.billFlag = billFlag;
    }

    public Integer getBillType() {
        return billType;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }
}
