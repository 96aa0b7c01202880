/*
 * Keeps the NPS server list as a JSON array in private preferences and applies the chosen entry to
 * SettingData. initNpsAddrCache seeds an empty store with this build's preset entry, and readList
 * parses whatever is stored. setNpsENVInfo picks the first checked entry, or the first entry when
 * none is checked, and copies its name, master URL, slave URL and appkey into SettingData.
 */
package cn.galnefen.redmeeting.boot;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.galnefen.redmeeting.BuildConfig;
import cn.galnefen.redmeeting.boot.activity.NpsAddressData;
import cn.galnefen.redmeeting.config.SettingData;
import cn.obvolor.log.CustomLog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * NPS 服务器的选择：NPS 列表缓存（NPS_SERVER_LIST_PREFS）的初始化，
 * 以及把选中的服务器配置到 SettingData（应用的 NPS 主/从地址和 appkey）
 */
public class NpsChooser {
    private static final String TAG = "NpsChooser";
    private final Context mContext;
    private final Gson gson = new Gson();

    public NpsChooser(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 本版本预设的 NPS（选中、不可删除）
     */
    public NpsAddressData getFlavorNpsData() {
        // The master and slave URLs are the same build constant. The appkey is whatever
        // SettingData holds at call time, so a call made after setNpsENVInfo carries the selected
        // entry's key.
        NpsAddressData data = new NpsAddressData(BuildConfig.FLAVOR, BuildConfig.TEMP_TEST_NPS,
                BuildConfig.TEMP_TEST_NPS, SettingData.getInstance().getAppkey(), true);
        data.setNotDelete(true);
        return data;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(Constant.NPS_SERVER_LIST_PREFS, Context.MODE_PRIVATE);
    }

    private List<NpsAddressData> readList() {
        String listStr = prefs().getString(Constant.NPS_LIST_INFO_KEY, "");
        // A missing key and an empty string both give a new, empty, modifiable list.
        if (TextUtils.isEmpty(listStr)) {
            return new ArrayList<>();
        }
        List<NpsAddressData> list = gson.fromJson(listStr, new TypeToken<List<NpsAddressData>>() {
        }.getType());
        // Gson returns null for the literal null, which also becomes an empty list. Malformed text
        // still throws.
        return list == null ? new ArrayList<NpsAddressData>() : list;
    }

    /** 列表缓存为空时存入预设的 NPS */
    public void initNpsAddrCache() {
        // Seeds only an empty store. An existing list is left untouched, even one without the
        // preset entry.
        if (readList().isEmpty()) {
            List<NpsAddressData> list = new ArrayList<>();
            list.add(getFlavorNpsData());
            prefs().edit().putString(Constant.NPS_LIST_INFO_KEY, gson.toJson(list)).apply();
        }
    }

    public void clearNpsAddrCache() {
        prefs().edit().remove(Constant.NPS_LIST_INFO_KEY).apply();
    }

    /** 选中的 NPS（没有选中的用第一个）配置为应用的 NPS */
    public void setNpsENVInfo() {
        List<NpsAddressData> list = readList();
        if (list.isEmpty()) {
            // With nothing stored, SettingData keeps its current server values.
            return;
        }
        // The first entry is the default. The loop stops at the first checked entry, so any later
        // checked entries are ignored.
        NpsAddressData selected = list.get(0);
        for (NpsAddressData nps : list) {
            if (nps.isChecked()) {
                selected = nps;
                break;
            }
        }
        CustomLog.i(TAG, "setNpsENVInfo, name =" + selected.getName() + ", url =" + selected.getMasterNpsUrl());
        SettingData settingData = SettingData.getInstance();
        settingData.setNpsName(selected.getName());
        settingData.setAppNpsUrl(selected.getMasterNpsUrl());
        settingData.setAppSlaveNpsUrl(selected.getSlaveNpsUrl());
        settingData.setAppkey(selected.getAppKey());
    }
}
