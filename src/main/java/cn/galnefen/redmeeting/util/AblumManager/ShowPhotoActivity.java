/*
 * Previews one image file by path and lets the user choose it. The path arrives under IMAGE_PATH,
 * and the title bar's right button returns the same path as an OK result, then closes.
 */
package cn.galnefen.redmeeting.util.AblumManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.util.TitleBar;

/**
 * 预览选中的图片；“选择”把图片路径（IMAGE_PATH）作为结果返回
 */
public class ShowPhotoActivity extends BaseActivity {
    /**
     * The same key is used for the incoming path and for the returned result.
     */
    public static final String IMAGE_PATH = "imagePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        final String path = getIntent().getStringExtra(IMAGE_PATH);
        ((ImageView) findViewById(R.id.show_photo_iv)).setImageBitmap(BitmapFactory.decodeFile(path));
        TitleBar titleBar = getTitleBar();
        titleBar.enableBack();
        titleBar.enableRightBtn(getString(R.string.show_photo_choose), TitleBar.NOT_NEED_ICON,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(Activity.RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
                        finish();
                    }
                });
    }
}
