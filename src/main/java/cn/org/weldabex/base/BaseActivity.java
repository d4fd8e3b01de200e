package cn.org.weldabex.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.org.weldabex.R;
import cn.org.weldabex.utils.SpUtils;
import cn.org.weldabex.utils.XActivityStack;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.List;

/**
 * Base of every screen: inflates setLayoutResourceID(), binds the checked-in ButterKnife binding,
 * fills the standard title bar (include_title) when the layout has one, and offers the helpers the
 * screens share (navigation, toasts, preferences on SpUtils' file, progress dialog, photo picker).
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /** set by setStack() before onCreate: the activity is closed by XActivityStack.finishAllActivity() */
    private boolean stack = false;
    private LoadingPopupView progressDialog;

    protected abstract int setLayoutResourceID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResourceID());
        unbinder = ButterKnife.bind(this);
        XActivityStack.getInstance().addActivity(this, stack);
        View back = findViewById(R.id.ly_base_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        XActivityStack.getInstance().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected void setStack() {
        stack = true;
    }

    public void setTitleText(String text) {
        TextView title = findViewById(R.id.ly_base_title);
        if (title != null) {
            title.setText(text);
        }
    }

    public void setRightButtonText(String text, View.OnClickListener listener) {
        TextView right = findViewById(R.id.ly_base_right_text);
        if (right != null) {
            right.setText(text);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
    }

    public void setRightImg(int drawableRes, View.OnClickListener listener) {
        ImageView right = findViewById(R.id.ly_base_right_img);
        if (right != null) {
            right.setImageResource(drawableRes);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls, String key, String value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void openActivity(Class<?> cls, String key, Integer value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public boolean isNull(TextView textView) {
        return TextUtils.isEmpty(textView.getText().toString().trim());
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void startProgressDialog(String msg) {
        stopProgressDialog();
        progressDialog = new XPopup.Builder(this).asLoading(msg);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void putSp(String key, String value) {
        SpUtils.put(this, key, value);
    }

    public String getStringSp(String key) {
        return SpUtils.getString(this, key);
    }

    /** The values are stored as strings (e.g. "memberId"): parsed here, null when empty or not a number. */
    public Integer getIntSp(String key) {
        return SpUtils.getInteger(this, key);
    }

    public void removeSp(String key) {
        SpUtils.remove(this, key);
    }

    public void clearSp() {
        SpUtils.clear(this);
    }

    /** Closes a popup-style screen; its finish() override calls this, so it must not call finish() again. */
    public void closePopupWindow() {
        hideInput();
        super.finish();
    }

    /** Opens the gallery for up to maxCount images, compressed; the result comes to onActivityResult with code 188. */
    public void selectPhoto(int maxCount, List<LocalMedia> selected) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GLIDE_ENGINE)
                .maxSelectNum(maxCount)
                .selectionData(selected)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** The gallery draws its images with Glide: PictureSelector refuses to open without an image engine. */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    };
}
