/*
 * Holds one enterprise member's account, company profile, details of the person in charge and of
 * the contact person, uploaded file references and review status, as private fields with plain
 * getters and setters. No method validates, converts or links values: dates, capital and codes
 * stay as whatever Strings or Integers the caller sets, and Integer fields read null until set.
 * toString is not overridden, so printing an instance shows only the class name and hash code.
 * MemberEnterpriseVo adds display fields on top.
 */
package cn.org.weldabex.model;

/*
 * 企业会员
 */
public class MemberEnterprise {


    private static final long serialVersionUID = 1L;

    /**
     * 用户名
     */
    private String loginName;

    /**
     * 密码
     */
    private String password;
    /**
     * 企业法人
     */
    private String enterpriseLegalUser;
    /**
     * 成立日期*
     */
    private String enterpriseDate;
    /**
     * 注册资本*
     */
    private String registeredCapital;
    /**
     * 官网*
     */
    private String website;
    /**
     * 企业简介*
     */
    private String enterpriseDesc;
    /**
     * 证件号码
     */
    private String code;
    /**
     * logo*
     */
    private String logo;

    /**
     * 负责人姓名
     */
    private String rName;
    /**
     * 生日*
     */
    private String rBirthday;
    /**
     * 性别0保密 1男 2女*
     */
    private Integer rGender;
    /**
     * 政治面貌*
     */
    private Integer rPoliticalStatus;

    /**
     * 职位*
     */
    private String rPosition;

    /**
     * 级别*
     */
    private Integer rLevel;



    /**
     * 负责人电话*
     */
    private String rPhone;
    /**
     * 负责人微信*
     */
    private String rWechat;
    /**
     * 负责人邮箱*
     */
    private String rEmail;

    /**
     * 联系人名称*
     */
    private String cName;
    /**
     * 联系人部门*
     */
    private String cDepartment;
    /**
     * 联系人职位*
     */
    private String cPosition;
    /**
     * 联系人电话*
     */
    private String cPhone;

    /**
     * 联系人微信*
     */
    private String cWechat;
    /**
     * 联系人传真*
     */
    private String cFaxNumber;
    /**
     * 联系人邮箱*
     */
    private String cEmail;

    /**
     * 负责人传真
     */
    private String rFaxNumber;

    /**
     * 主键(编号)
     */
    private Integer memberId;


    /**
     * 企业名称
     */
    private String enterpriseName;
    /**
     * 会员类型:1普通会员,2高级会员
     */
    private Integer enterpriseType;
    /**
     * 所属行业
     */
    private Integer trade;
    /**
     * 统一信用码
     */
    private String creditCode;
    /**
     * 地址
     */
    private String address;
    /**
     * 邮政编码
     */
    private String postCode;
    /**
     * 会员证明
     */
    private String license;
    /**
     * 推荐单位
     */
    private String recommendEnterprise;
    /**
     * 证明材料
     */
    private String prove;

    /**
     * logo 数据
     */
    private String logoJsonData;

    /**
     * license 数据
     */
    private String licenseJsonData;
    /**
     * prove 数据
     */
    private String proveJsonData;

    /**
     * 审核状态 0 待审核 1审核通过 2拒绝
     */
    private Integer status;

