/*
 * Lets a member edit an enterprise's base profile. onCreate decodes the MemberEnterpriseVo passed
 * as a JSON intent extra, fills the form and three photo grids (logo, license, proof), and builds
 * the pickers. A photo pick returns through onActivityResult, is re-posted over EventBus under
 * TAG, and is applied in onselectMain to whichever grid the shared type field names. Saving
 * validates the form and copies the fields into the entity. It uploads any new photos first and
 * writes the returned paths back through setUploadPhoto, then sends the update with MemberService;
 * isCommit blocks a second save while one is running.
 */
package cn.org.weldabex.activity.my;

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
import cn.org.weldabex.activity.login.RegisterQLStep1Activity;
import cn.org.weldabex.adapter.AddPhotoAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.event.MessageEvent;
import cn.org.weldabex.model.CommitPhoto;
import cn.org.weldabex.model.MemberEnterpriseVo;
import cn.org.weldabex.service.MemberService;
import cn.org.weldabex.service.UploadService;
import cn.org.weldabex.service.base.ServiceCallBack;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so onselectMain only receives
 * picker results while the activity is alive.
 */
public class EditEnterpriseBaseActivity extends BaseActivity {

    /**
     * Shared key for picker events: onActivityResult posts with it and onselectMain ignores any
     * event whose key differs, so both sides must use this same value.
     */
    private static final String TAG = RegisterQLStep1Activity.class.getName();
    @BindView(R.id.edit_enterpriseName_text)
    TextView enterpriseNameText;
    @BindView(R.id.registre_ql_enterpriseName)
    EditText enterpriseName;
    @BindView(R.id.registre_ql_enterpriseType)
    TextView enterpriseType;
    @BindView(R.id.registre_ql_trade)
    TextView trade;
    @BindView(R.id.registre_ql_creditCode)
    EditText creditCode;
    @BindView(R.id.registre_ql_address)
    EditText address;
    @BindView(R.id.registre_ql_postCode)
    EditText postCode;
    @BindView(R.id.registre_ql_enterpriseLegalUser)
    EditText enterpriseLegalUser;
    @BindView(R.id.registre_ql_enterpriseDate)
    TextView enterpriseDate;
    @BindView(R.id.registre_ql_registeredCapital)
    EditText registeredCapital;
    @BindView(R.id.registre_ql_website)
    EditText website;
    @BindView(R.id.registre_ql_logo)
    GridView logoRecyclerView;
    @BindView(R.id.registre_ql_license)
    GridView licenseRecyclerView;
    @BindView(R.id.registre_ql_prove)
    GridView proveRecyclerView;

    private AddPhotoAdapter logoAdapter;
    private AddPhotoAdapter licenseAdapter;
    private AddPhotoAdapter proveAdapter;
    /**
     * The three selection lists are removed from at the same index as their adapters in the delete
     * handlers, and are replaced wholesale in onselectMain.
     */
    public List<LocalMedia> logoSelectList = new ArrayList<>();
    public List<LocalMedia> licenseSelectList = new ArrayList<>();
    public List<LocalMedia> proveSelectList =  new ArrayList<>();

    /**
     * Both ids are 1-based codes, each equal to the list index plus one. Picking index 2 of
     * tradeVals stores 3, and onCreate subtracts one to look the name back up.
     */
    Integer tradeId;
    Integer enterpriseTypeId;
    private OptionsPickerView tradeOptions;
    private OptionsPickerView enterpriseTypeOptions;
    private TimePickerView timeOptions;
    Integer memberId;
    MemberEnterpriseVo memberEnterprise;

    /**
     * Chooses which grid the next picker result fills: 1 logo, 2 license, 3 proof. It is set just
     * before selectPhoto and read in onselectMain.
     */
    private Integer type = 1;

    /**
     * True from the start of an upload or update until a failure path resets it; on a successful
     * update the activity finishes instead.
     */
    private boolean isCommit = false;

    /**
     * Order matters: a value's index plus one is the stored enterprise type code, so inserting or
     * reordering entries changes the meaning of saved data.
     */
    private List<String> enterpriseTypeVals = Arrays.asList(new String[]{
            "国有企业（含独资、控股/参股）" ,
            "中央企业"  ,
            "外资企业"  ,
            "合资企业"  ,
            "民营/集体所有制企业"  ,
            "私营企业"  ,
            "社会机构（含组织、团体、事业单位）"  ,
            "国家行政机关"  ,
            "其他"});

