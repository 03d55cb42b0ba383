/*
 * Screen that shows the activity_xianshi layout and closes when its back image is tapped.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.regou123.R;
import com.melmevia.base.BaseActivity;

public class XianshiActivity extends BaseActivity {

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xianshi);
        init();
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.img_back);
    }

    @Override
    protected void initData() {
        // The back image is the only view given a click listener, so onClick handles just that id.
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                XianshiActivity.this.finish();
                break;

            default:
                break;
        }
    }

}
