/*
 * Lists the OEM branding choices and switches the app to the one the user taps. On create it reads
 * the saved OEM id from the "oem" preferences and seeds the list with the built-in "0000" entry.
 * It then appends the server's OEM rows and marks the one whose id matches the saved id. Tapping a
 * non-default entry fetches that OEM's detail and saves it together with the new id and name. If a
 * language XML is offered, it is downloaded into the app's language folder and read by OemManager,
 * and the user is then logged out to the welcome screen. Tapping "0000" wipes the OEM data and
 * preferences and logs out at once.
 */
package cn.galnefen.redmeeting.profiles.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.profiles.adapter.OemListAdapter;
import cn.galnefen.redmeeting.profiles.bean.OemItemBean;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.vmscenter.VmsGetOemInfo;
import cn.obvolor.datacenter.vmscenter.VmsGetOemList;
import cn.obvolor.datacenter.vmscenter.data.VmsOemDetailInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsOemListInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsOemListItemInfo;
import cn.obvolor.log.CustomLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class OemSettingActivity extends BaseActivity {
    private RecyclerView oemlistRcl;
    /**
     * This same instance is handed to the adapter, so rows added here show up only after
     * notifyDataSetChanged. Index 0 is always the default entry from initWidget, and server rows
     * follow it.
     */
    private ArrayList<OemItemBean> oemlist = new ArrayList<OemItemBean>();
    private OemListAdapter oemListAdapter;
    private TitleBar titleBar;
    private String appName;
    /**
     * Id of the OEM that was in use when the screen opened. It is "0000" when no OEM has been
     * saved.
     */
    private String oemId;
    /**
     * The server callback does not touch the adapter directly. It sends message 1, and this
     * handler then refreshes the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                oemListAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oem_setting);
        // When nothing has been saved yet, the defaults apply and the default entry is shown as
        // selected.
        SharedPreferences mSharedPreferences = getSharedPreferences("oem", Context.MODE_PRIVATE);
        appName = mSharedPreferences.getString("appname", "红云会议");
        oemId = mSharedPreferences.getString("id", "0000");
        // initWidget must run first. The adapter and the default entry have to exist before the
        // list response appends rows and sends message 1.
        initWidget();
        ShowOemList();

    }

    private void ShowOemList() {
        CustomLog.i(TAG, "ShowOemList()");
        VmsGetOemList vmsGetOemList = new VmsGetOemList() {
            @Override
            protected void onSuccess(VmsOemListInfo responseContent) {
                CustomLog.i(TAG, "VmsGetOemList onSuccess " + responseContent.totalcount);
                // If totalcount is zero or less, the list keeps only the default entry and no
                // refresh is sent.
                if (responseContent.totalcount > 0) {
                    for (int i = 0; i < responseContent.rows.size(); i++) {
                        // With a saved id of "0012", only the row with id "0012" is marked
                        // selected. That row's server name is also written as "appname" into
                        // OemManager's preferences, so a renamed OEM updates the stored name.
                        if (responseContent.rows.get(i).getId().equals(oemId)) {
                            oemlist.add(new OemItemBean(responseContent.rows.get(i), true));
                            OemManager.getInstance().getOemSharedPreferences().edit().putString("appname", responseContent.rows.get(i).getName()).apply();
                        } else {
                            oemlist.add(new OemItemBean(responseContent.rows.get(i), false));
                        }

                    }
                    CustomLog.i(TAG, "oemListAdapter notifyDataSetChanged " + oemlist.size());
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {

            }
        };
        // Runs asynchronously with the current account token, and results arrive in onSuccess
        // above.
        vmsGetOemList.getoemlist(AccountManager.getInstance(MedicalApplication.shareInstance()).getToken(), "GalnefenMeeting-Mobile");
    }

    private void initWidget() {
        oemlistRcl = (RecyclerView) findViewById(R.id.oemlist_rcl);
        titleBar = getTitleBar();
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.setting_oem_set,"setting_oem_set"));
        titleBar.enableBack();
        // "0000" is the built-in default OEM, always listed first
        if (oemId.equals("0000")) {
            oemlist.add(new OemItemBean(new VmsOemListItemInfo("0000", "红云会议", ""), true));
        } else {
            oemlist.add(new OemItemBean(new VmsOemListItemInfo("0000", "红云会议", ""), false));
        }
        oemListAdapter = new OemListAdapter(this, oemlist);
        oemlistRcl.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        oemlistRcl.setLayoutManager(new LinearLayoutManager(this));
        oemlistRcl.setAdapter(oemListAdapter);
        oemListAdapter.setmOnRecyclerViewItemClickListener(new OemListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, final String id, final String name) {
                CustomLog.i(TAG, "oemListAdapter Click name " + name);
                // Cancelling the loading dialog deletes the file at the "path" stored in
                // OemManager's preferences. The preference edits already applied by getOemDetail
                // stay in place.
                showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_getting,"toast_out_getting"), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        removeLoadingView();
                        String path = OemManager.getInstance().getOemSharedPreferences().getString("path", "");
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
                // Only non-default OEMs need a server round trip. The default needs no detail and
                // no language file.
                if (!id.equals("0000")) {
                    getOemDetail(id, name);
                } else {
                    // Back to default: the manager's in-memory map and data are cleared, the
                    // stored file is deleted and every OEM preference is wiped. Logout then
                    // returns to the welcome screen.
                    OemManager.getInstance().clearMap();
                    OemManager.getInstance().clearData();
                    String path = OemManager.getInstance().getOemSharedPreferences().getString("path", "");
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    OemManager.getInstance().getOemSharedPreferences().edit().clear().apply();
                    AccountManager.getInstance(getApplicationContext()).logoutToWelcome();
                    removeLoadingView();
                }
            }
        });

    }

    private void getOemDetail(final String id, final String name) {
        CustomLog.i(TAG, "getOemDetail() ");
        VmsGetOemInfo vmsGetOemInfo = new VmsGetOemInfo() {
            @Override
            protected void onSuccess(VmsOemDetailInfo responseContent) {
                CustomLog.i(TAG, "VmsGetOemInfo onSuccess ");
                // The detail and the new id and name are persisted before any download. A later
                // download or read failure therefore leaves the new choice saved.
                OemManager.getInstance().SaveOemDetail(responseContent);
                SharedPreferences mSharedPreferences = getSharedPreferences("oem", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                mEditor.putBoolean("isuseoem", true);
                mEditor.putString("appname", name);
                mEditor.putString("id", id);
                mEditor.apply();
                String path = CommonUtil.getFilePath(OemSettingActivity.this, getPackageName() + "/main/language");
                // The OEM name becomes the file name. For example, "Blue" gives <language
                // folder>/Blue.xml.
                String mPath = path  + "/" + name + ".xml";
                // Download the language resource file if the OEM provides one
                if (!TextUtils.isEmpty(responseContent.muiurl)) {
                    // A name containing separators or ".." could resolve outside the language
                    // folder. In that case the download is skipped and the loading view closed,
                    // without logging out.
                    if (!isInsideFolder(new File(path), new File(mPath))) {
                        CustomLog.i(TAG, "language file path outside language folder: " + mPath);
                        removeLoadingView();
                        return;
                    }
                    downLoad(responseContent.muiurl, mPath);
                } else {
                    removeLoadingView();
                    AccountManager.getInstance(getApplicationContext()).logoutToWelcome();
                }

            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                removeLoadingView();
            }
        };
        vmsGetOemInfo.getoeminfo(id, "");
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator appended to the base stops a sibling such as "language2" from counting as inside
     * "language". If either path cannot be resolved, the file is treated as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void readXml(final String path) {
        CustomLog.i(TAG, "readXml()");
        // Reached only after a successful download. On success the switch ends with logout to the
        // welcome screen; on failure only the loading view is closed.
        OemManager.getInstance().readFile(path, new OemManager.mOemReadXmlLinstener() {
            @Override
            public void success() {
                CustomLog.i(TAG, "readXml() success");
                removeLoadingView();
                AccountManager.getInstance(getApplicationContext()).logoutToWelcome();
            }

            @Override
            public void failed() {
                removeLoadingView();
            }
        });
    }

    private void downLoad(final String url, final String path) {
        CustomLog.i(TAG, "downLoad()");
        // On success the same path is handed to readXml.
        OemManager.getInstance().downLoadFile(url, path, new OemManager.mOemDownLoadLinstener() {
            @Override
            public void success() {
                CustomLog.i(TAG, "downLoad success()");
                readXml(path);
            }

            @Override
            public void failed() {
                // The file at the target path is deleted on failure, so no partial language file
                // is left in the folder.
                removeLoadingView();
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        });
    }

}
