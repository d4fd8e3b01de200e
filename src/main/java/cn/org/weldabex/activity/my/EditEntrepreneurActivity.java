/*
 * Lets a member edit an entrepreneur profile that arrives as a JSON intent extra, then save it
 * back to the server. onCreate fills the form from the profile and builds four single-column
 * pickers, one for each coded field; each stored code is the picked list index plus one. Choosing
 * a head photo runs through onActivityResult, which posts an EventBus event that onselectMain uses
 * to refill the photo adapter. Saving validates the form and copies the values into the same
 * profile object. If the adapter has new files, they are uploaded before the update request, and
 * the isCommit flag blocks repeat submissions while a request is running.
 */
package cn.org.weldabex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.adapter.AddPhotoAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.event.MessageEvent;
import cn.org.weldabex.model.CommitPhoto;
import cn.org.weldabex.model.MemberEntrepreneurVo;
import cn.org.weldabex.service.MemberService;
import cn.org.weldabex.service.UploadService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.StringUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditEntrepreneurActivity extends BaseActivity {
    /**
     * Used as the EventBus key, so onselectMain only handles selection events that this class
     * posted.
     */
    private static final String TAG = EditEntrepreneurActivity.class.getName();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_edit_entrepreneur;
    }

    @BindView(R.id.registre_qx_name) EditText name;
    @BindView(R.id.registre_qx_politicalStatus) TextView politicalStatus;
    @BindView(R.id.registre_qx_diploma) TextView diploma;
    @BindView(R.id.registre_qx_school) EditText school;
    @BindView(R.id.registre_qx_wechat) EditText wechat;
    @BindView(R.id.registre_qx_email) EditText email;
    @BindView(R.id.registre_qx_enterpriseName) EditText enterpriseName;
    @BindView(R.id.registre_qx_presentPosition) EditText presentPosition;
    @BindView(R.id.registre_qx_position) TextView position;
    @BindView(R.id.registre_qx_level) TextView level;
    @BindView(R.id.registre_qx_jobStatus) RadioGroup jobStatus;
    @BindView(R.id.registre_qx_experience) EditText experience;
    @BindView(R.id.registre_qx_headPhoto) GridView headPhotoRecyclerView;

    Integer memberId;
    /**
     * Profile decoded from the intent. Edits are written back into this object, and the whole
     * object is sent by updateInfo.
     */
    MemberEntrepreneurVo memberEntrepreneur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        memberId = getIntSp("memberId");

        setTitleText("编辑个人基本信息");

        String json = intent.getStringExtra("memberEntrepreneur");
        // The lines after this call read the decoded object right away, so the extra must hold a
        // valid profile.
        this.memberEntrepreneur = JsonUtils.toBean(json,MemberEntrepreneurVo.class);

        name.setText(memberEntrepreneur.getName());
        school.setText(memberEntrepreneur.getSchool());
        wechat.setText(memberEntrepreneur.getWechat());
        email.setText(memberEntrepreneur.getEmail());
        enterpriseName.setText(memberEntrepreneur.getEnterpriseName());
        presentPosition.setText(memberEntrepreneur.getPresentPosition());
        experience.setText(memberEntrepreneur.getExperience());

        // Stored codes are 1-based but list positions are 0-based. For example, code 3 reads index
        // 2, "无党派/民主人士", and a code outside 1 to 4 makes get throw. The value lists are field
        // initializers, so they already exist when onCreate runs.
        String politicalStatusName = this.politicalStatusVals.get(memberEntrepreneur.getPoliticalStatus() - 1);
        // The code is kept in its own field so saving still sends the current value if the picker
        // is never opened.
        politicalStatusId = memberEntrepreneur.getPoliticalStatus();
        politicalStatus.setText(politicalStatusName);

        String diplomaName = this.diplomaVals.get(memberEntrepreneur.getDiploma() - 1);
        diplomaId =  memberEntrepreneur.getDiploma();
        diploma.setText(diplomaName);

        String positionName = this.positionVals.get(memberEntrepreneur.getPosition() - 1);
        positionId = memberEntrepreneur.getPosition();
        position.setText(positionName);

        String levelName = this.levelVals.get(memberEntrepreneur.getLevel() - 1);
        levelId = memberEntrepreneur.getLevel();
        level.setText(levelName);

        // Code 1 checks the on-duty button and any other code checks the off button. This runs
        // before the change listener is attached below, so it does not write back into the
        // profile.
        if(memberEntrepreneur.getJobStatus() == 1) {
            jobStatus.check(R.id.registre_qx_jobStatus_on);
        }else{
            jobStatus.check(R.id.registre_qx_jobStatus_off);
        }

        // Needed before any photo is picked so onselectMain can receive the selection. onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        // 保存
        setRightButtonText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止重复提交
                if(!isCommit) {
                    updateMemberEntrepreneur();
                }
            }
        });

        // Each picker must exist before its click handler calls show(). Each one opens on its
        // first entry, not on the current value.
        initPoliticalStatusPicker();//初始化选择器
        initDiplomaPicker();//初始化选择器
        initPositionPicker();//初始化选择器
        initLevelPicker();//初始化选择器

        // 是否离任
        this.jobStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.registre_qx_jobStatus_off:
                        memberEntrepreneur.setJobStatus(2);
                        break;
                    case R.id.registre_qx_jobStatus_on:
                        memberEntrepreneur.setJobStatus(1);
                        break;
                }
            }
        });

        // 上传头像
        photoAdapter = new AddPhotoAdapter(this);
        // one head photo, replaced by tapping it: no delete icon (the loaded photo is not in photoSelectList)
        photoAdapter.setSingle(true);
        headPhotoRecyclerView.setAdapter(photoAdapter);
        headPhotoRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommitPhoto item = (CommitPhoto) photoAdapter.getItem(position);
                // 最后一个添加上传
                if(position == photoAdapter.getCount() - 1 && "headPhoto".equals(item.getFileName())) {
                    selectPhoto(1,photoSelectList);
                }
            }
        });
        photoAdapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                // The adapter must have tagged each item's parent view with its position under
                // R.id.itemPosition, or this cast fails.
                View parentView = (View)v.getParent();
                int position = (Integer)parentView.getTag(R.id.itemPosition);
                CommitPhoto item = (CommitPhoto) photoAdapter.getItem(position);
                switch (v.getId()) {
                    case R.id.item_add_photo_img:
                        selectPhoto(1,photoSelectList);
                        break;
                    case R.id.item_add_photo_del:
                        Log.e("内部item--1-->", "" + position);
                        // The same index is removed from the adapter and from photoSelectList, so
                        // the two lists are expected to line up position for position.
                        photoAdapter.removeItem(position);
                        photoSelectList.remove(position);
                        break;
                }
            }
            @Override
            public void itemLongClick(View v) {

            }
        });

        // 添加已经上传的头像
        photoAdapter.addItemPhoto(memberEntrepreneur.getPhoto());
    }

    // ======================================学历编辑=====================================
    private OptionsPickerView diplomaOptions;
    private OptionsPickerView politicalStatusOptions;
    /**
     * The order of each list defines the codes: the code is the index plus one. For example, "本科"
     * at index 2 is code 3.
     */
    private List<String> diplomaVals = Arrays.asList("博士及以上","硕士","本科","专科","其他");
    private List<String> politicalStatusVals = Arrays.asList("中共党员","其他党派","无党派/民主人士","群众");
    Integer diplomaId;
    Integer politicalStatusId;

    // 政治面貌
    @OnClick({R.id.registre_qx_politicalStatus,R.id.registre_qx_politicalStatus_icon})
    public void selectPoliticalStatus() {
        hideInput();//隐藏键盘
        politicalStatusOptions.show();
    }
    private void initPoliticalStatusPicker() {
        // In a one-level picker, only options1 carries the selection. The option2 and options3
        // arguments are ignored.
        politicalStatusOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String politicalStatusName = politicalStatusVals.get(options1);
                // Picking "群众", at index 3, stores code 4.
                politicalStatusId = options1+1;
                politicalStatus.setText(politicalStatusName);
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red)).build();
        politicalStatusOptions.setPicker(politicalStatusVals);//一级选择器
        // Pre-selects the first entry each time the picker opens.
        politicalStatusOptions.setSelectOptions(0,0,0);
    }

    // 学历
    @OnClick({R.id.registre_qx_diploma,R.id.registre_qx_diploma_icon})
    public void selectDiploma() {
        hideInput();//隐藏键盘
        diplomaOptions.show();
    }
    private void initDiplomaPicker() {
        diplomaOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String diplomaName = EditEntrepreneurActivity.this.diplomaVals.get(options1);
                // Picking "专科", at index 3, stores diploma code 4.
                EditEntrepreneurActivity.this.diplomaId = options1 + 1;
                diploma.setText(diplomaName);
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red)).build();
        diplomaOptions.setPicker(diplomaVals);//一级选择器
        diplomaOptions.setSelectOptions(0, 0, 0);
    }
    // ======================================职业编辑=====================================
    private OptionsPickerView positionOptions;
    private OptionsPickerView levelOptions;
    /**
     * Position codes run from 1 to 4 in this order. They must match the codes that onCreate reads
     * from the profile.
     */
    private List<String> positionVals = Arrays.asList("董事长（党委书记）","总裁","总经理","CEO");
    /**
     * Level codes run from 1 to 7, so "其他" is code 7.
     */
    private List<String> levelVals = Arrays.asList("省部级正职","省部级副职","厅局正职","厅局级副职","县处级正职","县处级副职","其他");
    Integer positionId;
    Integer levelId;

    // 职务
    @OnClick({R.id.registre_qx_position,R.id.registre_qx_position_icon})
    public void selectPosition() {
        hideInput();//隐藏键盘
        positionOptions.show();
    }
    private void initPositionPicker() {
        positionOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String positionName = EditEntrepreneurActivity.this.positionVals.get(options1);
                // Picking "CEO", at index 3, stores position code 4.
                positionId = options1 + 1;
                position.setText(positionName);
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red)).build();
        positionOptions.setPicker(positionVals);//一级选择器
        positionOptions.setSelectOptions(0, 0, 0);
    }

    // 级别
    @OnClick({R.id.registre_qx_level,R.id.registre_qx_level_icon})
    public void selectLevel() {
        hideInput();//隐藏键盘
        levelOptions.show();
    }
    private void initLevelPicker() {
        levelOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String levelName = EditEntrepreneurActivity.this.levelVals.get(options1);
                // Picking "县处级正职", at index 4, stores level code 5.
                EditEntrepreneurActivity.this.levelId = options1 + 1;
                level.setText(levelName);
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red)).build();
        levelOptions.setPicker(levelVals);//一级选择器
        levelOptions.setSelectOptions(0, 0, 0);
    }
    // ======================================上传头像=====================================
    private AddPhotoAdapter photoAdapter;
    /**
     * Replaced as a whole by onselectMain and passed to selectPhoto so the selector knows the
     * current selection.
     */
    public List<LocalMedia> photoSelectList = new ArrayList<>();
    // ======================================异步选取照片=====================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through, leaving the current photo
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The result is sent through EventBus rather than applied here. The subscriber
                    // runs on the main thread and checks the TAG key.
                    EventBus.getDefault().post(new MessageEvent(TAG,selectList));
                    break;
            }
        }
    }
    // ======================================异步选取照片=====================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onselectMain(MessageEvent event) {
        // ==========获取图片===========
        if (TAG.equals(event.getKey())) {
            /*事件处理*/
            List<LocalMedia> selectList = (List<LocalMedia>) event.eventObject;
            // Clearing first makes the new selection replace the old photo instead of adding to
            // it. photoSelectList then points at the same list given to the adapter.
            this.photoAdapter.clear();
            this.photoAdapter.addItems(selectList, "");
            this.photoSelectList = selectList;
        }

    }

    // =========================================是否正在提交=======================================
    private boolean isCommit = false;

    // =========================================更新会员信息=======================================
    private void updateMemberEntrepreneur() {
        // Each check focuses the bad field, shows a message and returns at the first failure.
        // Nothing is written into the profile until all checks pass. School, diploma and present
        // position are not checked.
        if(isNull(name)) {
            name.requestFocus();
            showToast("请输入真实姓名!");
            return;
        }

        if(isNull(politicalStatus)) {
            politicalStatus.requestFocus();
            showToast("请输入政治面貌!");
            return;
        }
        if(isNull(wechat)) {
            wechat.requestFocus();
            showToast("请输入微信号!");
            return;
        }
        if(isNull(email)) {
            email.requestFocus();
            showToast("常用电子邮箱!");
            return;
        }
        // The address must also match the email pattern from the utilcode RegexUtils helper, not
        // just be non-empty.
        if(!RegexUtils.isEmail(email.getText().toString())) {
            email.requestFocus();
            ToastUtils.showShort("请输入正确格式的邮箱");
            return;
        }
        // A head photo is required: the adapter's photo JSON must not be empty.
        if(StringUtils.isEmpty(photoAdapter.getJsonData())) {
            showToast("请上传个人免冠近照!");
            return;
        }

        if(isNull(enterpriseName)) {
            enterpriseName.requestFocus();
            showToast("请输入任职企业名称!");
            return;
        }
        if(isNull(position)) {
            position.requestFocus();
            showToast("请输入单位职务!");
            return;
        }
        if(isNull(level)) {
            level.requestFocus();
            showToast("请输入行政级别!");
            return;
        }
        if(isNull(experience)) {
            experience.requestFocus();
            showToast("请输入主要任职经历!");
            return;
        }

        // Values are copied into the profile only after validation, so a failed check leaves the
        // object as it was.
        memberEntrepreneur.setName(name.getText().toString());
        memberEntrepreneur.setPoliticalStatus(politicalStatusId);
        memberEntrepreneur.setDiploma(diplomaId);
        memberEntrepreneur.setSchool(school.getText().toString());
        memberEntrepreneur.setWechat(wechat.getText().toString());
        memberEntrepreneur.setEmail(email.getText().toString());

        //上传的格式
        memberEntrepreneur.setPhotoJsonData(photoAdapter.getJsonData());

        memberEntrepreneur.setPresentPosition(presentPosition.getText().toString());
        memberEntrepreneur.setEnterpriseName(enterpriseName.getText().toString());
        // These ids come from onCreate or from the latest picker choice.
        memberEntrepreneur.setPosition(positionId);
        memberEntrepreneur.setLevel(levelId);
        memberEntrepreneur.setExperience(experience.getText().toString());

        // 请求
        Map<String, File> uploadPhoto = photoAdapter.getUploadPhoto();
        isCommit = true;
        if (uploadPhoto.size() > 0) {
            startProgressDialog("图片上传中...");
            // The upload must finish first so setUploadPhoto can put the returned path into the
            // profile before updateInfo sends it.
            UploadService.upload(uploadPhoto, new ServiceCallBack<Map<String,Object>>() {
                @Override
                public void onError() {
                    super.onError();
                    //失败
                    stopProgressDialog();
                    isCommit = false;
                    ToastUtils.showShort("网络错误，请稍后重试");
                }

                @Override
                public void onSuccess(String code, Map<String, Object> result) {
                    super.onSuccess(code, result);
                    //成功
                    stopProgressDialog();
                    // Any non-success code clears isCommit so the user can tap save again.
                    if (AppConstant.SUCCESS_STATUS_CODE.equals( code)) {
                        setUploadPhoto(result);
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
     * Sends the edited profile. A success code shows a message and closes the screen. An error
     * shows the server's message and clears isCommit.
     */
    private void updateInfo() {
        startProgressDialog("数据提交中...");
        MemberService.entrepreneurUpdate(this, this.memberEntrepreneur, new ServiceCallBack<Map<String,Object>>() {
            @Override
            public void onError(String message) {
                super.onError(message);
                //失败
                stopProgressDialog();
                isCommit = false;
                //提示
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(String code) {
                super.onSuccess(code);
                //成功
                stopProgressDialog();
                if (AppConstant.SUCCESS_STATUS_CODE.equals(code)) {
                    ToastUtils.showShort("更新成功");
                    //关闭
                    EditEntrepreneurActivity.this.finish();
                }
            }
        });
    }

    /**
     * The upload result is keyed by each CommitPhoto's uuid, and each entry is a map holding a
     * "path". For example, an item with uuid "u1" and data {"u1": {"path": p}} sets the photo to
     * p. If more than one item matches, the last match wins.
     */
    public void setUploadPhoto(Map<String,Object> data){
        List<CommitPhoto> photoList = this.photoAdapter.getList();
        for (int i = 0 ; i < photoList.size() ; i++) {
            CommitPhoto commitPhoto = photoList.get(i);
            Map fileData = (Map)data.get(commitPhoto.getUuid());
            if(fileData!=null) {
                String path = (String)fileData.get("path");
                this.memberEntrepreneur.setPhoto(path);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events are no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
