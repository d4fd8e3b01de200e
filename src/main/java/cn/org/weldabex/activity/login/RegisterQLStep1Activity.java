/*
 * Collects the first step of an enterprise member registration: text fields, three pickers
 * (enterprise type, trade, founding date) and three photo grids (logo, licence, supporting proof).
 * onCreate builds the pickers, registers with EventBus and wires each grid's adapter. A chosen
 * photo comes back through onActivityResult, which posts it as a MessageEvent keyed by TAG.
 * onselectMain then sends it to the grid named by the shared type field, so type must be set
 * before each selectPhoto call. saveStep1 checks the fields in a fixed order, stops at the first
 * failure and hands a JSON-serialized MemberEnterprise to RegisterQLStep2Activity, while finish
 * asks for confirmation unless completed has been set by an event.
 */
package cn.org.weldabex.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.adapter.AddPhotoAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.event.MessageEvent;
import cn.org.weldabex.model.CommitPhoto;
import cn.org.weldabex.model.MemberEnterprise;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.StringUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//注册企联 步骤1
public class RegisterQLStep1Activity extends BaseActivity {

    /**
     * Key stamped on the MessageEvent posted from onActivityResult; onselectMain only handles
     * photo results whose key equals it.
     */
    private static final String TAG = RegisterQLStep1Activity.class.getCanonicalName();

    @BindView(R.id.registre_ql_creditCode)
    EditText creditCode;
    @BindView(R.id.registre_ql_enterpriseDate)
    TextView enterpriseDate;
    @BindView(R.id.registre_ql_registeredCapital)
    EditText registeredCapital;
    @BindView(R.id.registre_ql_postCode)
    EditText postCode;
    @BindView(R.id.registre_ql_address)
    EditText address;
    @BindView(R.id.registre_ql_enterpriseName)
    EditText enterpriseName;
    @BindView(R.id.registre_ql_website)
    EditText website;
    @BindView(R.id.registre_ql_enterpriseDesc)
    EditText enterpriseDesc;
    @BindView(R.id.registre_ql_recommendEnterprise)
    EditText recommendEnterprise;
    @BindView(R.id.registre_ql_trade)
    TextView trade;
    @BindView(R.id.registre_ql_enterpriseType)
    TextView enterpriseType;

    @BindView(R.id.registre_ql_enterpriseLegalUser)
    EditText enterpriseLegalUser;

    private OptionsPickerView enterpriseTypeOptions;
    /**
     * The picker's zero-based index plus one becomes enterpriseTypeId, so these nine entries map
     * to ids 1 to 9 in list order; reordering the list changes the ids sent on.
     */
    private List<String> enterpriseTypeVals=Arrays.asList("国有企业（含独资、控股/参股）","中央企业","外资企业",
            "合资企业","民营/集体所有制企业","私营企业","社会机构（含组织、团体、事业单位）","国家行政机关","其他");

    private TimePickerView timeOptions;
    private OptionsPickerView tradeOptions;
    /**
     * Twenty-one entries, mapped to tradeId as index plus one, so 制造业 at index 2 is sent as id 3.
     */
    private List<String> tradeVals= Arrays.asList("农、林、牧、渔业","采矿业","制造业","电力、热力、燃气及水的生产和供应业",
            "建筑业","批发和零售业","交通运输、仓储业和邮政业","住宿、餐饮业","信息传输、计算机服务和软件业","金融业",
            "房地产业","租赁和商务服务业","科学研究、技术服务和地质勘查业","水利、环境和公共设施管理业",
            "居民服务、修理和其他服务业","教育","卫生和社会工作","文化、体育和娱乐业","公共管理、社会保障和社会组织","国际组织","其它");

    @BindView(R.id.registre_ql_logo)
    GridView logoRecyclerView;
    private AddPhotoAdapter logoAdapter;
    /**
     * Replaced wholesale by the event handler after each pick and shortened by index on delete, so
     * it has to stay aligned with logoAdapter's positions.
     */
    public List<LocalMedia> logoSelectList = new ArrayList<>();


