/*
 * Help screen that sets the help layout and title, and stores memberId from getIntSp when created.
 */
package cn.org.weldabex.activity.my;

import android.os.Bundle;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    Integer memberId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent();
        memberId = getIntSp("memberId");

        setTitleText("产品使用帮助");
    }

}
