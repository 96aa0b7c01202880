/*
 * Lets the user confirm the display name before opening meeting control. It shows the topic and
 * meeting id passed by MCaptureActivity, offers the passed name as the field hint, and rebuilds
 * the scanned control URL with the chosen name and the mid. It then opens MeetingControlActivity
 * with the rebuilt URL.
 */
package cn.galnefen.redmeeting.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.util.TitleBar;

public class MeetingControlSetActivity extends BaseActivity {
    private TextView meetingTopicTv;
    private TextView meetingIdTv;
    private EditText accountNameEd;
    private Button comeinMeetingBtn;

    private String name = "";
    private String mid = "";
    private String topic = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_control_set);
        // Data must be read first because initWidget fills the views from these fields.
        initData();
        initWidget();
    }

    private void initData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        mid = intent.getStringExtra("mid");
        topic = intent.getStringExtra("topic");
        url = intent.getStringExtra("controlurl");
    }

    private void initWidget() {
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("手机会控");
        titleBar.enableBack();

        meetingTopicTv = (TextView) findViewById(R.id.meeting_topic_tv);
        meetingIdTv = (TextView) findViewById(R.id.meeting_id_tv);
        accountNameEd = (EditText) findViewById(R.id.account_name_ed);
        comeinMeetingBtn = (Button) findViewById(R.id.comein_meeting_btn);

        meetingTopicTv.setText(topic);
        meetingIdTv.setText(mid);
        // Serves as a hint rather than text, so getControlUrl falls back to it when the field is
        // left blank.
        accountNameEd.setHint(name);
        comeinMeetingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String controlUrl = getControlUrl(url);
                Intent intent = new Intent(MeetingControlSetActivity.this, MeetingControlActivity.class);
                intent.putExtra("controlurl", controlUrl);
                startActivity(intent);
                // Closing this screen means back from the control page skips this form.
                finish();
            }
        });
    }

    public String getControlUrl(String url) {
        // Overwrites the name field with the typed value, or with the hint value when the field is
        // blank.
        name = accountNameEd.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            name = accountNameEd.getHint().toString().trim();
        }

        // update Name
        String[] split = url.split("=");
        // Requires at least three "=" in url; e.g. "h?d=1&t=2&name=old" gives "h?d=1&t=2&name="
        // plus the encoded name and "&mid=" plus mid, and everything after the third "=" is
        // dropped.
        String controlUrl = split[0] + "=" + split[1] + "=" + split[2] + "=" + Uri.encode(name) + "&mid=" + mid;
        return controlUrl;
    }
}