    /**
     * Integer key, null until one is set; setMemberId accepts any value, duplicates included,
     * since nothing here tracks other members.
     */
    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * Returns the code as set; only 1 and 2 are listed in the field comment, yet any Integer or
     * null passes through.
     */
    public Integer getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(Integer enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public Integer getTrade() {
        return trade;
    }

    public void setTrade(Integer trade) {
        this.trade = trade;
    }

    /**
     * Kept as text, so leading zeros and letters survive; no length or checksum test is made here.
     */
    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * A String, so a postcode with leading zeros keeps them.
     */
    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getEnterpriseLegalUser() {
        return enterpriseLegalUser;
    }

    public void setEnterpriseLegalUser(String enterpriseLegalUser) {
        this.enterpriseLegalUser = enterpriseLegalUser;
    }

    /**
     * The founding date is a String, not a Date, so no parsing happens and the format is whatever
     * the caller stored; comparing two dates means parsing them first.
     */
    public String getEnterpriseDate() {
        return enterpriseDate;
    }

    public void setEnterpriseDate(String enterpriseDate) {
        this.enterpriseDate = enterpriseDate;
    }

    /**
     * Also text: a value such as 500 must be parsed before any arithmetic.
     */
    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEnterpriseDesc() {
        return enterpriseDesc;
    }

    public void setEnterpriseDesc(String enterpriseDesc) {
        this.enterpriseDesc = enterpriseDesc;
    }

    public String getRecommendEnterprise() {
        return recommendEnterprise;
    }

    public void setRecommendEnterprise(String recommendEnterprise) {
        this.recommendEnterprise = recommendEnterprise;
    }

    /**
     * logo holds the file reference and logoJsonData a separate String; setting one never updates
     * the other, so both must be set when they need to match.
     */
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Accessors for the r and c fields keep the lowercase letter after get or set, so JavaBeans
     * introspection derives the property name rName, matching the field; renaming to getRName
     * would make that name RName.
     */
    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    /**
     * A String with no parsing, like enterpriseDate.
     */
    public String getrBirthday() {
        return rBirthday;
    }

    public void setrBirthday(String rBirthday) {
        this.rBirthday = rBirthday;
    }

    /**
     * Gender code as stored; 0, 1 and 2 from the field comment are not checked, and null means
     * unset rather than 0.
     */
    public Integer getrGender() {
        return rGender;
    }

    public void setrGender(Integer rGender) {
        this.rGender = rGender;
    }

    /**
     * Political status, and rLevel below, are bare Integer codes; this class has no table that
     * turns them into text.
     */
    public Integer getrPoliticalStatus() {
        return rPoliticalStatus;
    }

    public void setrPoliticalStatus(Integer rPoliticalStatus) {
        this.rPoliticalStatus = rPoliticalStatus;
    }

    public String getrPosition() {
        return rPosition;
    }

    public void setrPosition(String rPosition) {
        this.rPosition = rPosition;
    }

    public Integer getrLevel() {
        return rLevel;
    }

    public void setrLevel(Integer rLevel) {
        this.rLevel = rLevel;
    }

    public String getrPhone() {
        return rPhone;
    }

    public void setrPhone(String rPhone) {
        this.rPhone = rPhone;
    }

    public String getrWechat() {
        return rWechat;
    }

    public void setrWechat(String rWechat) {
        this.rWechat = rWechat;
    }

    public String getrEmail() {
        return rEmail;
    }

    public void setrEmail(String rEmail) {
        this.rEmail = rEmail;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcDepartment() {
        return cDepartment;
    }

    public void setcDepartment(String cDepartment) {
        this.cDepartment = cDepartment;
    }

    public String getcPosition() {
        return cPosition;
    }

    public void setcPosition(String cPosition) {
        this.cPosition = cPosition;
    }

    public String getcPhone() {
        return cPhone;
    }

    public void setcPhone(String cPhone) {
        this.cPhone = cPhone;
    }

    public String getcWechat() {
        return cWechat;
    }

    public void setcWechat(String cWechat) {
        this.cWechat = cWechat;
    }

    /**
     * The contact's fax; the person in charge has a separate rFaxNumber, declared apart from the
     * other r fields.
     */
    public String getcFaxNumber() {
        return cFaxNumber;
    }

    public void setcFaxNumber(String cFaxNumber) {
        this.cFaxNumber = cFaxNumber;
    }

    public String getcEmail() {
        return cEmail;
    }

    public void setcEmail(String cEmail) {
        this.cEmail = cEmail;
    }

    /**
     * License and prove mirror logo: each has its own JsonData String, and each pair is set
     * independently.
     */
    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getProve() {
        return prove;
    }

    public void setProve(String prove) {
        this.prove = prove;
    }

    public String getrFaxNumber() {
        return rFaxNumber;
    }

    public void setrFaxNumber(String rFaxNumber) {
        this.rFaxNumber = rFaxNumber;
    }

    /**
     * Login name as stored; no uniqueness check happens here.
     */
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the raw JSON text unparsed; turning it into objects is left to the caller.
     */
    public String getLogoJsonData() {
        return logoJsonData;
    }

    public void setLogoJsonData(String logoJsonData) {
        this.logoJsonData = logoJsonData;
    }

    public String getLicenseJsonData() {
        return licenseJsonData;
    }

    public void setLicenseJsonData(String licenseJsonData) {
        this.licenseJsonData = licenseJsonData;
    }

    public String getProveJsonData() {
        return proveJsonData;
    }

    public void setProveJsonData(String proveJsonData) {
        this.proveJsonData = proveJsonData;
    }

    /**
     * Review state code, 0, 1 or 2 per the field comment, or null before any is set; setStatus
     * does not check transitions, so a value can go from 2 back to 0.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
