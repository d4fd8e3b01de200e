/*
 * Lets a member pay the yearly fee: it fills the fee summary from shared preferences, collects
 * optional invoice details, then places an order and hands the returned credential to the Alipay
 * SDK. Listeners on the invoice switch and the two radio groups keep billFlag, billType and
 * payType in step with the screen, and toPay reads those fields to decide which inputs to validate
 * and send. Payment takes two chained server calls: generatorOrder returns an order number, which
 * toPay then uses to fetch a credential. The SDK call runs on a worker thread, and its result map
 * comes back through mHandler on the main thread, where the status code picks the toast and
 * success closes the screen.
 */
package cn.org.weldabex.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.model.PayResult;
import cn.org.weldabex.service.OrderService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付
 */
public class ToPayActivity extends BaseActivity {

    @BindView(R.id.pay_fess_name)
    TextView fessName;

    @BindView(R.id.pay_fess_year)
    TextView yearTextView;

    @BindView(R.id.pay_fess_rankStr)
    TextView rankTextView;

    @BindView(R.id.pay_fess_amout)
    TextView fessAmout;

    @BindView(R.id.pay_fess_amout_toPay)
    TextView payAmout;

    @BindView(R.id.pay_fess_desc)
    TextView fessDesc;

    @BindView(R.id.pay_bill_info_panel)
    LinearLayout billInfoPanel;

    @BindView(R.id.pay_bill_email_panel)
    LinearLayout emailPanel;

    @BindView(R.id.pay_bill_postCode_panel)
    LinearLayout postCodePanel;

    @BindView(R.id.pay_bill_address_panel)
    LinearLayout addressPanel;

    @BindView(R.id.to_pay_type)
    RadioGroup payTypeRadioGroup;

    @BindView(R.id.pay_bill_type)
    RadioGroup billTypeRadioGroup;

    @BindView(R.id.pay_bill_userName)
    EditText userName;

    @BindView(R.id.pay_bill_phone)
    EditText phone;

    @BindView(R.id.pay_bill_address)
    EditText address;

    @BindView(R.id.pay_bill_postCode)
    EditText postCode;

    @BindView(R.id.pay_bill_email)
    EditText email;

    @BindView(R.id.pay_bill_flag)
    SwitchView billFlagSwitchView;

    /**
     * Filled from shared preferences in onCreate; memberType decides how fessName is shown.
     */
    String memberId;
    String memberType;
    String rankStr;
    String rankPrice;

    String enterpriseName ;
    String contactUser;

    /**
     * These start as no invoice, billType 2 and payType 2, and change only when the switch or a
     * radio group reports a change.
     */
    boolean billFlag = false;
    Integer billType = 2;//1-纸质,2-电子,
    Integer payType = 2;//1-微信，2-支付宝

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_to_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("会费缴纳");
        memberId = getStringSp("memberId");
        memberType = getStringSp("memberType");
        rankStr = getStringSp("rankStr");
        rankPrice = getStringSp("rankPrice");
        enterpriseName  = getStringSp("enterpriseName");
        contactUser = getStringSp("contactUser");

        String year = DateUtils.toYearString();

        // The same rankPrice string is shown both as the fee and as the amount to pay; no
        // arithmetic is done on it.
        payAmout.setText(rankPrice);
        fessAmout.setText(rankPrice);
        yearTextView.setText(year + "年度");
        rankTextView.setText(rankStr);

        // Member type 1 shows the enterprise name alone; any other value, including null, shows
        // contact and enterprise, e.g. contactUser A and enterpriseName B give A（B）.
        if("1".equals(memberType)){
            fessName.setText(enterpriseName);
        }else{
            fessName.setText(contactUser+"（"+enterpriseName+"）");
        }
        fessDesc.setText("以下是贵司年度会费（"+year+"年度）的详细清单，请确认后及时进行会费缴纳");

        billFlagSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel holding all invoice inputs is shown only while the switch is open;
                // billFlag gates both validation and the invoice entries in the request.
                billFlag = billFlagSwitchView.isOpened();
                if(billFlag){
                    billInfoPanel.setVisibility(View.VISIBLE);
                }else{
                    billInfoPanel.setVisibility(View.GONE);
                }

            }
        });

        billTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup audit_group, int btn) {
                // Paper invoices need an address and post code, and electronic ones need an email,
                // so each choice shows only its own panels. Unknown ids leave billType unchanged.
                switch (btn) {
                    case R.id.pay_bill_type_1:
                        billType = 1;
                        emailPanel.setVisibility(View.GONE);
                        postCodePanel.setVisibility(View.VISIBLE);
                        addressPanel.setVisibility(View.VISIBLE);
                        break;
                    case R.id.pay_bill_type_2:
                        billType = 2;
                        emailPanel.setVisibility(View.VISIBLE);

                        postCodePanel.setVisibility(View.GONE);
                        addressPanel.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
            }
        });

        payTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup audit_group, int btn) {
                // Radio ids map to payType codes 2 and 1, matching the field's inline note;
                // unknown ids leave payType as it was.
                switch (btn) {
                    case R.id.to_pay_type_alipay:
                        payType = 2;
                        break;
                    case R.id.to_pay_type_wechat:
                        payType = 1;
                        break;
                    default:
                        break;
                }
            }
        });


    }

    @OnClick(R.id.to_pay_button)
    public void toPay() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Validation runs only when an invoice is requested and stops at the first failure,
        // focusing that field. The order is name, phone present, phone format, then address and
        // post code for paper, or email present and email format otherwise.
        if(billFlag){
            if (this.isNull(userName)) {
                this.userName.requestFocus();
                showToast("请输入收件人姓名!");
                return;
            } else if (this.isNull(phone)) {
                this.phone.requestFocus();
                showToast("请输入手机号!");
                return;
            }else if (!RegexUtils.isMobileExact(phone.getText().toString())) {
                this.phone.requestFocus();
                ToastUtils.showShort("请输入正确格式的手机号");
                return;
            }else if(billType == 1){
                if (this.isNull(address)) {
                    this.address.requestFocus();
                    showToast("请输入邮寄地址!");
                    return;
                } else if (this.isNull(postCode)) {
                    this.postCode.requestFocus();
                    showToast("请输入邮政编码!");
                    return;
                }
            }else{
                if (this.isNull(email)) {
                    this.email.requestFocus();
                    showToast("请输入电子邮箱!");
                    return;
                }else if (!RegexUtils.isEmail(email.getText().toString())) {
                    this.email.requestFocus();
                    ToastUtils.showShort("请输入正确格式的邮箱");
                    return;
                }
            }
        }

        // memberId is read again from preferences here, while the second call below uses the field
        // cached in onCreate.
        map.put("memberId",getStringSp("memberId"));
        map.put("payType",payType);
        // Invoice data is sent only with billFlag 1; with billFlag 0 the request carries just
        // memberId, payType and billFlag.
        map.put("billFlag", billFlag?1:0);

        if(billFlag){
            map.put("userName", userName.getText().toString());
            map.put("phone", phone.getText().toString());

            map.put("billType", billType);
            if (billType == 1) {
                map.put("address", address.getText().toString());
                map.put("postCode", postCode.getText().toString());
            } else {
                map.put("email", email.getText().toString());
            }
        }


        // The two calls are chained: the order number returned on success is the input to toPay,
        // and either call failing shows the same system-error toast.
        OrderService.generatorOrder(this, map , new ServiceCallBack<String>(){
            @Override
            public void onError() {
                super.onError();
                ToPayActivity.this.showToast("系统错误!");
            }

            @Override
            public void onSuccess(String s, String oderNo) {
                super.onSuccess(s, oderNo);
                System.out.println("oderNo "+ oderNo);
                OrderService.toPay(ToPayActivity.this,ToPayActivity.this.memberId,oderNo, new ServiceCallBack<String>(){
                    @Override
                    public void onError() {
                        super.onError();
                        ToPayActivity.this.showToast("系统错误!");
                    }

                    @Override
                    public void onSuccess(String s, String result) {
                        super.onSuccess(s, result);
                        // The credential field of the JSON result is the order string passed to
                        // the SDK, and only payType 2 uses it here.
                        JSONObject jsonObject = JSON.parseObject(result);
                        String ret = jsonObject.getString("credential");
                        System.out.println("支付信息 result "+ ret);
                        if(payType == 2){
                            //支付宝支付
                            alipay(ret);
                        }

                    }
                });
            }
        });

    }

    /**
     * Marks messages carrying an SDK pay result, the only what value handleMessage acts on.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToPayActivity.this.showToast("支付成功!");
                        ToPayActivity.this.finish();
                    } else {
                        // Any status other than 9000 and 6001 gets the generic failure toast, and
                        // the screen stays open for another try.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToPayActivity.this.showToast("您取消了支付!");
                        }else{
                            ToPayActivity.this.showToast("支付失败，请稍后再试");
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 waits for the payment flow to finish, so it runs on a new thread. The result map,
     * including the status, is sent back as an SDK_PAY_FLAG message instead of being handled here.
     */
    public void alipay(String orderInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ToPayActivity.this);
                // The second argument asks the SDK to show its loading indicator during the call.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
