/*
 * A trial-notice screen that shows the account's nube value in a text view. Both the close button
 * and the start button simply finish the activity. The activity handles clicks itself as a
 * View.OnClickListener rather than through a shared base-class listener.
 */
package cn.galnefen.redmeeting.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.R;

public class ProbationTipActivity extends Activity implements View.OnClickListener {

    private ImageButton delBtn;
    private TextView nubeTv, tv2;
    private Button startUseTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_probationtip);

        delBtn = (ImageButton) findViewById(R.id.del);
        nubeTv = (TextView) findViewById(R.id.nube);

        startUseTv = (Button) findViewById(R.id.start_use_btn);
        tv2 = (TextView) findViewById(R.id.tv2);

        delBtn.setOnClickListener(this);
        startUseTv.setOnClickListener(this);

        // The value is read once in onCreate, so a later change to the account info is not shown
        // until the screen is created again.
        nubeTv.setText(AccountManager.getInstance(this).getAccountInfo().getNube());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del:
                finish();
                break;
            case R.id.start_use_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
