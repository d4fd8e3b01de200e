/*
 * Shows a one-shot ad carousel before login. A JSON list of images from the "imgs" intent extra is
 * parsed into FocusImg items and handed to an ImageAdapter on the banner. The banner does not
 * auto-loop and stays until the user taps next, which closes the screen. A null or empty parse
 * result closes the screen at once.
 */
package cn.org.weldabex.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.adapter.ImageAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.model.FocusImg;

import com.alibaba.fastjson.JSONArray;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class LoginADActivity extends BaseActivity {
    @BindView(R.id.login_ad_images)
    Banner banner;
    ImageAdapter bannerAdapter;
    TextView next;
    private List<FocusImg> focusImgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        focusImgs = new ArrayList<>();
        List<FocusImg> nimgs = JSONArray.parseArray(getIntent().getStringExtra("imgs"), FocusImg.class);
        // With no images there is nothing to show, so the activity finishes and returns before the
        // adapter and banner are touched.
        if (nimgs == null || nimgs.size() <= 0) {
            finish();
            return;
        }
        bannerAdapter = new ImageAdapter(this, nimgs, true);
        banner.setAdapter(bannerAdapter);
        focusImgs.addAll(nimgs);
        banner.isAutoLoop(false);
        banner.start();
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_login_ad;
    }

    @OnClick(R.id.login_ad_next)
    public void next() {
        this.finish();
    }
}
