/*
 * Fetches the app list for a device, sending its imei in the query of "upgrade/rom/applist" on the
 * master and slave base URLs with an empty JSON object as the body. parseContentBody walks the
 * "apps" array, and each app's "files" array, to build an AppListInfo of AppsInfo entries that
 * each hold their AppUpdateInfo files.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.AppListInfo;
import cn.obvolor.datacenter.vmscenter.data.AppUpdateInfo;
import cn.obvolor.datacenter.vmscenter.data.AppsInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VmsGetAppList extends AbstractBusinessDataBothSeq<AppListInfo> {
	private final String TAG = VmsGetAppList.class.getName();

	public VmsGetAppList() {

	}

	/**
	 * Returns the int from exegWithHttpUrlConnect. The imei is appended as given, so imei "123"
	 * gives "upgrade/rom/applist?imei=123".
	 */
	public int getAppList(String imei) {
		CustomLog.i(TAG, "VmsGetAppList getAppList()");
		JSONObject jsonSend = new JSONObject();

		String strMasterUrl = ConstConfig.getVmsMasterUrl();
		String strSlaveUrl = ConstConfig.getVmsSlaveUrl();
		String strRealSlaveUrl = strSlaveUrl;
		if (TextUtils.isEmpty(strSlaveUrl)) {
			strRealSlaveUrl = strMasterUrl;
		}

		String url = strMasterUrl + "upgrade/rom/applist?imei=" + imei;
		String slaveUrl = strRealSlaveUrl + "upgrade/rom/applist?imei=" + imei;

		return exegWithHttpUrlConnect(url, slaveUrl, jsonSend.toString());

	}

	@Override
	protected AppListInfo parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		AppListInfo appListInfo = new AppListInfo();
		// Only a present body with header value 0 is parsed; otherwise the AppListInfo is returned
		// without appsInfos being assigned here.
		if ((null != jo) && (getParser().getHeaderValue() == 0)) {
			jo.optString("romid");
			jo.optString("name");
			
			JSONArray jsonArrayApps = (JSONArray) jo.opt("apps");
			// appsInfos gets a fresh list even when "apps" is missing, so a successful reply with
			// no apps gives an empty list.
			appListInfo.appsInfos = new ArrayList<AppsInfo>();
			if (jsonArrayApps != null) {
				for (int loop = 0; loop < jsonArrayApps.length(); loop++) {
					AppsInfo appsInfo = new AppsInfo();
					// Each app gets its own file list, filled with type, url and hash from that
					// app's "files" array; an app without "files" keeps an empty list.
					appsInfo.appUpdateInfos = new ArrayList<AppUpdateInfo>();
					JSONObject jsonAppInfo = (JSONObject) jsonArrayApps
							.opt(loop);
					appsInfo.setProductid(jsonAppInfo.optString("productid"));
					appsInfo.setProductname(jsonAppInfo.optString("productname"));
					appsInfo.setVersion(jsonAppInfo.optString("version"));
					appsInfo.setPackageid(jsonAppInfo.optString("packageid"));
					JSONArray jsonArrayFiles = jsonAppInfo.optJSONArray("files");
					if (jsonArrayFiles != null) {
						for (int j = 0; j < jsonArrayFiles.length(); j++) {
							JSONObject jsonupateinfo = (JSONObject) jsonArrayFiles
									.opt(j);
							AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
							appUpdateInfo.setType(jsonupateinfo
									.optString("type"));
							appUpdateInfo.setUrl(jsonupateinfo.optString("url"));
							appUpdateInfo
									.setHash(jsonupateinfo.optString("hash"));
							appsInfo.appUpdateInfos.add(appUpdateInfo);
						}
					}
					// Apps are added in array order, so each index in appsInfos matches the same
					// position in "apps".
					appListInfo.appsInfos.add(appsInfo);
				}
			}
			return appListInfo;
		}
		return appListInfo;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

}
