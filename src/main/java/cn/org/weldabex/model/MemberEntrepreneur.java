/*
 * Carries one entrepreneur member's profile as a plain bean: login details, personal and education
 * data, job data, the photo and the review status. Every field is a boxed type or a String, so any
 * value left unset is null rather than zero. Coded choices such as gender, job status, political
 * status, diploma, position, level and status are kept as Integer; this class names codes only for
 * gender and job status. jobDate stays as text, and the getters return the stored references as
 * they are.
 */
package cn.org.weldabex.model;

/*
 * 企业家会员
 */
public class MemberEntrepreneur {

    /**
     * 主键(编号)
     */
    private Integer memberId;
    /**
     * 用户名
     */
    private String loginName;
    /**
     * 密码
     */
    private String password;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 验证码
     */
    private String code;
    /**
     * 姓名
     */
    private String name;
    /**
     * 身份证号
     */
    private String idCardNo;
    /**
     * 性别 1男 2女
     */
    private Integer gender;
    /**
     * 政治面貌
     */
    private Integer politicalStatus;
    /**
     * 民族
     */
    private String ethnicity;
    /**
     * 参加工作时间
     */
    private String jobDate;
    /**
     * 学历
     */
    private Integer diploma;
    /**
     * 专业
     */
    private String specialty;
    /**
     * 毕业院校
     */
    private String school;
    /**
     * 微信
     */
    private String wechat;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 在职状态 1在职 2离/退休
     */
    private Integer jobStatus;
    /**
     * 所在企业
     */
    private String enterpriseName;
    /**
     * 职务
     */
    private Integer position;
    /**
     * 级别
     */
    private Integer level;
    /**
     * 现任职务
     */
    private String presentPosition;
    /**
     * 工作经历
     */
    private String experience;
    /**
     * 照片
     */
    private String photo;
    /**
     * 照片(上传前)
     */
    private String photoJsonData;
    /**
     * 审核状态
     */
    private Integer status;

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * A verification code is carried alongside phone; the bean checks neither of them for format
     * or length.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * Returns the boxed code, 1 or 2 by the field's comment, or null when unset. Unboxing null
     * into an int throws NullPointerException, so check for null first.
     */
    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getPoliticalStatus() {
        return politicalStatus;
    }

    public void setPoliticalStatus(Integer politicalStatus) {
        this.politicalStatus = politicalStatus;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    /**
     * Kept as a String, so its format is whatever the sender supplied. DateUtils.covertDateTimeStr
     * can render a leading yyyy-MM-dd as a Chinese-style date, and it returns any text it cannot
     * parse unchanged.
     */
    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public Integer getDiploma() {
        return diploma;
    }

    public void setDiploma(Integer diploma) {
        this.diploma = diploma;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Follows the same null rule as gender: 1 and 2 are the named codes, and null means unset.
     */
    public Integer getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(Integer jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getPresentPosition() {
        return presentPosition;
    }

    public void setPresentPosition(String presentPosition) {
        this.presentPosition = presentPosition;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    /**
     * A full URL or local file path stored here can go straight to BaseImage's display methods.
     */
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Stored apart from photo: setting one never changes the other, so the two can differ.
     */
    public String getPhotoJsonData() {
        return photoJsonData;
    }

    public void setPhotoJsonData(String photoJsonData) {
        this.photoJsonData = photoJsonData;
    }

    /**
     * This class names no values for the review code; null means it was never set.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
