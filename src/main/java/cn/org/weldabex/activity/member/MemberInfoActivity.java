/*
 * Shows one member's profile screen, either an enterprise or an entrepreneur depending on the
 * memberType extra, with a notice banner and a follow toggle. onCreate reads memberId, memberType
 * and followFlag from the launching Intent, then starts two independent requests: getNoticeData
 * fills the banner and getMemberData fetches the profile. When the profile arrives, its callback
 * stores it in the field that matches memberType and calls initView, which fills the views, sets
 * memberName for sharing and decides which follow button to show. The follow and unfollow actions
 * call the server and swap the two buttons' visibility on success, while the license and
 * certificate buttons open full-screen image viewers.
 */
package cn.org.weldabex.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.adapter.NoticeAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.base.BaseImage;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.MemberEnterpriseVo;
import cn.org.weldabex.model.MemberEntrepreneurVo;
import cn.org.weldabex.model.MemberNoticeModel;
import cn.org.weldabex.service.MemberService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.DateUtils;
import cn.org.weldabex.utils.ShareUtil;
import cn.org.weldabex.utils.StringUtils;
import cn.org.weldabex.utils.XpopupImageLoader;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MemberInfoActivity extends BaseActivity {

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

    @BindView(R.id.my_entrepreneur_info_position)
    TextView infoPosition;
    @BindView(R.id.my_entrepreneur_info_userName)
    TextView infoUserName;
    @BindView(R.id.my_entrepreneur_info_enterpriseName)
    TextView infoEnterpriseName;

    @BindView(R.id.my_rank_image)
    ImageView rankImage;
    @BindView(R.id.my_rank_text)
    TextView rankText;
    @BindView(R.id.my_cover)
    RoundedImageView cover;
    @BindView(R.id.my_name)
    TextView name;

    @BindView(R.id.my_notice)
    Banner banner;
    @BindView(R.id.my_notice_title)
    TextView noticeTitle;


    @BindView(R.id.my_memberEnterprise_base)
    LinearLayout memberEnterpriseBase;
    @BindView(R.id.my_memberEnterprise_info)
    LinearLayout memberEnterpriseInfo;
    @BindView(R.id.my_memberEntrepreneur_info)
    LinearLayout memberEntrepreneurInfo;
    @BindView(R.id.my_memberEnterprise_cancel_follow)
    Button memberEnterpriseCancelFollow;
    @BindView(R.id.my_memberEnterprise_follow)
    Button memberEnterpriseFollow;

    /**
     * 会员ID
     */
    String memberId;

    /**
     * The value "1" selects the enterprise layout and data type; any other value, including null,
     * is treated as an entrepreneur. The follow requests also parse it with Integer.valueOf, so it
     * must be numeric there.
     */
    String memberType;
    /**
     * Optional follow state passed by the caller: "true" shows the unfollow button, any other
     * non-empty value shows the follow button, and null or empty makes initView ask the server
     * through getFollowStatus.
     */
    String followFlag;

    /**
     * Title used by the share button. It stays null until initView runs, and entrepreneurs get a
     * label prefix in front of their name.
     */
    String memberName;
    NoticeAdapter noticeAdapter;

    /**
     * Only the VO that matches memberType is ever assigned and the other stays null, which is why
     * shwoLicense checks memberEnterpriseVo for null before using it.
     */
    MemberEnterpriseVo memberEnterpriseVo;
    MemberEntrepreneurVo memberEntrepreneurVo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // memberId is later parsed with Integer.valueOf in every follow request, so a non-numeric
        // extra makes those calls throw NumberFormatException.
        memberId = intent.getStringExtra("memberId");
        memberType = intent.getStringExtra("memberType");
        followFlag = intent.getStringExtra("followFlag");
        setTitleText("会员信息");

        //分享
        setRightImg(R.mipmap.share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberName is read when the button is tapped, not when the listener is created,
                // so the shared title reflects whatever initView has set by then.
                ShareUtil.sharePage(MemberInfoActivity.this, "http://www.portal.example/#/app", memberName, "打开京企APP查看更多信息");
            }
        });

        // Indicator, auto loop and the five-second interval are configured here, before any data
        // exists, so the adapter attached later in getNoticeData starts with these settings.
        banner.setIndicator(new CircleIndicator(this));
        banner.isAutoLoop(true);
        banner.setLoopTime(5000);

        // The two requests run independently and their callbacks may arrive in either order; the
        // notice callback touches only the banner, while the profile callback fills everything
        // else.
        getNoticeData();
        getMemberData();
    }

    private void getMemberData() {
        MemberService.memberInfo(this, memberId, memberType, new ServiceCallBack<Object>() {
            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String statusCode, Object data) {
                super.onSuccess(statusCode, data);
                // For memberType "1" the payload is cast to MemberEnterpriseVo, otherwise to
                // MemberEntrepreneurVo; a payload of the other type would throw ClassCastException
                // here.
                if (statusCode.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                    if ("1".equals(memberType)) {
                        memberEnterpriseVo = (MemberEnterpriseVo) data;
                    } else {
                        memberEntrepreneurVo = (MemberEntrepreneurVo) data;
                    }
                    initView();
                } else {
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }
        });
    }

    /**
     * Must run only after getMemberData has stored the VO that matches memberType, because each
     * branch dereferences that VO without a null check.
     */
    public void initView() {
        if ("1".equals(memberType)) {//1企业会员
            memberEnterpriseInfo.setVisibility(View.VISIBLE);//企业会员
            name.setText(memberEnterpriseVo.getEnterpriseName());
            memberName = memberEnterpriseVo.getEnterpriseName();
            // Rank badge: an exact match on either of the two titles picks its icon, and any other
            // rank, including null, falls back to the regular member icon.
            if ("会长".equals(memberEnterpriseVo.getRank())) {
                rankImage.setImageDrawable(ContextCompat.getDrawable(MemberInfoActivity.this, R.mipmap.huizhang));
            } else if ("秘书长".equals(memberEnterpriseVo.getRank())) {
                rankImage.setImageDrawable(ContextCompat.getDrawable(MemberInfoActivity.this, R.mipmap.mishuzhang));
            } else {
                rankImage.setImageDrawable(ContextCompat.getDrawable(MemberInfoActivity.this, R.mipmap.huiyuan));
            }
            rankText.setText(memberEnterpriseVo.getRank());

            // An empty logo shows the bundled default image; otherwise the stored relative path is
            // appended to the image host prefix and loaded into the cover view.
            if (StringUtils.isEmpty(memberEnterpriseVo.getLogo())) {
                cover.setImageDrawable(ContextCompat.getDrawable(MemberInfoActivity.this, R.mipmap.logo_default));
            } else {
                BaseImage.getInstance().displayNormalImage(MemberInfoActivity.this, "https://images.example/" + memberEnterpriseVo.getLogo(), cover);
            }

            DateUtils.toYearString();

            // Example: followFlag "false" makes the follow button visible with no network call,
            // while a null flag defers the choice to the server response.
            if (!StringUtils.isEmpty(followFlag)) {
                if ("true".equals(followFlag)) {
                    memberEnterpriseCancelFollow.setVisibility(View.VISIBLE);
                } else {
                    memberEnterpriseFollow.setVisibility(View.VISIBLE);
                }
            } else {
                getFollowStatus();
            }


            enterpriseName.setText(memberEnterpriseVo.getEnterpriseName());
            // Codes are 1-based: an enterprise type of 1 picks the first of the nine entries and 9
            // picks the last. A code outside 1 to 9 makes get throw IndexOutOfBoundsException.
            enterpriseType.setText(enterpriseTypeVals.get(memberEnterpriseVo.getEnterpriseType() - 1));
            // Same 1-based mapping into the 21 trade names; for example, code 3 gives the third
            // entry.
            trade.setText(tradeVals.get(memberEnterpriseVo.getTrade() - 1));
            creditCode.setText(memberEnterpriseVo.getCreditCode());
            address.setText(memberEnterpriseVo.getAddress());
            postCode.setText(memberEnterpriseVo.getPostCode());
            enterpriseLegalUser.setText(memberEnterpriseVo.getEnterpriseLegalUser());
            enterpriseDate.setText(memberEnterpriseVo.getEnterpriseDate());
            registeredCapital.setText(memberEnterpriseVo.getRegisteredCapital());
            rank.setText(memberEnterpriseVo.getRank());
        } else {
            memberEntrepreneurInfo.setVisibility(View.VISIBLE);//企业家信息
            // Only the entrepreneur branch retitles the notice section, so enterprise members keep
            // the title from the layout.
            noticeTitle.setText("企业家板报");
            name.setText(memberEntrepreneurVo.getName());
            // The prefix makes shared titles for entrepreneurs distinguishable from enterprise
            // names, which are shared bare.
            memberName = "企业家会员："+memberEntrepreneurVo.getName();
            if ("会长".equals(memberEntrepreneurVo.getRank())) {
                rankImage.setImageDrawable(ContextCompat.getDrawable(MemberInfoActivity.this, R.mipmap.huizhang));
            } else if ("秘书长".equals(memberEntrepreneurVo.getRank())) {
                rankImage.setImageDrawable(ContextCompat.getDrawable(MemberInfoActivity.this, R.mipmap.mishuzhang));
            } else {
                rankImage.setImageDrawable(ContextCompat.getDrawable(MemberInfoActivity.this, R.mipmap.huiyuan));
            }
            rankText.setText(memberEntrepreneurVo.getRank());


            if (StringUtils.isEmpty(memberEntrepreneurVo.getPhoto())) {
                cover.setImageDrawable(ContextCompat.getDrawable(MemberInfoActivity.this, R.mipmap.logo_default));
            } else {
                BaseImage.getInstance().displayNormalImage(MemberInfoActivity.this, "https://images.example/" + memberEntrepreneurVo.getPhoto(), cover);
            }
            infoEnterpriseName.setText(memberEntrepreneurVo.getEnterpriseName());
            // Position is a nullable code. When it is null the view keeps its layout text;
            // otherwise codes 1 to 4 index positionVals, so 2 gives the second entry.
            if(memberEntrepreneurVo.getPosition()!=null){
                infoPosition.setText(positionVals.get(memberEntrepreneurVo.getPosition() - 1));
            }
            infoUserName.setText(memberEntrepreneurVo.getName());

            DateUtils.toYearString();

            if (!StringUtils.isEmpty(followFlag)) {
                if ("true".equals(followFlag)) {
                    memberEnterpriseCancelFollow.setVisibility(View.VISIBLE);
                } else {
                    memberEnterpriseFollow.setVisibility(View.VISIBLE);
                }
            } else {
                getFollowStatus();
            }

        }
    }


    private void getNoticeData() {
        MemberService.memberNotice(this, memberId, new ServiceCallBack<MemberNoticeModel>() {
            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String statusCode, List<MemberNoticeModel> data, Integer total, Integer pageNo) {
                super.onSuccess(statusCode, data, total, pageNo);
                if (statusCode.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                    // A null or empty list is replaced by a single blank MemberNoticeModel and
                    // isDefault is set, so the banner always has one page and the adapter is told
                    // this case occurred.
                    boolean isDefault = false;
                    if (data != null && data.size() > 0) {

                    } else {
                        data = new ArrayList<>();
                        isDefault = true;
                        data.add(new MemberNoticeModel());
                    }

                    //初始化轮播图
                    noticeAdapter = new NoticeAdapter(MemberInfoActivity.this, data, false, isDefault);
                    // The adapter is attached only once data is ready, and start then begins the
                    // auto loop configured in onCreate.
                    banner.setAdapter(noticeAdapter);
                    banner.start();
                } else {
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }
        });
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_member_info;
    }

    /**
     * 关注
     */
    @OnClick(R.id.my_memberEnterprise_follow)
    public void followEnterprise() {
        addFollow();
    }

    /**
     * 取消关注
     */
    @OnClick(R.id.my_memberEnterprise_cancel_follow)
    public void cancelfollowEnterprise() {
        delFollow();
    }

    /**
     * 营业执照
     */
    @OnClick(R.id.my_info_license)
    public void shwoLicense() {
        // Only enterprise members carry a license; for entrepreneurs memberEnterpriseVo stays
        // null, so they always reach the toast.
        if (memberEnterpriseVo != null && !StringUtils.isEmpty(memberEnterpriseVo.getLicense())) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add("https://images.example/" + memberEnterpriseVo.getLicense());
            // The viewer opens at index 0 of a one-element list, and the update listener is empty
            // because no source view is passed to keep in sync.
            new XPopup.Builder(this)
                    .asImageViewer(null, 0, urls, new OnSrcViewUpdateListener() {
                        @Override
                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        }
                    }, new XpopupImageLoader())
                    .show();

        } else {
            showToast("暂无营业执照信息!");
        }
    }

    /**
     * 资质证书
     */
    @OnClick(R.id.my_info_prove)
    public void shwoProve() {
        if (memberEnterpriseVo != null && !StringUtils.isEmpty(memberEnterpriseVo.getProve())) {
            ArrayList<String> urls = new ArrayList<>();
            // 字符串转换为字符串数组
            String[] str = memberEnterpriseVo.getProve().split(",");
            if (str != null && str.length > 0) {
                for (String item : str) {
                    urls.add("https://images.example/" + item);
                }
            }
            new XPopup.Builder(this)
                    .asImageViewer(null, 0, urls, new OnSrcViewUpdateListener() {
                        @Override
                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        }
                    }, new XpopupImageLoader())
                    .show();
        } else {
            showToast("暂无企业资质证书信息!");
        }
    }

    public void delFollow() {
        // The confirmation cannot be dismissed by touching outside or pressing back. The negative
        // button only closes it, and the request is sent only from the positive button.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("提示")
                .setText("确定取消关注？")
                .setNegative("取消", null)
                .setPositive("确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Arguments are the current user's id, read through getStringSp
                                // under the key "memberId", followed by the viewed member's id and
                                // type parsed as Integers.
                                MemberService.delUserFollow(MemberInfoActivity.this, getStringSp("memberId"), Integer.valueOf(memberId), Integer.valueOf(memberType), new ServiceCallBack<Map<String, Object>>() {
                                    @Override
                                    public void onError() {
                                        super.onError();
                                        showToast("系统错误!");
                                    }

                                    @Override
                                    public void onSuccess(String msg) {
                                        super.onSuccess(msg);
                                        showToast("成功取消关注!");
                                        // On success the buttons are swapped so the screen matches
                                        // the new state without reloading; on error the visibility
                                        // is left unchanged.
                                        memberEnterpriseCancelFollow.setVisibility(View.GONE);
                                        memberEnterpriseFollow.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        })
                .show(getSupportFragmentManager());
    }

    public void addFollow() {
        // Unlike delFollow, following needs no confirmation and is sent as soon as the button is
        // tapped.
        MemberService.addUserFollow(MemberInfoActivity.this, getStringSp("memberId"), Integer.valueOf(memberId), Integer.valueOf(memberType), new ServiceCallBack<Map<String, Object>>() {
            @Override
            public void onError() {
                super.onError();
                showToast("系统错误!");
            }

            @Override
            public void onSuccess(String msg) {
                super.onSuccess(msg);
                showToast("成功添加关注!");
                memberEnterpriseCancelFollow.setVisibility(View.VISIBLE);
                memberEnterpriseFollow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * initView calls this only when no followFlag was passed. A response of exactly "true" shows
     * the unfollow button, and anything else, including null, shows the follow button.
     */
    public void getFollowStatus() {
        MemberService.followStatus(MemberInfoActivity.this, getStringSp("memberId"), Integer.valueOf(memberId), Integer.valueOf(memberType), new ServiceCallBack<String>() {
            @Override
            public void onError() {
                super.onError();
                showToast("系统错误!");
            }

            @Override
            public void onSuccess(String statusCode, String data) {
                super.onSuccess(statusCode, data);
                // Only one button is made visible here and neither is hidden, so the choice relies
                // on both buttons starting out hidden when this runs.
                if ("true".equals(data)) {
                    memberEnterpriseCancelFollow.setVisibility(View.VISIBLE);
                } else {
                    memberEnterpriseFollow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so these lookup
     * lists are ready when initView reads them; each index equals the server code minus one.
     */
    private List<String> enterpriseTypeVals = Arrays.asList("国有企业（含独资、控股/参股）", "中央企业", "外资企业", "合资企业", "民营/集体所有制企业", "私营企业", "社会机构（含组织、团体、事业单位）", "国家行政机关", "其他");

    /**
     * Twenty-one trade names, indexed by the trade code minus one.
     */
    private List<String> tradeVals = Arrays.asList("农、林、牧、渔业", "采矿业", "制造业", "电力、热力、燃气及水的生产和供应业", "建筑业", "批发和零售业", "交通运输、仓储业和邮政业", "住宿、餐饮业", "信息传输、计算机服务和软件业", "金融业", "房地产业", "租赁和商务服务业", "科学研究、技术服务和地质勘查业", "水利、环境和公共设施管理业", "居民服务、修理和其他服务业", "教育", "卫生和社会工作", "文化、体育和娱乐业", "公共管理、社会保障和社会组织", "国际组织", "其它");

    private List<String> politicalStatusVals = Arrays.asList("中共党员", "其他党派", "无党派/民主人士", "群众");

    private List<String> diplomaVals = Arrays.asList("博士及以上", "硕士", "本科", "专科", "其他");

    /**
     * Four position names, indexed by the entrepreneur's position code minus one.
     */
    private List<String> positionVals = Arrays.asList("董事长（党委书记）", "总裁", "总经理", "CEO");
}
