/*
 * Builds a text field and a confirm button in code. On confirm it removes spaces from the entered
 * contacts, passes the text to contactInviteMeeting and closes.
 */
package cn.galnefen.redmeeting.contact;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.channelmanager.GalnefenFlutterChannelManager;
import cn.obvolor.log.CustomLog;

/**
 * 会议内通讯录邀请：选择要邀请入会的联系人（视讯号，多个以“,”间隔），确定后交给
 * GalnefenFlutterChannelManager.contactInviteMeeting；未选择任何人时返回"refresh"。
 */
public class ContactActivity extends Activity {
    private static final String TAG = "ContactActivity";
    private EditText contactsEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        contactsEt = new EditText(this);
        contactsEt.setHint(R.string.contact_invite_hint);
        Button okBtn = new Button(this);
        okBtn.setText(R.string.contact_invite_ok);
        okBtn.setOnClickListener(v -> {
            // Only plain spaces are removed. For example, "1001, 1002" becomes "1001,1002", while
            // tabs and newlines are kept.
            String contactList = contactsEt.getText().toString().replace(" ", "");
            CustomLog.i(TAG, "选择的联系人：" + contactList);
            // An empty entry sends "refresh" instead of an empty string, so the receiver can tell
            // that nobody was chosen.
            GalnefenFlutterChannelManager.getInstance().contactInviteMeeting(TextUtils.isEmpty(contactList) ? "refresh" : contactList);
            // Closes after every confirm, including the empty case, and sets no result for the
            // caller.
            finish();
        });
        root.addView(contactsEt);
        root.addView(okBtn);
        setContentView(root);
    }
}
