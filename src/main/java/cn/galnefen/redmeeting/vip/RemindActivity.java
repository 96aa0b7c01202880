package cn.galnefen.redmeeting.vip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;

public class RemindActivity extends BaseActivity {

    private Button startUseTv;
    private ImageButton delBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remind);

        delBtn = (ImageButton) findViewById(R.id.del);
        startUseTv = (Button) findViewById(R.id.start_use_btn);

        delBtn.setOnClickListener(this.mbtnHandleEventListener);
        startUseTv.setOnClickListener(this.mbtnHandleEventListener);

    }

    @Override
    public void todoClick(int mbtnID) {
        switch (mbtnID) {
            case R.id.del:
                this.finish();
                break;
            case R.id.start_use_btn:
                // The number is read at click time rather than in onCreate, so it reflects the
                // account info as it is when the button is pressed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AccountManager.getInstance(this).getAccountInfo().getPhone()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