    @BindView(R.id.registre_ql_license)
    GridView licenseRecyclerView;
    private AddPhotoAdapter licenseAdapter;
    public List<LocalMedia> licenseSelectList = new ArrayList<>();

    @BindView(R.id.registre_ql_prove)
    GridView proveRecyclerView;
    private AddPhotoAdapter proveAdapter;
    public List<LocalMedia> proveSelectList = new ArrayList<>();



    /**
     * Which grid the next picker result belongs to: 1 logo, 2 licence, 3 proof. Every click
     * handler sets it just before selectPhoto, and onselectMain reads it when the result arrives.
     */
    private Integer type = 1;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_register_ql_1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStack();
        super.onCreate(savedInstanceState);
        setTitleText("注册企业会员");
        setRightButtonText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveStep1();
            }
        });
        initTradePicker();
        initEnterpriseTypePicker();
        initTimeOptionsPicker();
        // Needed for onselectMain to receive the event posted from onActivityResult; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        logoAdapter= new AddPhotoAdapter(this);
        // Single mode here goes with selectPhoto(1, ...) below, which asks for at most one logo
        // image.
        logoAdapter.setSingle(true);
        logoRecyclerView.setAdapter(logoAdapter);

        logoRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell whose file name is "logo" (the item added at the end of
                // onCreate) opens the picker; clicks on other cells do nothing here.
                CommitPhoto item = (CommitPhoto) logoAdapter.getItem(position);
            //position为 gridView的项
            if (position == logoAdapter.getCount() - 1 && "logo".equals(item.getFileName())) {
                //最后一个item，添加图片 item 对应内容
                type = 1;
                selectPhoto(1, logoSelectList);
            }
        }
        });
        logoAdapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                // The row position is read from the clicked view's parent, whose tag under
                // itemPosition must hold an Integer for this unboxing cast to work.
                int position = (int) ((View) v.getParent()).getTag(R.id.itemPosition);
                CommitPhoto item = (CommitPhoto) logoAdapter.getItem(position);
                switch (v.getId()) {
                    //内部item对应的删除项
                    case R.id.item_add_photo_del:
                        Log.e("内部item--1-->", position + "");
                        // Removing the same index from the adapter and the list keeps them
                        // aligned; the grid height is then recomputed because it is set by hand,
                        // not by wrapping content.
                        logoAdapter.removeItem(position);
                        logoSelectList.remove(position);
                        setListViewHeightBasedOnChildren(logoRecyclerView);
                        break;
                    //对应的图片
                    case R.id.item_add_photo_img:
                        type = 1;
                        selectPhoto(1, logoSelectList);
                        break;

                }
            }

            @Override
            public void itemLongClick(View v) {
            }
        });

        // Same wiring as the logo grid, but with type 2 and the "license" file name for the add
        // cell.
        licenseAdapter= new AddPhotoAdapter(this);
        licenseAdapter.setSingle(true);
        licenseRecyclerView.setAdapter(licenseAdapter);
        licenseRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                   CommitPhoto item = (CommitPhoto) licenseAdapter.getItem(position);
                   //position为 gridView的项
                   if (position == licenseAdapter.getCount() - 1 && "license".equals(item.getFileName())) {
                       //最后一个item，添加图片 item 对应内容
                       type = 2;
                       selectPhoto(1, licenseSelectList);
                   }
               }
        });
        licenseAdapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                int position = (int) ((View) v.getParent()).getTag(R.id.itemPosition);
                CommitPhoto item = (CommitPhoto) licenseAdapter.getItem(position);
                switch (v.getId()) {
                    //内部item对应的删除项
                    case R.id.item_add_photo_del:
                        Log.e("内部item--1-->", position + "");
                        licenseAdapter.removeItem(position);
                        licenseSelectList.remove(position);
                        setListViewHeightBasedOnChildren(licenseRecyclerView);
                        break;
                    //对应的图片
                    case R.id.item_add_photo_img:
                        type = 2;
                        selectPhoto(1, licenseSelectList);
                        break;

                }
            }

            @Override
            public void itemLongClick(View v) {
            }
        });

        // Not put in single mode, and its add cell requests up to 10 images; its inner listener
        // handles only deletion, with no tap-to-replace on an image.
        proveAdapter= new AddPhotoAdapter(this);

        proveRecyclerView.setAdapter(proveAdapter);
        proveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommitPhoto item = (CommitPhoto) proveAdapter.getItem(position);
                //position为 gridView的项
                if (position == proveAdapter.getCount() - 1 && "prove".equals(item.getFileName())) {
                    //最后一个item，添加图片 item 对应内容
                    type = 3;
                    selectPhoto(10, proveSelectList);
                }
            }
        });
        proveAdapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                int position = (int) ((View) v.getParent()).getTag(R.id.itemPosition);
                CommitPhoto item = (CommitPhoto) proveAdapter.getItem(position);
                switch (v.getId()) {
                    //内部item对应的删除项
                    case R.id.item_add_photo_del:
                        Log.e("内部item--1-->", position + "");
                        proveAdapter.removeItem(position);
                        proveSelectList.remove(position);
                        setListViewHeightBasedOnChildren(proveRecyclerView);
                        break;

                }
            }

            @Override
            public void itemLongClick(View v) {
            }
        });

        // The names added here are the file names that the item-click handlers compare against to
        // spot the add cell, so they must stay in step.
        logoAdapter.addItem("logo");
        licenseAdapter.addItem("license");
        proveAdapter.addItem("prove");

    }

    /**
     * Checks run top to bottom and return at the first failure with a toast. Editable fields also
     * get focus; type, trade and date are picker-filled TextViews, so only a toast is shown for
     * them.
     */
    public void saveStep1(){


        if(isNull(enterpriseName)){
            enterpriseName.requestFocus();
            showToast("请输入企业名称!");
            return;
        }

        if(isNull(enterpriseType)){

            showToast("请选择企业性质!");
            return;
        }

        if(isNull(trade)){

            showToast("请选择所属行业!");
            return;
        }

        if (isNull(creditCode)) {
            creditCode.requestFocus();
            showToast("请输入企业社会统一信用代码!");
            return;
        }
        // Requires exactly 18 characters: two from digits or uppercase letters other than I, O, Z,
        // S, V, then six digits, then ten more from that set. For example "91350100M000100Y43"
        // matches, while lowercase letters or surrounding spaces fail.
        boolean isMatch=RegexUtils.isMatch("^[^_IOZSVa-z\\W]{2}\\d{6}[^_IOZSVa-z\\W]{10}$", creditCode.getText().toString());
        if(!isMatch){
            creditCode.requestFocus();
            ToastUtils.showShort("企业社会统一信用代码格式不正确");
            return;
        }

        if (isNull(address)) {
            address.requestFocus();
            showToast("请输入通讯地址!");
            return;
        }

        if (isNull(postCode)) {
            postCode.requestFocus();
            showToast("请输入邮政编码!");
            return;
        }

        if (isNull(enterpriseLegalUser)) {
            enterpriseLegalUser.requestFocus();
            showToast("请输入法定代表人姓名!");
            return;
        }

        if (isNull(enterpriseDate)) {

            showToast("请输入企业成立时间!");
            return;
        }

        if (isNull(registeredCapital)) {
            registeredCapital.requestFocus();
            showToast("请输入注册资金!");
            return;
        }
        // An empty JSON string from an adapter is taken to mean no photo was chosen; logo and
        // licence are required, and the proof grid is never checked.
        String logoJsonData = logoAdapter.getJsonData();
        String licenseJsonData=licenseAdapter.getJsonData();
        if(StringUtils.isEmpty(logoJsonData)){
            showToast("请上传企业LOGO!");
            return;
        }
        if(StringUtils.isEmpty(licenseJsonData)){
            showToast("请上传营业执照副本!");
            return;
        }

        MemberEnterprise memberEnterprise = new MemberEnterprise();
        memberEnterprise.setEnterpriseName(enterpriseName.getText().toString());
        // These ids are set only by the picker callbacks that also fill the matching TextViews, so
        // the earlier non-empty checks on those views mean the ids have been chosen.
        memberEnterprise.setEnterpriseType(enterpriseTypeId);
        memberEnterprise.setTrade(tradeId);
        memberEnterprise.setCreditCode(creditCode.getText().toString());
        memberEnterprise.setAddress(address.getText().toString());
        memberEnterprise.setPostCode(postCode.getText().toString());
        memberEnterprise.setEnterpriseLegalUser(enterpriseLegalUser.getText().toString());
        memberEnterprise.setEnterpriseDate(enterpriseDate.getText().toString());
        memberEnterprise.setRegisteredCapital(registeredCapital.getText().toString());
        memberEnterprise.setWebsite(website.getText().toString());
        memberEnterprise.setEnterpriseDesc(enterpriseDesc.getText().toString());
        memberEnterprise.setRecommendEnterprise(recommendEnterprise.getText().toString());
        memberEnterprise.setLogoJsonData(logoAdapter.getJsonData());
        memberEnterprise.setLicenseJsonData(licenseAdapter.getJsonData());
        memberEnterprise.setProveJsonData(proveAdapter.getJsonData());
        // The whole form goes to step 2 as one JSON string under the extra key "memberEnterprise".
        openActivity(RegisterQLStep2Activity.class,"memberEnterprise", JsonUtils.toJson(memberEnterprise));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the grids as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);


                    // Rather than updating a grid here, the result is routed through EventBus to
                    // onselectMain, which picks the grid from type.
                    EventBus.getDefault().post(new MessageEvent(TAG, selectList));
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onselectMain(MessageEvent messageEvent) {
        if (TAG.equals(messageEvent.getKey())) {
            List<LocalMedia> eventObject = (List<LocalMedia>) messageEvent.eventObject;
            // Each branch clears the adapter before adding, so a new pick replaces the previous
            // selection instead of adding to it, and the list field is pointed at the new result.
            if (type == 1) {
                logoAdapter.clear();
                logoAdapter.addItems(eventObject,"");
                logoSelectList = eventObject;
                setListViewHeightBasedOnChildren(logoRecyclerView);
            }else if(type == 2){
                licenseAdapter.clear();
                licenseAdapter.addItems(eventObject,"");
                licenseSelectList = eventObject;
                setListViewHeightBasedOnChildren(licenseRecyclerView);

            }else if(type == 3){
                proveAdapter.clear();
                proveAdapter.addItems(eventObject,"prove");
                proveSelectList = eventObject;
                setListViewHeightBasedOnChildren(proveRecyclerView);
            }
        }
        // Another screen can post this key to set completed, after which finish closes without the
        // confirmation dialog.
        if(messageEvent.getKey().equals("RegisterQLStep1ActivityFinsh")){
            completed=true;
        }
    }

    /**
     * 按每行一个子项的高度设置GridView的高度（每行3项）
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        // Without an adapter the height is left as it is; an adapter with no items gives a height
        // of 0.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // Steps by three to measure only the first item of each row. For 7 items it measures
        // positions 0, 3 and 6, giving three row heights; no vertical spacing or padding is added.
        for (int i = 0; i < listAdapter.getCount(); i += 3) {
            // 获取每一行的第一个子项
            View listItem = listAdapter.getView(i, null, listView);
            // 测量子项的宽高
            listItem.measure(0, 0);
            // 获取子项的高度
            totalHeight += listItem.getMeasuredHeight();
        }

        // Writing the summed height into the layout params lets the grid show every row without
        // scrolling inside its parent.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 设置GridView的高度
        params.height = totalHeight ;
        listView.setLayoutParams(params);
    }


    private String getTime(Date date) {
        // Gives dates such as 2020-03-05, which become the text of enterpriseDate and are sent
        // as-is in MemberEnterprise.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 初始化时间选择
     */
    private void initTimeOptionsPicker() {
        // Opens the picker on today's date; the type flags below show only the year, month and day
        // columns.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // 时间选择器
        timeOptions = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String time = getTime(date);
                enterpriseDate.setText(time);

            }


        })
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setSubmitColor(ContextCompat.getColor(this, R.color.red))
                .setCancelColor(ContextCompat.getColor(this, R.color.red))
                .build();

    }

    /**
     * Both the date value and its label open the picker; the soft keyboard is hidden first so it
     * does not cover the picker.
     */
    @OnClick({R.id.registre_ql_enterpriseDate, R.id.registre_ql_enterpriseDate_txt})
    public void selectDate() {
        hideInput();
        timeOptions.show();

    }

    @OnClick({R.id.registre_ql_trade,R.id.registre_ql_trade_txt})
    public void selectTrad(){
        hideInput();
        tradeOptions.show();
    }

    @OnClick({R.id.registre_ql_enterpriseType,R.id.registre_ql_enterpriseType_txt})
    public void selectEnterpriseType(){
        hideInput();
        enterpriseTypeOptions.show();
    }

    /**
     * Stays false until the "RegisterQLStep1ActivityFinsh" event arrives; while false, every
     * finish call goes through the dialog.
     */
    private boolean completed=false;
    @Override
    public void finish() {

        hideInput();
        if (completed) {
            super.finish();
        } else {
            // The dialog cannot be dismissed by touching outside it or by Back; "取消" passes a null
            // listener, so it does nothing beyond closing the dialog.
            new CircleDialog.Builder().setCanceledOnTouchOutside(false).setCancelable(false)
                    .setTitle("提示")
                    .setText("确定退出注册?")
                    .setNegative("取消", null)
                    .setPositive("确定退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls the parent finish directly so this override, and with it the
                            // dialog, is not entered again.
                            RegisterQLStep1Activity.super.finish();
                        }
                    })
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Null until the user confirms a trade in the picker; afterwards it holds the one-based index
     * into tradeVals.
     */
    Integer tradeId;
    //初始化行业选择
    private void initTradePicker() {
        //条件选择器初始化
        tradeOptions=new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx =tradeVals.get(options1);
                // The library gives a zero-based index; adding 1 makes the first entry id 1, so
                // 建筑业 at index 4 becomes 5.
                tradeId=options1+1;
                trade.setText(tx);

            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red))
                .setCancelColor(ContextCompat.getColor(this, R.color.red)).build();


        tradeOptions.setPicker(tradeVals);//一级选择器
        // Places the wheel on the first entry when the picker opens.
        tradeOptions.setSelectOptions(0, 0, 0);
    }

    /**
     * Null until an enterprise type is confirmed; afterwards it is the one-based index into
     * enterpriseTypeVals.
     */
    Integer enterpriseTypeId;
    //初始化企业性质选择
    private void initEnterpriseTypePicker() {
        //条件选择器初始化
        enterpriseTypeOptions=new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx =enterpriseTypeVals.get(options1);
                // Same index-plus-one rule as trade: 外资企业 at index 2 becomes 3.
                enterpriseTypeId=options1+1;
                enterpriseType.setText(tx);

            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red))
                .setCancelColor(ContextCompat.getColor(this, R.color.red)).build();


        enterpriseTypeOptions.setPicker(enterpriseTypeVals);//一级选择器
        enterpriseTypeOptions.setSelectOptions(0, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so a destroyed activity no
        // longer receives events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Standalone check that prints whether "daia22" matches a pattern of one letter followed by 5
     * to 19 letters, digits, underscores or hyphens; "daia22" has six characters starting with a
     * letter, so it prints true.
     */
    public static void main(String[] args) {
        String str="^[a-zA-Z][a-zA-Z\\d_-]{5,19}$";
        String str1="daia22";
        boolean isMatch=RegexUtils.isMatch(str, str1);
        System.out.println("ss "+isMatch);

    }
}
