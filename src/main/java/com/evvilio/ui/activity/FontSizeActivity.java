/*
 * Lists three font size rows; tapping one shows the check icon of that row alone and then closes
 * the screen. No size is stored or applied in this class, and onCreate does not call onInitData.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evvilio.R;

/**
 * 字体大小
 */
public class FontSizeActivity extends BaseActivity {

    /**
     * 大号
     */
    private ImageView bigIcon;

    /**
     * 中号
     */
    private ImageView middleIcon;

    /**
     * 小号
     */
    private ImageView smallIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout(R.layout.activity_font_size, R.string.title_font_size);

        initListeners();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.rlBig:
                selectFontSize(R.id.ivBig);
                break;
            case R.id.rlMiddle:
                selectFontSize(R.id.ivMiddle);
                break;
            case R.id.rlSmall:
                selectFontSize(R.id.ivSmall);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void initLayout(int resourceId, int res) {
        // The icons are looked up after super.initLayout, once the layout holding them is in
        // place.
        super.initLayout(resourceId, res);

        bigIcon = (ImageView) findViewById(R.id.ivBig);
        middleIcon = (ImageView) findViewById(R.id.ivMiddle);
        smallIcon = (ImageView) findViewById(R.id.ivSmall);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.rlBig).setOnClickListener(this);
        findViewById(R.id.rlMiddle).setOnClickListener(this);
        findViewById(R.id.rlSmall).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {

    }

    /**
     * 选择某个字体大小
     *
     * @param id 字体选项控件Id
     */
    private void selectFontSize(int id) {
        // Exactly one icon ends up visible. For rlMiddle the id is ivMiddle, so the middle icon
        // shows and the big and small ones are GONE; finish follows at once.
        bigIcon.setVisibility(id == R.id.ivBig ? View.VISIBLE : View.GONE);
        middleIcon.setVisibility(id == R.id.ivMiddle ? View.VISIBLE : View.GONE);
        smallIcon.setVisibility(id == R.id.ivSmall ? View.VISIBLE : View.GONE);

        finish();
    }

    @Override
    protected void onThemeChange() {
    }

    @Override
    protected void onFontChange() {
    }

    @Override
    protected void onRefresh() {
    }
}
