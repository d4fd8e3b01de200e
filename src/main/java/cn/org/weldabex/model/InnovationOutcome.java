/*
 * Holds one submitted outcome record: the member and activity it belongs to, enterprise, contact
 * and recommender details, an attachment, a view count, a refusal reason and a linked news id. It
 * is a plain data holder of private fields with getters, setters and a toString for debugging; no
 * method checks or changes values. Ids, trade and views are boxed Integers, so on a record never
 * filled in these getters return null, not 0.
 */
package cn.org.weldabex.model;

public class InnovationOutcome {

	private static final long serialVersionUID = 1L;

	/**
	 * 会员Id
	 */
	private Integer memberId;
	/**
	 * 活动Id
	 */
	private Integer activityId;

	/**
	 * 标题
	 */
	private String title;
	/**
	 * 行业
	 */
	private Integer trade;
	/**
	 * 参与人
	 */
	private String participant;
	/**
	 * 企业地址
	 */
	private String address;
	/**
	 * 联系人电话
	 */
	private String contactPhone;
	/**
	 * 联系人
	 */
	private String contactUser;
	/**
	 * 联系人邮箱
	 */
	private String email;
	/**
	 * 推荐单位
	 */
	private String recommendEnterprise;
	/**
	 * 推荐人
	 */
	private String recommendUser;
	/**
	 * 推荐人部门
	 */
	private String recommendDepartment;
	/**
	 * 推荐人电话
	 */
	private String recommendPhone;
	/**
	 * 推荐人邮箱
	 */
	private String recommendEmail;
	/**
	 * 推荐人地址
	 */
	private String recommendAddress;
	/**
	 * 附件说明
	 */
	private String attachmentDesc;
	/**
	 * 附件
	 */
	private String attachment;
	/**
	 * 浏览量
	 */
	private Integer views;

	/**
	 * 拒绝原因
	 */
	private String refuseInfo;

	/**
	 * 资讯Id
	 */
	private Integer newsId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Trade is a numeric code stored as given; this class holds no list that turns it into a name.
	 */
	public Integer getTrade() {
		return trade;
	}

	public void setTrade(Integer trade) {
		this.trade = trade;
	}

	public String getParticipant() {
		return participant;
	}

	public void setParticipant(String participant) {
		this.participant = participant;
	}

	/**
	 * Phone of the contact person; the recommender's phone is kept apart in recommendPhone, as are
	 * email against recommendEmail and address against recommendAddress.
	 */
	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactUser() {
		return contactUser;
	}

	public void setContactUser(String contactUser) {
		this.contactUser = contactUser;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRecommendUser() {
		return recommendUser;
	}

	public void setRecommendUser(String recommendUser) {
		this.recommendUser = recommendUser;
	}

	public String getRecommendPhone() {
		return recommendPhone;
	}

	public void setRecommendPhone(String recommendPhone) {
		this.recommendPhone = recommendPhone;
	}

	public String getRecommendEmail() {
		return recommendEmail;
	}

	public void setRecommendEmail(String recommendEmail) {
		this.recommendEmail = recommendEmail;
	}

	public String getRecommendAddress() {
		return recommendAddress;
	}

	public void setRecommendAddress(String recommendAddress) {
		this.recommendAddress = recommendAddress;
	}

	public String getAttachmentDesc() {
		return attachmentDesc;
	}

	public void setAttachmentDesc(String attachmentDesc) {
		this.attachmentDesc = attachmentDesc;
	}

	/**
	 * Reads enterpriseName, whose field is declared further down, after setRecommendEnterprise;
	 * Java lets a member be used above its declaration, so moving the field changes nothing.
	 */
	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getRecommendEnterprise() {
		return recommendEnterprise;
	}

	public void setRecommendEnterprise(String recommendEnterprise) {
		this.recommendEnterprise = recommendEnterprise;
	}

	/**
	 * 企业
	 */
	private String enterpriseName;

	/**
	 * Stays null until setViews runs; no method here increments it, so any count change has to go
	 * through setViews.
	 */
	public Integer getViews() {
		return views;
	}

	public void setViews(Integer views) {
		this.views = views;
	}

	/**
	 * memberId and activityId are plain Integer ids; nothing here checks that they point to an
	 * existing member or activity.
	 */
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getRecommendDepartment() {
		return recommendDepartment;
	}

	public void setRecommendDepartment(String recommendDepartment) {
		this.recommendDepartment = recommendDepartment;
	}

	/**
	 * Text stored as given, null until set; no status field sits beside it in this class.
	 */
	public String getRefuseInfo() {
		return refuseInfo;
	}

	public void setRefuseInfo(String refuseInfo) {
		this.refuseInfo = refuseInfo;
	}

	/**
	 * null until set; like the other ids it is only stored.
	 */
	public Integer getNewsId() {
		return newsId;
	}

	public void setNewsId(Integer newsId) {
		this.newsId = newsId;
	}

	public Integer getActivityId() {
		return activityId;
	}

	public void setActivityId(Integer activityId) {
		this.activityId = activityId;
	}

	/**
	 * Prints fields in a fixed order that differs from declaration, with enterpriseName fourth;
	 * Strings get single quotes and numbers don't, e.g. memberId=5, activityId=null, title='Demo'.
	 */
	@Override
	public String toString() {
		return "InnovationOutcome{" +
                "memberId=" + memberId +
                ", activityId=" + activityId +
                ", title='" + title + '\'' +
                ", enterpriseName='" + enterpriseName + '\'' +
                ", trade=" + trade +
                ", participant='" + participant + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", contactUser='" + contactUser + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", recommendEnterprise='" + recommendEnterprise + '\'' +
                ", recommendUser='" + recommendUser + '\'' +
                ", recommendPhone='" + recommendPhone + '\'' +
                ", recommendDepartment='" + recommendDepartment + '\'' +
                ", recommendEmail='" + recommendEmail + '\'' +
                ", recommendAddress='" + recommendAddress + '\'' +
                ", attachmentDesc='" + attachmentDesc + '\'' +
                ", attachment='" + attachment + '\'' +
                ", views=" + views +
                ", refuseInfo='" + refuseInfo + '\'' +
                ", newsId=" + newsId +
                '}';
	}
}
