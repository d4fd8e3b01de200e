/*
 * Shows the signed-in member's profile screen, switching between an enterprise layout and an
 * entrepreneur layout according to the "memberType" preference. init reads the member id and type
 * from shared preferences and, when an id exists, fetches notices and member details through
 * MemberService. The member callback stores the matching Vo and calls initView, while the notice
 * callback builds a NoticeAdapter for the banner. Edit, pay and certificate screens are opened
 * through startActivitylaunch, and any result from them triggers a fresh member fetch. Adding or
 * deleting a notice, or an EventBus "refreshMember" event, reloads the notice data.
 */
package cn.org.weldabex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.index.ActivityListActivity;
import cn.org.weldabex.adapter.NoticeAdapter;
import cn.org.weldabex.base.BaseFragment;
import cn.org.weldabex.base.BaseImage;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.event.MessageEvent;
import cn.org.weldabex.model.MemberEnterpriseVo;
import cn.org.weldabex.model.MemberEntrepreneurVo;
import cn.org.weldabex.model.MemberNoticeModel;
import cn.org.weldabex.service.MemberService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.DateUtils;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.StringUtils;
import cn.org.weldabex.utils.XpopupImageLoader;
import cn.org.weldabex.widget.NoticeDelPopup;
import cn.org.weldabex.widget.NoticePopup;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A memberType of "1" selects the enterprise sections; any other value, including null, selects
 * the entrepreneur sections.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.my_name)
    TextView name;

    @BindView(R.id.my_cover)
    RoundedImageView cover;

    @BindView(R.id.my_fess_icon)
    ImageView fessIcon;

    @BindView(R.id.my_rank_image)
    ImageView rankImage;

    @BindView(R.id.my_rank_text)
    TextView rankText;

    @BindView(R.id.my_fess_text)
    TextView fessText;

    @BindView(R.id.my_fess_info)
    Button fessInfo;

    @BindView(R.id.my_fess_to_pay)
    Button fessToPay;

    @BindView(R.id.my_memberEnterprise_base)
    LinearLayout memberEnterpriseBase;

    @BindView(R.id.my_memberEnterprise_contact)
    LinearLayout memberEnterpriseContact;

    @BindView(R.id.my_memberEnterprise_info)
    LinearLayout memberEnterpriseInfo;

    @BindView(R.id.my_memberEntrepreneur_info)
    LinearLayout memberEntrepreneurInfo;

    @BindView(R.id.my_notice_title)
    TextView noticeTitle;

    @BindView(R.id.my_notice)
    Banner banner;

    @BindView(R.id.my_add_notice_btn)
    ImageView addBtn;

    @BindView(R.id.my_info_enterpriseName)
    TextView enterpriseName;

    @BindView(R.id.my_info_enterpriseType)
    TextView enterpriseType;

    @BindView(R.id.my_info_trade)
    TextView trade;

    @BindView(R.id.my_info_creditCode)
    TextView creditCode;

    @BindView(R.id.my_info_address)
    TextView address;

    @BindView(R.id.my_info_postCode)
    TextView postCode;

    @BindView(R.id.my_info_enterpriseLegalUser)
    TextView enterpriseLegalUser;

    @BindView(R.id.my_info_enterpriseDate)
    TextView enterpriseDate;

    @BindView(R.id.my_info_registeredCapital)
    TextView registeredCapital;

    @BindView(R.id.my_info_rank)
    TextView rank;

    @BindView(R.id.my_memberEnterprise_contact_userName)
    TextView contactUserName;

    @BindView(R.id.my_memberEnterprise_contact_email)
    TextView contactEmail;

    @BindView(R.id.my_memberEnterprise_contact_wechat)
    TextView contactWechat;

    @BindView(R.id.my_memberEnterprise_contact_phone)
    TextView contactPhone;

    @BindView(R.id.my_entrepreneur_info_userName)
    TextView infoUserName;

    @BindView(R.id.my_entrepreneur_info_gender)
    TextView infoGender;

    @BindView(R.id.my_entrepreneur_info_idCard)
    TextView infoIdCard;

    @BindView(R.id.my_entrepreneur_info_school)
    TextView infoSchool;

    @BindView(R.id.my_entrepreneur_info_diploma)
    TextView infoDiploma;

    @BindView(R.id.my_entrepreneur_info_politicalStatus)
    TextView infoPoliticalStatus;

    @BindView(R.id.my_entrepreneur_info_specialty)
    TextView infoSpecialty;

    @BindView(R.id.my_entrepreneur_info_jobDate)
    TextView infoJobDate;

    @BindView(R.id.my_entrepreneur_info_ethnicity)
    TextView infoEthnicity;

    @BindView(R.id.my_entrepreneur_info_jobStatus)
    TextView infoJobStatus;

    @BindView(R.id.my_entrepreneur_info_wechat)
    TextView infoWechat;

    @BindView(R.id.my_entrepreneur_info_email)
    TextView infoEmail;

    /**
     * Holds the value read from the "memberType" preference. It decides both which Vo type
     * getMemberData casts the result to and which branch initView renders, so it must be set
     * before either runs.
     */
    String memberType;

    /**
     * Only the Vo that matches memberType is assigned on a successful fetch; the other keeps
     * whatever it held before, which is null unless an earlier fetch ran under the other type.
     */
    MemberEnterpriseVo memberEnterpriseVo;
    MemberEntrepreneurVo memberEntrepreneurVo;

    /**
     * The server sends 1-based codes that map to index code-1 in these lists, so enterpriseType 3
     * shows the third entry. A code outside 1..size makes get throw IndexOutOfBoundsException.
     */
    private List<String> enterpriseTypeVals = Arrays.asList("国有企业（含独资、控股/参股）", "中央企业", "外资企业", "合资企业", "民营/集体所有制企业", "私营企业", "社会机构（含组织、团体、事业单位）", "国家行政机关", "其他");

    private List<String> tradeVals = Arrays.asList("农、林、牧、渔业", "采矿业", "制造业", "电力、热力、燃气及水的生产和供应业", "建筑业", "批发和零售业", "交通运输、仓储业和邮政业", "住宿、餐饮业", "信息传输、计算机服务和软件业", "金融业", "房地产业", "租赁和商务服务业", "科学研究、技术服务和地质勘查业", "水利、环境和公共设施管理业", "居民服务、修理和其他服务业", "教育", "卫生和社会工作", "文化、体育和娱乐业", "公共管理、社会保障和社会组织", "国际组织", "其它");

    private List<String> politicalStatusVals = Arrays.asList("中共党员", "其他党派", "无党派/民主人士", "群众");

    private List<String> diplomaVals = Arrays.asList("博士及以上", "硕士", "本科", "专科", "其他");

    private List<String> positionVals = Arrays.asList("董事长（党委书记）", "总裁", "总经理", "CEO");


    /**
     * A new adapter replaces this one on every successful notice load, and the item click listener
     * reads items from whichever adapter is current.
     */
    NoticeAdapter noticeAdapter;

    /**
     * The launcher is registered in onCreate because the Activity Result API requires registration
     * before the fragment reaches STARTED; launching later from click handlers is allowed.
     */
    ActivityResultLauncher startActivitylaunch;
    String memberId="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The result code and returned data are ignored, so even a cancelled edit screen causes
        // member data to be refetched.
        startActivitylaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                getMemberData();

            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void init() {
        // Registration here is paired with unregister in onDestroy, so onselectMain only receives
        // events while the fragment exists.
        EventBus.getDefault().register(this);

        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.isAutoLoop(true);

        // Both values come from shared preferences; until a login populates memberId, this
        // fragment shows only its static layout.
        memberType = getStringSp("memberType");
        memberId = getStringSp("memberId");
        System.out.println("memberType:   "+memberType);

         // With an empty or null memberId nothing is fetched, and initView never runs until a
         // "refreshMember" event arrives after the preferences have been filled.
         if(!StringUtils.isEmpty(memberId)){
             getNoticeData();
             getMemberData();
         }

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNotivePopup();
            }
        });

    }

    /**
     * The popup receives this fragment and the notice id. Back press and outside touches are
     * disabled, so it can only be closed through the popup's own controls.
     */
    private void delNoticePopup(Integer noticeId) {
        new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new NoticeDelPopup(this, getActivity(), noticeId))
                .show();
    }

    /**
     * The popup is given this fragment; addNotice is the public entry point that posts content and
     * reloads the banner.
     */
    public void addNotivePopup() {
        new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new NoticePopup(this, getActivity()))
                .show();
    }

    /**
     * Opens the activity list with a type extra of 3.
     */
    @OnClick({R.id.my_fess_activity})
    public void toActivity() {
        Intent intent = new Intent(getActivity(), ActivityListActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @OnClick({R.id.my_follow})
    public void toFollow() {
        Intent intent = new Intent(getActivity(), FollowMemberActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * The current Vo is passed as a JSON string, and the edit screen is started through the
     * launcher so that returning refreshes the displayed data.
     */
    @OnClick({R.id.my_memberEnterprise_info_edit})
    public void memberEnterpriseEdit() {
        Intent intent = new Intent(getActivity(), EditEnterpriseBaseActivity.class);
        intent.putExtra("memberEnterprise", JsonUtils.toJson(memberEnterpriseVo));
        startActivitylaunch.launch(intent);
    }

    @OnClick({R.id.my_memberEnterprise_contact_edit})
    public void memberEnterpriseContactEdit() {
        Intent intent = new Intent(getActivity(), EditEnterpriseContactActivity.class);
        intent.putExtra("memberEnterprise", JsonUtils.toJson(memberEnterpriseVo));
        startActivitylaunch.launch(intent);
    }

    @OnClick({R.id.my_memberEntrepreneur_info_edit})
    public void entrepreneurEdit() {
        Intent intent = new Intent(getActivity(), EditEntrepreneurActivity.class);
        intent.putExtra("memberEntrepreneur", JsonUtils.toJson(memberEntrepreneurVo));
        startActivitylaunch.launch(intent);
    }

    @OnClick({R.id.my_order_btn})
    public void toOrderList() {
        openActivity(OrderActivity.class);

    }
    @OnClick({R.id.my_setting_btn})
    public void toSetting() {
        openActivity(SettingActivity.class);
    }

    /**
     * Reads the id and type straight from preferences rather than from the fields, but the success
     * branch casts according to the memberType field. On success it copies feesStatus and status
     * into preferences as strings (a feesStatus of 2 is stored as "2") and then renders with
     * initView.
     */
    private void getMemberData() {
        MemberService.memberInfo(getActivity(), getStringSp("memberId"), getStringSp("memberType"), new ServiceCallBack<Object>() {
            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String status, Object resultData) {
                super.onSuccess(status, resultData);
                // Any status other than the success code only shows a data-error toast, and the
                // previously shown data stays on screen.
                if (status.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                    if ("1".equals(memberType)) {
                        memberEnterpriseVo = (MemberEnterpriseVo) resultData;
                        putSp("fees_status", memberEnterpriseVo.getFeesStatus() + "");
                        putSp("status", memberEnterpriseVo.getStatus() + "");
                    } else{
                        memberEntrepreneurVo = (MemberEntrepreneurVo) resultData;
                        putSp("fees_status", memberEntrepreneurVo.getFeesStatus() + "");
                        putSp("status", memberEntrepreneurVo.getStatus() + "");
                    }
                    initView();
                } else {
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }
        });
    }

    /**
     * Expects the Vo that matches memberType to be non-null, otherwise its first getter call
     * throws. The enterprise branch shows the base, contact and info sections; the other branch
     * shows the base and entrepreneur sections and hides the two enterprise-only sections.
     */
    public void initView() {
        if ("1".equals(memberType)) {
            memberEnterpriseBase.setVisibility(View.VISIBLE);
            memberEnterpriseContact.setVisibility(View.VISIBLE);
            memberEnterpriseInfo.setVisibility(View.VISIBLE);

            memberEntrepreneurInfo.setVisibility(View.GONE);
            noticeTitle.setText("企业板报");

            name.setText(memberEnterpriseVo.getEnterpriseName());
            // Two specific rank strings get their own icons, and every other rank, including null,
            // gets the default member icon.
            if("会长".equals(memberEnterpriseVo.getRank())){
                rankImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.huizhang));
            }else if("秘书长".equals(memberEnterpriseVo.getRank())){
                rankImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.mishuzhang));
            }else{
                rankImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.huiyuan));
            }
            rankText.setText(memberEnterpriseVo.getRank());
            // An empty logo falls back to the bundled default drawable; otherwise the stored path
            // is appended to IMAGE_URL and loaded into cover.
            if(StringUtils.isEmpty(memberEnterpriseVo.getLogo())){
                cover.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.logo_default));
            }else {
                String logoUrl=AppConstant.IMAGE_URL+memberEnterpriseVo.getLogo();
                BaseImage.getInstance().displayNormalImage(getActivity(),logoUrl,cover);
            }

            // feesStatus 1 shows the paid icon and the info button. Statuses 2 and 3 show the pay
            // button with an expired or unpaid message. Any other value hides the icon but leaves
            // the text and buttons from the previous render unchanged.
            String year = DateUtils.toYearString();
            if (memberEnterpriseVo.getFeesStatus() == 1) {
                fessIcon.setVisibility(View.VISIBLE);
            } else {
                fessIcon.setVisibility(View.GONE);
            }

            if (memberEnterpriseVo.getFeesStatus() == 1) {
                fessText.setText(year + "年度会费已缴纳");
                fessInfo.setVisibility(View.VISIBLE);
                fessToPay.setVisibility(View.GONE);
            } else if (memberEnterpriseVo.getFeesStatus() == 2) {
                fessText.setText(year + "年度会费已过期");
                fessToPay.setVisibility(View.VISIBLE);
                fessInfo.setVisibility(View.GONE);
            } else if (memberEnterpriseVo.getFeesStatus() == 3) {
                fessText.setText(year + "年度会费未缴纳");
                fessToPay.setVisibility(View.VISIBLE);
                fessInfo.setVisibility(View.GONE);
            }

            enterpriseName.setText(memberEnterpriseVo.getEnterpriseName());
            // These lookups use the 1-based code scheme, so a trade code of 9 displays tradeVals
            // index 8.
            enterpriseType.setText(enterpriseTypeVals.get(memberEnterpriseVo.getEnterpriseType() - 1));
            trade.setText(tradeVals.get(memberEnterpriseVo.getTrade() - 1));
            creditCode.setText(memberEnterpriseVo.getCreditCode());
            address.setText(memberEnterpriseVo.getAddress());
            postCode.setText(memberEnterpriseVo.getPostCode());
            enterpriseLegalUser.setText(memberEnterpriseVo.getEnterpriseLegalUser());
            enterpriseDate.setText(memberEnterpriseVo.getEnterpriseDate());
            registeredCapital.setText(memberEnterpriseVo.getRegisteredCapital());
            rank.setText(memberEnterpriseVo.getRank());

            contactUserName.setText(memberEnterpriseVo.getcName());
            contactEmail.setText(memberEnterpriseVo.getcEmail());
            contactWechat.setText(memberEnterpriseVo.getcWechat());
            contactPhone.setText(memberEnterpriseVo.getcPhone());

            // The enterprise name is saved to preferences so that other screens can read it
            // without refetching.
            putSp("enterpriseName",memberEnterpriseVo.getEnterpriseName());

        } else  {
            // The base section is shared by both member types, so it stays visible here as well.
            memberEnterpriseBase.setVisibility(View.VISIBLE);
            memberEntrepreneurInfo.setVisibility(View.VISIBLE);

            memberEnterpriseContact.setVisibility(View.GONE);
            memberEnterpriseInfo.setVisibility(View.GONE);
            // Each member type titles its own notice section.
            noticeTitle.setText("企业家板报");
            name.setText(memberEntrepreneurVo.getName());
            // The entrepreneur's name is saved under "contactUser" for use elsewhere.
            putSp("contactUser",memberEntrepreneurVo.getName());
            if("会长".equals(memberEntrepreneurVo.getRank())){
                rankImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.huizhang));
            }else if("秘书长".equals(memberEntrepreneurVo.getRank())){
                rankImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.mishuzhang));
            }else{
                rankImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.huiyuan));
            }
            rankText.setText(memberEntrepreneurVo.getRank());
            if(StringUtils.isEmpty(memberEntrepreneurVo.getPhoto())){
                cover.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.logo_default));
            }else {
                String logoUrl=AppConstant.IMAGE_URL+memberEntrepreneurVo.getPhoto();
                BaseImage.getInstance().displayNormalImage(getActivity(),logoUrl,cover);
            }

            String year = DateUtils.toYearString();
            if (memberEntrepreneurVo.getFeesStatus() == 1) {
                fessIcon.setVisibility(View.VISIBLE);
            } else {
                fessIcon.setVisibility(View.GONE);
            }

            if (memberEntrepreneurVo.getFeesStatus() == 1) {
                fessText.setText(year + "年度会费已缴纳");
                fessInfo.setVisibility(View.VISIBLE);
                fessToPay.setVisibility(View.GONE);
            } else if (memberEntrepreneurVo.getFeesStatus() == 2) {
                fessText.setText(year + "年度会费已过期");
                fessToPay.setVisibility(View.VISIBLE);
                fessInfo.setVisibility(View.GONE);
            } else if (memberEntrepreneurVo.getFeesStatus() == 3) {
                fessText.setText(year + "年度会费未缴纳");
                fessToPay.setVisibility(View.VISIBLE);
                fessInfo.setVisibility(View.GONE);
            }

            infoUserName.setText(memberEntrepreneurVo.getName());
            // Only a gender value of 1 maps to male; every other value, including 0, shows female.
            if (memberEntrepreneurVo.getGender() == 1) {
                infoGender.setText("男");
            } else {
                infoGender.setText("女");
            }
            infoIdCard.setText(memberEntrepreneurVo.getIdCardNo());
            // Political status and diploma use 1-based codes, so a diploma of 3 shows diplomaVals
            // index 2.
            infoPoliticalStatus.setText(politicalStatusVals.get(memberEntrepreneurVo.getPoliticalStatus() - 1));
            infoEthnicity.setText(memberEntrepreneurVo.getEthnicity());
            infoJobDate.setText(memberEntrepreneurVo.getJobDate());
            infoDiploma.setText(diplomaVals.get(memberEntrepreneurVo.getDiploma() - 1));
            infoSpecialty.setText(memberEntrepreneurVo.getSpecialty());
            infoSchool.setText(memberEntrepreneurVo.getSchool());
            // Only a jobStatus of 1 shows employed; any other value shows the retired text.
            if (memberEntrepreneurVo.getJobStatus() == 1) {
                infoJobStatus.setText("在职");
            } else {
                infoJobStatus.setText("离/退休");
            }
            infoWechat.setText(memberEntrepreneurVo.getWechat());
            infoEmail.setText(memberEntrepreneurVo.getEmail());

        }
    }

    /**
     * A null or empty result is replaced with a single blank MemberNoticeModel, and isEmpty is set
     * to true. This keeps the banner at one page and lets the adapter tell the placeholder apart
     * from real notices.
     */
    private void getNoticeData() {
        MemberService.memberNotice(getActivity(), getStringSp("memberId"), new ServiceCallBack<MemberNoticeModel>() {
            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String status, List<MemberNoticeModel> data, Integer pageNo, Integer pageSize) {
                super.onSuccess(status, data, pageNo, pageSize);

                if (status.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                    boolean isEmpty = false;

                    List<MemberNoticeModel> memberNoticeModelList = data;
                    if (memberNoticeModelList == null || memberNoticeModelList.size() <= 0) {
                        isEmpty = true;

                        memberNoticeModelList = new ArrayList<>();
                        memberNoticeModelList.add(new MemberNoticeModel());
                    }


                    noticeAdapter = new NoticeAdapter(getActivity(), memberNoticeModelList, isEmpty);

                    noticeAdapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
                        @Override
                        public void itemClick(View v) {
                            // The adapter must tag every clickable child with its position under
                            // R.id.itemPosition; a missing tag makes the int unboxing throw.
                            int position = (int) v.getTag(R.id.itemPosition);
                            MemberNoticeModel memberNoticeModel = (MemberNoticeModel) noticeAdapter.getItem(position);
                            // Only the add and delete views are handled; clicks on any other view
                            // id are ignored.
                            switch (v.getId()) {
                                case R.id.my_notice_item_add_my_notice:
                                    addNotivePopup();
                                    break;
                                case R.id.my_notice_item_del:
                                    // The placeholder model has no id set, so this passes whatever
                                    // its getId returns by default.
                                    delNoticePopup(memberNoticeModel.getId());
                                    break;
                            }
                        }

                        @Override
                        public void itemLongClick(View v) {

                        }
                    });

                    // Each reload swaps in a new adapter and calls start again, so auto-loop
                    // resumes with the new notice list.
                    banner.setAdapter(noticeAdapter);
                    banner.start();
                } else {
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }
        });
    }

    /**
     * Public entry point for removing a notice by id. Any response that reaches onSuccess shows
     * the success toast and then refetches notices so the banner matches the server.
     */
    public void delNotice(Integer noticeId) {
        MemberService.memberNoticeDel(getActivity(), getStringSp("memberId"), noticeId, new ServiceCallBack<Map<String, Object>>() {
            @Override
            public void onError() {
                super.onError();
                showToast("系统错误!");
            }

            @Override
            public void onSuccess(String status) {
                super.onSuccess(status);
                showToast("成功删除!");
                getNoticeData();
            }
        });
    }

    /**
     * Delivered on the main thread because the handler touches views through the reload callbacks.
     * A "refreshMember" key rereads the id and type before reloading, so a newly logged-in member
     * replaces the previous one. It then removes the "loginEvent" preference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onselectMain(MessageEvent evnet) {
        if ("refreshMember".equals(evnet.getKey())) {
            memberType = getStringSp("memberType");
            memberId = getStringSp("memberId");
            getNoticeData();
            // 获取会员信息
            getMemberData();
            removeSp("loginEvent");
        }
    }

    /**
     * The pay screen is opened through the launcher so that returning from it refreshes
     * fees_status and the fee display.
     */
    @OnClick({R.id.my_enterprise_pay})
    public void toEnterprisePay(){
        Intent intent = new Intent(getActivity(), ToPayActivity.class);
        startActivitylaunch.launch(intent);
    }

    /**
     * Like pay, this returns through the launcher and triggers a member data refresh.
     */
    @OnClick({R.id.my_certificate_info})
    public void toCertificateInfo(){
        Intent intent = new Intent(getActivity(), CertificateActivity.class);
        startActivitylaunch.launch(intent);
    }

    /**
     * Posts the notice content for the stored member id. Reaching onSuccess shows the added toast
     * and reloads the banner.
     */
    public void addNotice(String content) {
        MemberService.memberNoticeSave(getActivity(), getStringSp("memberId"), content, new ServiceCallBack<Map<String, Object>>() {
            @Override
            public void onError() {
                super.onError();
                showToast("系统错误!");
            }

            @Override
            public void onSuccess(String status) {
                super.onSuccess(status);
                showToast("成功添加版报!");
                getNoticeData();
            }
        });
    }

    /**
     * Entrepreneur members never set memberEnterpriseVo, so they always hit the toast branch here.
     * Otherwise a single-image viewer opens on the full license URL.
     */
    @OnClick({R.id.my_info_license_btn})
    public void shwoLicense(){
        if(memberEnterpriseVo==null || StringUtils.isEmpty(memberEnterpriseVo.getLicense())){
            showToast("暂无营业执照信息!");
            return ;
        }

        List<String> urlList=new ArrayList<>();
        urlList.add(AppConstant.IMAGE_URL+memberEnterpriseVo.getLicense());
        // A null source view with start index 0 opens the viewer without any transition from an
        // on-screen thumbnail.
        new XPopup.Builder(getActivity()).asImageViewer(null, 0, urlList, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

            }
        }, new XpopupImageLoader()).show();
    }

    @OnClick({R.id.my_info_prove_btn})
    public void shwoProve(){
        if(memberEnterpriseVo==null || StringUtils.isEmpty(memberEnterpriseVo.getProve())){
            showToast("暂无企业资质证书信息!");
            return ;
        }
        // The stored value is a comma-separated list of paths, so "a.jpg,b.jpg" yields two URLs.
        // Trailing empty pieces are dropped by split, but an inner ",," produces an empty entry
        // that becomes IMAGE_URL alone.
        String[] proves=memberEnterpriseVo.getProve().split(",");

        List<String> urlList=new ArrayList<>();
        if(proves!=null && proves.length>0){
            for(String str: proves){
                urlList.add(AppConstant.IMAGE_URL+str);
            }
        }

        // The viewer opens at the first image, with an empty source-view listener because no
        // thumbnail exists to track.
        new XPopup.Builder(getActivity()).asImageViewer(null, 0, urlList, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

            }
        }, new XpopupImageLoader()).show();
    }

    /**
     * Unregisters in onDestroy to match the registration in init, so the bus holds no reference to
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
