package cn.galnefen.redmeeting.vip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateActivity extends BaseActivity {


    private Button startUserBtn;
    private TextView tv1, tv2;
    private ImageButton delImageButton;
    /**
     * Read once in initDate. Only PROBATION and VIP select a text below; any other type leaves
     * both text views at their layout defaults.
     */
    private AccountManager.UserType vipType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_date);

        initDate();
        initView();
    }

    private void initDate() {

        vipType = AccountManager.getInstance(this).getVipType();
    }

    private void initView() {

        delImageButton = (ImageButton) findViewById(R.id.del);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

        startUserBtn = (Button) findViewById(R.id.start_use_btn);
        delImageButton.setOnClickListener(this.mbtnHandleEventListener);
        startUserBtn.setOnClickListener(this.mbtnHandleEventListener);

        // expiry date is stored in seconds; append "000" to get milliseconds
        String expiryTime = AccountManager.getInstance(this).getAccountInfo().getExpiryDate() + "000";
        // The expiry value is in seconds, and appending "000" turns it into milliseconds as text,
        // so "1700000000" becomes 1700000000000. An empty or non-numeric expiry value makes
        // parseLong throw NumberFormatException.
        long timeLong = Long.parseLong(expiryTime);
        Date date = new Date(timeLong);
        // Formats in the device's default time zone, so near midnight the shown day can differ
        // from the day in another zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (vipType == AccountManager.UserType.PROBATION) {
            tv1.setText("\t\t您好!您的红云会议服务即将到期,截至日期为" + sdf.format(date) + "。");
        } else if (vipType == AccountManager.UserType.VIP) {
            tv1.setText("\t\t您好!您的红云会议服务即将到期,截至日期为" + sdf.format(date) + "。");
        }
        // The contact paragraph is set only when a phone number is present. With an empty number,
        // tv2 keeps whatever text the layout gives it.
        if (!AccountManager.getInstance(this).getAccountInfo().getPhone().equals("")) {
            if (vipType == AccountManager.UserType.PROBATION) {
                tv2.setText("\t\t感谢你一直以来的支持,如需继续使用红云会议,体验高质量,高效率的视频会议服务,欢迎拨打" + AccountManager.getInstance(this).getAccountInfo().getPhone() + ",我们的客服人员会协助您办理!");
            } else if (vipType == AccountManager.UserType.VIP) {
                tv2.setText("\t\t感谢你一直以来的支持,如需继续使用红云会议,体验高质量,高效率的视频会议服务,欢迎拨打" + AccountManager.getInstance(this).getAccountInfo().getPhone() + ",我们的客服人员将协助您办理!");
            }
        }

    }


    @Override
    public void todoClick(int mbtnID) {
        switch (mbtnID) {
            case R.id.del:
                this.finish();
                break;
            case R.id.start_use_btn:
                // Places the call with ACTION_CALL instead of only opening the dialer. It uses the
                // same account phone number that tv2 shows.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AccountManager.getInstance(this).getAccountInfo().getPhone()));
                startActivity(intent);
                break;
        }
    }
}