    /**
     * Same index-plus-one coding as enterpriseTypeVals, with 21 entries, so valid trade codes run
     * from 1 to 21.
     */
    private List<String> tradeVals = Arrays.asList(new String[]{
            "农、林、牧、渔业",
            "采矿业" ,
            "制造业"  ,
            "电力、热力、燃气及水的生产和供应业" ,
            "建筑业" ,
            "批发和零售业" ,
            "交通运输、仓储业和邮政业" ,
            "住宿、餐饮业" ,
            "信息传输、计算机服务和软件业" ,
            "金融业" ,
            "房地产业" ,
            "租赁和商务服务业" ,
            "科学研究、技术服务和地质勘查业" ,
            "水利、环境和公共设施管理业" ,
            "居民服务、修理和其他服务业" ,
            "教育" ,
            "卫生和社会工作" ,
            "文化、体育和娱乐业" ,
            "公共管理、社会保障和社会组织" ,
            "国际组织" ,
            "其它"});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        memberId = getIntSp("memberId");
        setTitleText("编辑企业基本信息");
        // The extra must hold a MemberEnterpriseVo as JSON; every line below dereferences
        // memberEnterprise.
        memberEnterprise = JsonUtils.toBean(intent.getStringExtra("memberEnterprise"),MemberEnterpriseVo.class);
        enterpriseNameText.setText(memberEnterprise.getEnterpriseName());

        // Stored codes are 1-based, so code 1 reads index 0. A code outside 1..9 here, or 1..21
        // for trade below, throws IndexOutOfBoundsException.
        String enterpriseTypeName = enterpriseTypeVals.get(memberEnterprise.getEnterpriseType() - 1);
        enterpriseTypeId = memberEnterprise.getEnterpriseType();
        enterpriseType.setText(enterpriseTypeName);
        String tradeName = tradeVals.get(memberEnterprise.getTrade() - 1);
        tradeId = memberEnterprise.getTrade();
        trade.setText(tradeName);
        creditCode.setText(memberEnterprise.getCreditCode());
        address.setText(memberEnterprise.getAddress());
        postCode.setText(memberEnterprise.getPostCode());
        enterpriseLegalUser.setText(memberEnterprise.getEnterpriseLegalUser());
        enterpriseDate.setText(memberEnterprise.getEnterpriseDate());
        registeredCapital.setText(memberEnterprise.getRegisteredCapital());
        website.setText(memberEnterprise.getWebsite());

