/*
 * Shows the membership fee certificate. It reads the member type, enterprise name, contact name
 * and fee date through the base class helpers and fills the two bound text views with them.
 */
package cn.org.weldabex.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.utils.DateUtils;

public class CertificateActivity extends BaseActivity {

    /**
     * Filled by CertificateActivity_ViewBinding; onCreate writes to these right after
     * super.onCreate, so binding must already be in place by then.
     */
    @BindView(R.id.cert_center_enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.cert_center_date)
    TextView certDate;

    Integer memberId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_certificate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        memberId = getIntSp("memberId");
        setTitleText("缴费证书");
        String enterprise_name = getStringSp("enterpriseName");
        String contact_name = getStringSp("contactUser");
        String fees_date = getStringSp("fees_date");
        String memberType = getStringSp("memberType");
        //企业会员
        if("1".equals(memberType)){
            enterpriseName.setText(enterprise_name);
        }else{
            // Any memberType other than "1", including null, falls through here and shows the
            // contact person's name instead; "1".equals keeps a null type from throwing.
            enterpriseName.setText(contact_name);
        }
        // The stored fee date string is reformatted by DateUtils.covertDateTimeStr before display.
        String dateString = DateUtils.covertDateTimeStr(fees_date);
        certDate.setText(dateString);
    }
}
