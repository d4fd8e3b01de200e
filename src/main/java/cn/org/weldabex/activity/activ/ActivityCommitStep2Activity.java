/*
 * Lets a member attach files to an innovation outcome and submit it. The outcome arrives as JSON
 * in the launching intent. Files are picked through FileSelector and listed in a FileAdapter,
 * where each row's delete button removes that row. Pressing the title-bar submit button first
 * uploads the listed files through UploadService. The upload result is then turned into a JSON
 * attachment list, set on the outcome, and the outcome is sent with ActivityService.outcomeCommit.
 * The isCommit flag blocks a second submit while either request runs, and a successful submit ends
 * with finish().
 */
package cn.org.weldabex.activity.activ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.adapter.FileAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.InnovationOutcome;
import cn.org.weldabex.service.ActivityService;
import cn.org.weldabex.service.UploadService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.XActivityStack;

import com.blankj.utilcode.util.ToastUtils;
import com.zlylib.fileselectorlib.FileSelector;
import com.zlylib.fileselectorlib.bean.EssFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivityCommitStep2Activity extends BaseActivity {

    @BindView(R.id.listView)
    RecyclerView listView;

    FileAdapter adapter;
    Integer activityId;
    InnovationOutcome innovationOutcome;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_commit_step_2;
    }

    /**
     * Set when an upload starts and cleared only when a request fails or returns a non-success
     * status; while it is set, the submit button does nothing. After a successful commit it stays
     * set, because the screen then finishes.
     */
    private boolean isCommit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitleText("提交成果");
        // The outcome filled in so far comes as JSON in the innovationOutcome extra; it is kept as
        // is, and only its attachment is set before submitting.
        innovationOutcome = JsonUtils.toBean(intent.getStringExtra("innovationOutcome"), InnovationOutcome.class);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new FileAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                // Each clickable row view carries its row index in the tag under
                // R.id.itemPosition; only the delete button acts, removing that row so it is left
                // out of the next upload.
                int position = (int) v.getTag(R.id.itemPosition);
                adapter.getItem(position);
                if (v.getId() == R.id.file_del_btn) {
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void itemLongClick(View view) {

            }
        });

        setRightButtonText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while a submit is running are ignored, so repeated presses send a single
                // upload.
                if (!isCommit) {
                    commitOutcome();
                }
            }
        });
    }

    /**
     * Every finish, including the one after a successful submit, first calls finishAllActivity on
     * the XActivityStack singleton and only then finishes this screen.
     */
    @Override
    public void finish() {
        XActivityStack.getInstance().finishAllActivity();
        super.finish();
    }

    /**
     * 提交成果
     */
    private void commitOutcome() {
        // With no files listed, nothing is uploaded and isCommit stays false, so the user can add
        // files and press submit again.
        if (adapter.datas.size() <= 0) {
            showToast("提交附件信息!");
        } else {
            startProgressDialog("图片上传中...");
            isCommit = true;
            // The two requests run in sequence: only an upload answered with SUCCESS_STATUS_CODE
            // goes on to the commit request, and every failure path clears isCommit and closes the
            // progress dialog.
            UploadService.upload(adapter.getUploadFile(), new ServiceCallBack<Map<String, Object>>() {
                @Override
                public void onError() {
                    super.onError();
                    isCommit = false;
                    stopProgressDialog();
                    ToastUtils.showShort("网络错误，请稍后重试");
                }

                @Override
                public void onSuccess(String status, Map<String, Object> data) {
                    super.onSuccess(status, data);
                    stopProgressDialog();
                    if (AppConstant.SUCCESS_STATUS_CODE.equals(status)) {
                        startProgressDialog("数据提交中...");
                        // The upload result becomes the attachment JSON before the commit, so the
                        // outcome carries the paths returned by the upload and not the local file
                        // paths.
                        innovationOutcome.setAttachment(getAttachmentData(data));
                        ActivityService.outcomeCommit(ActivityCommitStep2Activity.this,
                                getStringSp("memberId"),
                                innovationOutcome,
                                new ServiceCallBack<String>() {
                                    @Override
                                    public void onError(String msg) {
                                        super.onError(msg);
                                        isCommit = false;
                                        stopProgressDialog();
                                        showToast(msg);
                                    }

                                    @Override
                                    public void onSuccess(String code) {
                                        super.onSuccess(code);
                                        stopProgressDialog();
                                        showToast("成功提交成功!");
                                        finish();
                                    }
                                });
                    } else {
                        isCommit = false;
                        ToastUtils.showShort("数据错误，请稍后重试");
                    }
                }
            });
        }

    }

    /**
     * Turns the upload result, keyed by name with a map holding a path per entry, into a JSON
     * array of name/path objects. For example, {"a.png": {"path": "p/a.png"}} becomes
     * [{"name":"a.png","path":"p/a.png"}]. Entries whose value is null are dropped, and a null map
     * yields an empty string rather than an empty array.
     */
    public String getAttachmentData(Map<String, Object> data) {
        if (data == null) {
            return "";
        }
        List<Map<String, String>> list = new ArrayList<>();
        Set<String> keys = data.keySet();
        for (String key : keys) {
            Map<String, String> map = new HashMap<>();
            map.put("name", key);
            // Each value is cast unchecked to a map of strings, and only its path entry is copied.
            Map<String, String> fileInfo = (Map<String, String>) data.get(key);
            if (fileInfo != null) {
                String path = fileInfo.get("path");
                map.put("name", key);
                map.put("path", path);
                list.add(map);
            }
        }
        return JsonUtils.toJson(list);
    }

    /**
     * Opens the picker for a single file of the listed types; request code 100 is what
     * onActivityResult matches to take the choice.
     */
    @OnClick(R.id.outcome_commit_attachment_btn)
    public void selectFile() {
        FileSelector.from(this)
                // 设置顶部标题栏背景颜色
                .setTilteBg(R.color.black)
                .isSingle()
                .setFileTypes("png", "jpg", "doc", "gif", "txt", "mp4",
                        "zip", "rar", "docx", "excel", "ppt",
                        "excelx", "pptx")
                .setSortType(0)
                .requestCode(100)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not resultCode. Picked files
        // are appended to those already listed, so repeated picks build up the attachment set, and
        // their absolute paths are printed one per line to standard output.
        if (requestCode == 100 && data != null) {
            ArrayList<EssFile> essFiles = data.getParcelableArrayListExtra("extra_result_selection");
            adapter.addItems(essFiles);
            adapter.notifyDataSetChanged();
            StringBuilder sb = new StringBuilder();
            for (EssFile temp : essFiles) {
                sb.append(temp.getAbsolutePath());
                sb.append("\n");
            }
            System.out.println("FILE " + sb.toString());
        }
    }
}