        // Taps on the save button are ignored while isCommit is true, so a submit already in
        // flight cannot be started twice.
        setRightButtonText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCommit){
                    saveStep1();
                }
            }
        });

        initTradePicker();
        initEnterpriseTypePicker();
        initTimeOptionsPicker();
        EventBus.getDefault().register(this);

        logoAdapter = new AddPhotoAdapter(this);
        logoAdapter.setSingle(true);
        logoRecyclerView.setAdapter(logoAdapter);
        logoRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommitPhoto cp = (CommitPhoto)logoAdapter.getItem(position);
                // Only the last cell, and only when its file name is "logo", opens the picker from
                // a row tap; other cells react only through the inner-item listener below.
                if ((position == logoAdapter.getCount() - 1) && "logo".equals(cp.getFileName())) {
                    type = 1;
                    selectPhoto(type,logoSelectList);
                }
            }
        });
        logoAdapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                //条目中存放的position
                int position = (int) ((View) v.getParent()).getTag(R.id.itemPosition);
                CommitPhoto cp = (CommitPhoto)logoAdapter.getItem(position);
                switch (v.getId()) {
                    case R.id.item_add_photo_del:
                        Log.e("内部item--1-->", position + "");
                        // The adapter item and the selection entry are removed at the same index.
                        // The grid height is then recomputed, because it is set by hand rather
                        // than by wrapping.
                        logoAdapter.removeItem(position);
                        logoSelectList.remove(position);
                        setListViewHeightBasedOnChildren(logoRecyclerView);
                        break;

                    case R.id.item_add_photo_img:
                        type = 1;
                        selectPhoto(type, logoSelectList);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void itemLongClick(View v) {

            }
        });

        licenseAdapter = new AddPhotoAdapter(this);
        licenseAdapter.setSingle(true);
        licenseRecyclerView.setAdapter(licenseAdapter);
        licenseRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommitPhoto cp = (CommitPhoto)licenseAdapter.getItem(position);
                if ((position == licenseAdapter.getCount() - 1) && "license".equals(cp.getFileName())) {
                    type = 2;
                    // type is set to 2 so the result is routed to the license grid, even though
                    // the first argument passed is 1, as for the logo.
                    selectPhoto(1,licenseSelectList);
                }
            }
        });
        licenseAdapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                //条目中存放的position
                int position = (int) ((View) v.getParent()).getTag(R.id.itemPosition);
                CommitPhoto cp = (CommitPhoto)licenseAdapter.getItem(position);
                switch (v.getId()) {
                    case R.id.item_add_photo_del:
                        Log.e("内部item--1-->", position + "");
                        licenseAdapter.removeItem(position);
                        licenseSelectList.remove(position);
                        setListViewHeightBasedOnChildren(licenseRecyclerView);
                        break;

                    case R.id.item_add_photo_img:
                        type = 2;
                        selectPhoto(1, licenseSelectList);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void itemLongClick(View v) {

            }
        });

        proveAdapter = new AddPhotoAdapter(this);
        proveAdapter.setSingle(true);
        proveRecyclerView.setAdapter(proveAdapter);
        proveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommitPhoto cp = (CommitPhoto)proveAdapter.getItem(position);
                if ((position == proveAdapter.getCount() - 1) && "prove".equals(cp.getFileName())) {
                    type = 3;
                    // type 3 routes the result to the proof grid; this grid passes 10 as the first
                    // argument, where logo and license pass 1.
                    selectPhoto(10, proveSelectList);
                }
            }
        });
        proveAdapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                //条目中存放的position
                int position = (int) ((View) v.getParent()).getTag(R.id.itemPosition);
                CommitPhoto cp = (CommitPhoto)proveAdapter.getItem(position);
                switch (v.getId()) {
                    case R.id.item_add_photo_del:
                        Log.e("内部item--1-->", position + "");
                        proveAdapter.removeItem(position);
                        proveSelectList.remove(position);
                        setListViewHeightBasedOnChildren(proveRecyclerView);
                        break;
                    case R.id.item_add_photo_img:
                        type = 3;
                        selectPhoto(10, proveSelectList);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void itemLongClick(View v) {

            }
        });

        // Logo and license start from the entity's stored values.
        logoAdapter.addItemPhoto(memberEnterprise.getLogo());
        licenseAdapter.addItemPhoto(memberEnterprise.getLicense());

        // Proof is stored as a comma-separated string. For example, "a,b" yields two photo cells
        // followed by the "prove" add cell, while an empty value yields the add cell alone.
        if (!StringUtils.isEmpty(memberEnterprise.getProve())){
            String[] proves = memberEnterprise.getProve().split(",");
            if (null != proves && proves.length>0){
                for (String prove:proves){
                    proveAdapter.addItemPhoto(prove);
                }
                proveAdapter.addItem("prove");
                // The height is only recomputed in the non-empty branch; the add-cell-only case
                // keeps the grid's layout height.
                setListViewHeightBasedOnChildren(proveRecyclerView);
            }
        }else{
            proveAdapter.addItem("prove");
        }

    }

    /**
     * Checks run in screen order and stop at the first failure with a toast. Text inputs also take
     * focus, while picker-backed fields do not.
     */
    public void saveStep1() {
        if (isNull(enterpriseType)) {
            showToast("请选择企业性质!");
            return;
        }
        if (isNull(trade)) {
            showToast("请选择所属行业!");
            return;
        }
        if (isNull(creditCode)) {
            creditCode.requestFocus();
            showToast("请输入企业社会统一信用代码!");
            return;
        }

        // Requires exactly 18 characters: two of digits or uppercase letters other than I, O, Z,
        // S, V; then six digits; then ten more of the same class. Lowercase and punctuation fail.
        if (!RegexUtils.isMatch("^[^_IOZSVa-z\\W]{2}\\d{6}[^_IOZSVa-z\\W]{10}$",creditCode.getText().toString())){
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

        // An empty getJsonData result blocks the save, which makes logo and license mandatory.
        // Proof photos are not checked.
        String logoData = logoAdapter.getJsonData();
        String licenseData = licenseAdapter.getJsonData();

        if (StringUtils.isEmpty(logoData)){
            showToast("请上传企业LOGO!");
            return;
        }

        if (StringUtils.isEmpty(licenseData)){
            showToast("请上传营业执照副本!");
            return;
        }


        // Fields are copied only after every check passes, so a failed validation leaves the
        // entity unchanged.
        memberEnterprise.setEnterpriseType(enterpriseTypeId);
        memberEnterprise.setTrade(tradeId);
        memberEnterprise.setCreditCode(creditCode.getText().toString());
        memberEnterprise.setAddress(address.getText().toString());
        memberEnterprise.setPostCode(postCode.getText().toString());
        memberEnterprise.setEnterpriseLegalUser(enterpriseLegalUser.getText().toString());
        memberEnterprise.setEnterpriseDate(enterpriseDate.getText().toString());
        memberEnterprise.setRegisteredCapital(registeredCapital.getText().toString());
        memberEnterprise.setWebsite(website.getText().toString());

        Map<String, File> logoMaps = logoAdapter.getUploadPhoto();
        Map<String, File> licenseMaps = licenseAdapter.getUploadPhoto();
        Map<String, File> proveMaps = proveAdapter.getUploadPhoto();
        // Merges the files to upload from all three grids into one request. If two maps shared a
        // key, the later putAll would win.
        Map<String, File> maps = new HashMap<>();
        maps.putAll(logoMaps);
        maps.putAll(licenseMaps);
        maps.putAll(proveMaps);
        // Set before any network call. Each failure path below sets it back to false so the user
        // can retry.
        isCommit = true;
        // With nothing new to upload, the update is sent straight away with the paths already on
        // the entity.
        if (maps.size() > 0) {
            startProgressDialog("图片上传中...");
            UploadService.upload(maps, new ServiceCallBack<Map<String, Object>>() {

                @Override
                public void onError() {
                    super.onError();
                    stopProgressDialog();
                    isCommit = false;
                    ToastUtils.showShort("网络错误，请稍后重试");
                }

                @Override
                public void onSuccess(String status, Map<String, Object> results) {
                    super.onSuccess(status, results);
                    stopProgressDialog();
                    // Only a success status writes the uploaded paths and goes on to the update;
                    // any other status re-enables saving.
                    if (AppConstant.SUCCESS_STATUS_CODE.equals(status)) {
                        setUploadPhoto(results);
                        updateInfo();
                    } else {
                        isCommit = false;
                        ToastUtils.showShort("数据错误，请稍后重试");
                    }
                }
            });
        } else {
            updateInfo();
        }
    }

    /**
     * Sends the entity as filled by saveStep1 and, after an upload, by setUploadPhoto. On an error
     * it shows the service message and re-enables saving; on a success status it closes the
     * screen.
     */
    private void updateInfo() {
        startProgressDialog("数据提交中...");
        MemberService.enterpriseBaseUpdate(this, memberEnterprise, new ServiceCallBack<Map<String, Object>>() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                stopProgressDialog();
                isCommit = false;
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String status) {
                super.onSuccess(status);
                stopProgressDialog();
                if (AppConstant.SUCCESS_STATUS_CODE.equals(status)){
                    ToastUtils.showShort("更新成功");
                    finish();
                }

            }
        });
    }

    /**
     * Only photos whose uuid appears in the upload results change the entity. Logo and license
     * keep their previous value unless they were re-uploaded. The prove value is rebuilt from the
     * paths found in the results and the paths of the proves already uploaded.
     */
    public void setUploadPhoto(Map<String, Object> maps) {
        // Each result value is cast to a map and its "path" entry is taken. If several logo cells
        // matched, the last one in adapter order would win.
        List<CommitPhoto> allPhoto = logoAdapter.getList();
        for (CommitPhoto cp : allPhoto) {
            Map<String,String> map = (Map<String,String>)maps.get(cp.getUuid());
            if (null != map){
                String path = map.get("path");
                memberEnterprise.setLogo(path);
            }
        }
        allPhoto = licenseAdapter.getList();
        for (CommitPhoto cp : allPhoto) {
            Map<String,String> map = (Map<String,String>)maps.get(cp.getUuid());
            if (null != map){
                String path = map.get("path");
                memberEnterprise.setLicense(path);
            }
        }
        // Proof is rewritten only when the grid has cells. The result keeps adapter order: for
        // cells [existing p0, new with returned path p1], paths becomes [p0, p1], and a cell with
        // neither a result nor a photo path adds nothing.
        if (proveAdapter.getList().size() > 0){
            List<String> paths = new ArrayList<>();
            for (CommitPhoto cp : proveAdapter.getList()) {
                Map<String,String> map = (Map<String,String>)maps.get(cp.getUuid());
                if (null != map){
                    String path = map.get("path");
                    paths.add(path);
                } else if (!StringUtils.isEmpty(cp.getPhotoPath())) {
                    paths.add(cp.getPhotoPath());
                }
            }
            memberEnterprise.setProve(StringUtils.toString(paths));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            // The result is re-posted over EventBus instead of being applied here; onselectMain
            // picks it up on the main thread.
            EventBus.getDefault().post(new MessageEvent(TAG,picList));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onselectMain(MessageEvent event) {
        if (TAG.equals(event.getKey())){
            List<LocalMedia> medias = (List<LocalMedia>)event.eventObject;

            // The new selection replaces the grid's contents and its list rather than appending to
            // them. Logo and license pass an empty tag, while proof passes "prove".
            if (type == 1) {
                logoAdapter.clear();
                logoAdapter.addItems(medias,"");
                logoSelectList = medias;
                setListViewHeightBasedOnChildren(logoRecyclerView);
            }else if (type == 2) {
                licenseAdapter.clear();
                licenseAdapter.addItems(medias,"");
                licenseSelectList = medias;
                setListViewHeightBasedOnChildren(licenseRecyclerView);
            }else if (type == 3) {
                proveAdapter.clear();
                proveAdapter.addItems(medias,"prove");
                proveSelectList = medias;
                setListViewHeightBasedOnChildren(proveRecyclerView);
            }
        }
    }

    /**
     * Sets the grid's height by hand to the sum of the rows' heights. Each row is measured by its
     * first item, assuming three columns.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // The loop steps by three to measure one item per row. For example, 7 items measure items
        // 0, 3 and 6, giving three rows; spacing and padding are not added.
        for (int i = 0, len = listAdapter.getCount(); i < len;i=i+3) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    private String getTime(Date date) {
        // A new formatter is built on each call, so no instance is shared. The output is
        // year-month-day with zero padding, the same string that is saved as the enterprise date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initTimeOptionsPicker() {
        // The picker opens on the current date, not on the enterprise date already shown.
        Calendar selectedDate = Calendar.getInstance();
        timeOptions = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String timeStr = getTime(date);
                enterpriseDate.setText(timeStr);
            }
        })
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true,false, false, false})
                .setLabel("年","月","日","","","")
                .setSubmitColor(ContextCompat.getColor(this, R.color.red))
                .setCancelColor(ContextCompat.getColor(this, R.color.red))
                .build();
    }

    @OnClick({R.id.registre_ql_enterpriseDate, R.id.registre_ql_enterpriseDate_btn})
    public void selectDate() {
        hideInput();
        timeOptions.show();
    }

    @OnClick({R.id.registre_ql_trade, R.id.registre_ql_trade_btn})
    public void selectTrad() {
        hideInput();
        tradeOptions.show();
    }

    @OnClick({R.id.registre_ql_enterpriseType, R.id.registre_ql_enterpriseType_btn})
    public void selectEnterpriseType() {
        hideInput();
        enterpriseTypeOptions.show();
    }

    private void initTradePicker() {
        tradeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = tradeVals.get(options1);
                // Adds one to match the 1-based codes that onCreate decodes; the first entry, at
                // index 0, is stored as 1.
                tradeId = options1 + 1;
                trade.setText(tx);
            }
        })
                .setSubmitColor(ContextCompat.getColor(this, R.color.red))
                .setCancelColor(ContextCompat.getColor(this, R.color.red))
                .build();
        tradeOptions.setPicker(tradeVals);
        // Always preselects the first entry, whatever value the form currently holds.
        tradeOptions.setSelectOptions(0, 0, 0);
    }

    private void initEnterpriseTypePicker() {
        enterpriseTypeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = enterpriseTypeVals.get(options1);
                // Same index-plus-one coding as the trade picker.
                enterpriseTypeId = options1 + 1;
                enterpriseType.setText(tx);
            }
        })
                .setSubmitColor(ContextCompat.getColor(this, R.color.red))
                .setCancelColor(ContextCompat.getColor(this, R.color.red))
                .build();
        enterpriseTypeOptions.setPicker(enterpriseTypeVals);
        enterpriseTypeOptions.setSelectOptions(0, 0, 0);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_edit_enterprise_base;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a finished activity no longer receives
        // picker events.
        EventBus.getDefault().unregister(this);
    }
}
