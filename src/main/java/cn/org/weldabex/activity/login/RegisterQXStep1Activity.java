/*
 * Drives the first step of entrepreneur-member registration: it gathers personal details, one head
 * photo and picker choices into a MemberEntrepreneur, then opens RegisterQXStep2Activity with that
 * record as JSON. The gender and job-status radio groups write into the record as soon as they
 * change, while saveQXStep1 copies the text fields only after every check passes. Photo picks
 * return through onActivityResult, which posts an EventBus event keyed by TAG; onselectMain then
 * refreshes the grid and photoSelectList on the main thread. Leaving the screen asks for
 * confirmation unless an event has marked registration as completed.
 */
package cn.org.weldabex.activity.login;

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
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.event.MessageEvent;
import cn.org.weldabex.model.CommitPhoto;
import cn.org.weldabex.model.MemberEntrepreneur;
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

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterQXStep1Activity extends BaseActivity {
    /**
     * Used as the EventBus key, so onselectMain can tell photo results meant for this screen from
     * other events.
     */
    private static final String TAG = RegisterQXStep1Activity.class.getName();

    /**
     * Built in onCreate. Gender and job status are written the moment a radio button changes, and
     * the other fields only when saveQXStep1 succeeds.
     */
    MemberEntrepreneur memberEntrepreneur;

    private OptionsPickerView politicalStatusOptions;

    @BindView(R.id.registre_qx_name)
    EditText name;

    @BindView(R.id.registre_qx_idCardNo)
    EditText idCardNo;

    @BindView(R.id.registre_qx_gender)
    RadioGroup genderGroup;
    
    @BindView(R.id.registre_qx_politicalStatus)
    TextView politicalStatus;
    /**
     * Holds the 1-based position of the chosen entry in politicalStatusVals. It stays null until
     * the picker is confirmed.
     */
    Integer politicalStatusId;
    private List<String> politicalStatusVals = Arrays.asList("中共党员", "其他党派", "无党派/民主人士", "群众");

    @BindView(R.id.registre_qx_ethnicity)
    EditText ethnicity;

    @BindView(R.id.registre_qx_jobDate)
    TextView jobDate;
    private TimePickerView timeOptions;

    @BindView(R.id.registre_qx_diploma)
    TextView diploma;
    /**
     * Holds the 1-based position in diplomaVals, set only by the diploma picker, so it is null if
     * the user never opens it.
     */
    Integer diplomaId;
    private OptionsPickerView diplomaOptions;
    private List<String> diplomaVals = Arrays.asList("博士及以上", "硕士", "本科", "专科", "其他");

    @BindView(R.id.registre_qx_school)
    EditText school;

    @BindView(R.id.registre_qx_wechat)
    EditText wechat;

    @BindView(R.id.registre_qx_email)
    EditText email;

    @BindView(R.id.registre_qx_jobStatus)
    RadioGroup jobStatus;

    @BindView(R.id.registre_qx_headPhoto)
    GridView headPhotoRecyclerView;
    private AddPhotoAdapter photoAdapter;
    /**
     * Kept parallel to the adapter's photo rows by index, because the delete handler removes the
     * same position from both. onselectMain replaces it whole with each new pick.
     */
    public List<LocalMedia> photoSelectList = new ArrayList<>();

    /**
     * Set only by the "RegisterQXStep1ActivityFinsh" event. When true, finish() closes the screen
     * without the confirmation dialog.
     */
    private boolean completed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStack();
        super.onCreate(savedInstanceState);

        setTitleText("注册企业家会员");
        memberEntrepreneur = new MemberEntrepreneur();

        initPoliticalStatusPicker();
        initTimeOptionsPicker();
        initDiplomaPicker();
        // Maps the checked button to a code: boy gives 1, girl gives 2. Any other id leaves the
        // record unchanged.
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.registre_qx_gender_boy:
                        memberEntrepreneur.setGender(1);
                        break;
                    case R.id.registre_qx_gender_girl:
                        memberEntrepreneur.setGender(2);
                        break;
                }
            }
        });

        // The "on" button stores job status 1 and the "off" button stores 2. Nothing sets it if
        // the user never checks one.
        jobStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.registre_qx_jobStatus_on:
                        memberEntrepreneur.setJobStatus(1);
                        break;
                    case R.id.registre_qx_jobStatus_off:
                        memberEntrepreneur.setJobStatus(2);
                        break;
                }
            }
        });

        // Registers so onselectMain receives the photo and finish events. onDestroy unregisters,
        // which keeps the pair balanced.
        EventBus.getDefault().register(this);
        photoAdapter = new AddPhotoAdapter(this);
        photoAdapter.setSingle(true);
        headPhotoRecyclerView.setAdapter(photoAdapter);
        headPhotoRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CommitPhoto item = (CommitPhoto) photoAdapter.getItem(i);
                // Only the last cell whose file name is the "headPhoto" placeholder opens the
                // picker, capped at one image. Taps on photo cells do nothing here.
                if (i == photoAdapter.getCount() - 1 && "headPhoto".equals(item.getFileName())) {
                    selectPhoto(1, photoSelectList);
                }
            }
        });
        photoAdapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View view) {
                // The position comes from a tag on the tapped view's parent row, not from the view
                // itself, so the adapter must set R.id.itemPosition on each row.
                int position = (int) ((View) view.getParent()).getTag(R.id.itemPosition);
                CommitPhoto item = (CommitPhoto) photoAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_add_photo_del:
                        Log.e("内部item--1-->", position + "");
                        photoAdapter.removeItem(position);
                        // The same index is removed from photoSelectList so that the list the
                        // picker receives still matches the grid.
                        photoSelectList.remove(position);
                        break;
                    case R.id.item_add_photo_img:
                        selectPhoto(1, photoSelectList);
                        break;
                }
            }

            @Override
            public void itemLongClick(View view) {

            }
        });

        setRightButtonText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQXStep1();
            }
        });
        // Added after the listeners are set, giving the grid a placeholder cell that the
        // item-click check above recognises.
        photoAdapter.addItem("headPhoto");
    }

    /**
     * Checks run in screen order. The first one that fails focuses its field, shows a message and
     * returns, so nothing is copied or sent. Only after all of them pass is the record filled and
     * step 2 opened.
     */
    private void saveQXStep1() {
        if (isNull(name)) {
            name.requestFocus();
            showToast("请输入真实姓名!");
            return;
        }
        if (isNull(idCardNo)) {
            idCardNo.requestFocus();
            showToast("请输入身份证号码!");
            return;
        }
        // An ID number that is present but fails the 18-character ID-card check is rejected
        // separately, with its own message.
        if (!RegexUtils.isIDCard18(idCardNo.getText().toString())) {
            idCardNo.requestFocus();
            showToast("请输入正确的身份证号码!");
            return;
        }
        if (isNull(politicalStatus)) {
            politicalStatus.requestFocus();
            showToast("请输入政治面貌!");
            return;
        }
        if (isNull(ethnicity)) {
            ethnicity.requestFocus();
            showToast("请输入民族!");
            return;
        }
        if (isNull(jobDate)) {
            jobDate.requestFocus();
            showToast("请输参加工作时间!");
            return;
        }
        if (isNull(wechat)) {
            wechat.requestFocus();
            showToast("请输入微信号!");
            return;
        }
        // The pattern needs a letter first, then 5 to 19 letters, digits, underscores or hyphens,
        // so 6 to 20 characters in all. For example "a12345" passes and "1abcde" fails.
        if (!RegexUtils.isMatch("^[a-zA-Z][a-zA-Z\\d_-]{5,19}$", wechat.getText().toString())) {
            wechat.requestFocus();
            ToastUtils.showShort("微信号码格式不正确");
            return;
        }
        if (isNull(email)) {
            email.requestFocus();
            showToast("常用电子邮箱!");
            return;
        }
        if (!RegexUtils.isEmail(email.getText().toString())) {
            email.requestFocus();
            ToastUtils.showShort("请输入正确格式的邮箱");
            return;
        }
        // The photo check asks the adapter for its JSON rather than reading photoSelectList,
        // because that JSON is what is stored on the record.
        if (StringUtils.isEmpty(photoAdapter.getJsonData())) {
            showToast("请上传个人免冠近照!");
            return;
        }
        memberEntrepreneur.setName(name.getText().toString());
        memberEntrepreneur.setIdCardNo(idCardNo.getText().toString());
        memberEntrepreneur.setPoliticalStatus(politicalStatusId);
        memberEntrepreneur.setEthnicity(ethnicity.getText().toString());
        memberEntrepreneur.setJobDate(jobDate.getText().toString());
        // Diploma and school are not among the checks above, so diplomaId may still be null here
        // and school may be empty.
        memberEntrepreneur.setDiploma(diplomaId);
        memberEntrepreneur.setSchool(school.getText().toString());
        memberEntrepreneur.setWechat(wechat.getText().toString());
        memberEntrepreneur.setEmail(email.getText().toString());
        memberEntrepreneur.setPhotoJsonData(photoAdapter.getJsonData());
        // Step 2 receives the whole record as a JSON string under the extra key
        // "memberEntrepreneur".
        openActivity(RegisterQXStep2Activity.class, "memberEntrepreneur", JsonUtils.toJson(memberEntrepreneur));
    }

    /**
     * The value text and its surrounding panel both open the picker. The keyboard is hidden first
     * so it does not overlap the picker.
     */
    @OnClick({R.id.registre_qx_jobDate, R.id.registre_qx_jobDate_panel})
    public void selectJobDate() {
        hideInput();
        timeOptions.show();
    }

    @OnClick({R.id.registre_qx_diploma, R.id.registre_qx_diploma_panel})
    public void selectDiploma() {
        hideInput();
        diplomaOptions.show();
    }

    @OnClick({R.id.registre_qx_politicalStatus, R.id.registre_qx_politicalStatus_panel})
    public void selectPoliticalStatus() {
        hideInput();
        politicalStatusOptions.show();
    }

    /**
     * Produces a zero-padded year-month-day string, so month 3, day 5 ends in "-03-05". This is
     * the exact text that saveQXStep1 stores as the job date.
     */
    private String getTime(Date date) {
        Format format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initTimeOptionsPicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Only the year, month and day columns are shown, because the last three flags are false.
        // The picker starts on the current date.
        timeOptions = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String value = getTime(date);
                jobDate.setText(value);
            }
        })
                .setDate(selectedDate).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red))
                .build();
    }

    private void initPoliticalStatusPicker() {
        politicalStatusOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String val = politicalStatusVals.get(options1);
                // Stores position plus one, so choosing "群众" at index 3 gives politicalStatusId 4.
                politicalStatusId = options1 + 1;
                politicalStatus.setText(val);
            }
        })
                .setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red))
                .build();
        politicalStatusOptions.setPicker(politicalStatusVals);
        // Preselects the first entry when the picker opens. Nothing is stored until the user
        // confirms.
        politicalStatusOptions.setSelectOptions(0, 0, 0);
    }

    private void initDiplomaPicker() {
        diplomaOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String val = diplomaVals.get(options1);
                diplomaId = options1 + 1;
                diploma.setText(val);
            }
        })
                .setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red))
                .build();
        diplomaOptions.setPicker(diplomaVals);
        diplomaOptions.setSelectOptions(0, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is handled. The images are posted as an event instead
        // of being applied here, and onselectMain applies them.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            EventBus.getDefault().post(new MessageEvent(TAG, images));
        }
    }

    @Override
    public void finish() {
        hideInput();
        // Once completed is set, finish() closes the screen directly. Otherwise every finish
        // request, including the back button, goes through the dialog below.
        if (completed) {
            super.finish();
            return;
        }
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("提示")
                .setText("确定退出注册?")
                .setNegative("取消", null)
                .setPositive("确定退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls the base finish directly. Calling this class's finish() here would
                        // only show the dialog again.
                        RegisterQXStep1Activity.super.finish();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onselectMain(MessageEvent event) {
        // Events with keys other than TAG or the finish key are ignored.
        if (TAG.equals(event.getKey())) {
            List<LocalMedia> images = (List<LocalMedia>) event.eventObject;
            // Clearing first means a new pick replaces the previous photo rather than adding to
            // it. photoSelectList is then pointed at the same new list.
            photoAdapter.clear();
            photoAdapter.addItems(images, "");
            photoSelectList = images;
        } else if (event.getKey().equals("RegisterQXStep1ActivityFinsh")) {
            completed = true;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        // Every id used in the bindings must exist in this layout, since a required view that
        // cannot be found makes binding throw.
        return R.layout.activity_register_qx_1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
