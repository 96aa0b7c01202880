/*
 * Asks the upgrade strategy endpoint whether a newer build exists for a product. Every parameter
 * goes in the query string of "upgrade/strategy/getstrategy" on the master and slave base URLs,
 * sent through exegWithHttpUrlConnect with an empty JSON object as the body. The three overloads
 * differ only in which query keys they send. parseContentBody maps the reply into a
 * VmsCheckAppVersionInfo, including the list of update files under "files".
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.AppUpdateInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsCheckAppVersionInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VmsCheckAppVersion extends
		AbstractBusinessDataBothSeq<VmsCheckAppVersionInfo> {
	private final String TAG = VmsCheckAppVersion.class.getName();

	public VmsCheckAppVersion() {

	}

	/**
	 * Sends product and version as "product=...&version=...". The empty inputParam serializes to
	 * "{}" and carries no data.
	 */
	public int CheckAppVersion(String product, String version) {
		JSONObject inputParam = new JSONObject();
		
		String strMasterUrl = ConstConfig.getVmsMasterUrl();
		String strSlaveUrl = ConstConfig.getVmsSlaveUrl();
		String strRealSlaveUrl = strSlaveUrl;
		if (TextUtils.isEmpty(strSlaveUrl)) {
			strRealSlaveUrl = strMasterUrl;
		}
		
		String strUrl = "upgrade/strategy/getstrategy?product=" + product
				+ "&version=" + version;

        return exegWithHttpUrlConnect(strMasterUrl + strUrl, strRealSlaveUrl + strUrl, inputParam.toString());
	}

	/**
	 * Works like the two-argument form with "&imei=" appended; the argument order is product,
	 * version, imei, unlike the four-argument overload.
	 */
	public int CheckAppVersion(String product, String version, String imei) {
		JSONObject inputParam = new JSONObject();
		
		String strMasterUrl = ConstConfig.getVmsMasterUrl();
		String strSlaveUrl = ConstConfig.getVmsSlaveUrl();
		String strRealSlaveUrl = strSlaveUrl;
		if (TextUtils.isEmpty(strSlaveUrl)) {
			strRealSlaveUrl = strMasterUrl;
		}
		
		String strUrl = "upgrade/strategy/getstrategy?product=" + product
				+ "&version=" + version + "&imei=" + imei;

        return exegWithHttpUrlConnect(strMasterUrl + strUrl, strRealSlaveUrl + strUrl, inputParam.toString());
	}

	/**
	 * The argument order here is version, imei, product, nube, and product is sent under the key
	 * "productid" rather than "product". Switching between overloads by argument count therefore
	 * changes what each position means.
	 */
	public int CheckAppVersion(String version, String imei, String product,
			String nube) {
		CustomLog.i(TAG, "CheckAppVersion(), version ="+version+", imei ="+imei+", productid ="+product+", nube ="+nube);
		JSONObject inputParam = new JSONObject();
		
		String strMasterUrl = ConstConfig.getVmsMasterUrl();
		String strSlaveUrl = ConstConfig.getVmsSlaveUrl();
		String strRealSlaveUrl = strSlaveUrl;
		if (TextUtils.isEmpty(strSlaveUrl)) {
			strRealSlaveUrl = strMasterUrl;
		}
		
		String strMasterPara;
		String strSlavePara;
		// A null or empty imei drops the imei key entirely: version "2.1", product "P" and nube
		// "N" give "...getstrategy?version=2.1&productid=P&nube=N", and a non-empty imei is
		// inserted right after version.
		if (TextUtils.isEmpty(imei)) {

			strMasterPara = strMasterUrl+"upgrade/strategy/getstrategy?version="+version+"&productid="+product+"&nube="+nube;
			strSlavePara = strRealSlaveUrl+"upgrade/strategy/getstrategy?version="+version+"&productid="+product+"&nube="+nube;
		} else {
			strMasterPara = strMasterUrl+"upgrade/strategy/getstrategy?version="+version+"&imei="+imei+"&productid="+product+"&nube="+nube;
			strSlavePara = strRealSlaveUrl+"upgrade/strategy/getstrategy?version="+version+"&imei="+imei+"&productid="+product+"&nube="+nube;
		}

        return exegWithHttpUrlConnect(strMasterPara, strSlavePara, inputParam.toString());
	}



	@Override
	protected VmsCheckAppVersionInfo parseContentBody(JSONObject jo) throws InvalidateResponseException {
		VmsCheckAppVersionInfo reportData = new VmsCheckAppVersionInfo(); 
		// A present body is copied field by field. optInt gives 0 for a missing "strategy", while
		// the null-body branch below uses -1.
		if (null != jo) {
			reportData.strategyid = jo.optString("strategyid");
			reportData.name = jo.optString("name");
			reportData.strategy = jo.optInt("strategy");
			reportData.version = jo.optString("version");
			reportData.url = jo.optString("url");
			reportData.description = jo.optString("description");

			// updateInfo
			reportData.AppUpdateInfoList = new ArrayList<AppUpdateInfo>();

			// Each "files" entry becomes an AppUpdateInfo with type, url, hash and otatype; a
			// missing or empty array leaves the list empty but non-null.
			JSONArray jsonUpdateInfoArray = jo.optJSONArray("files");
			if (jsonUpdateInfoArray != null && jsonUpdateInfoArray.length() > 0) {
				for (int i = 0; i < jsonUpdateInfoArray.length(); i++) {
					JSONObject jsoninfo;
					try {
						jsoninfo = (JSONObject) jsonUpdateInfoArray.get(i);

						AppUpdateInfo updateinfo = new AppUpdateInfo();
						updateinfo.setType(jsoninfo.optString("type"));
						updateinfo.setUrl(jsoninfo.optString("url"));
						updateinfo.setHash(jsoninfo.optString("hash"));
						updateinfo.setOtatype(jsoninfo.optString("otatype"));

						reportData.AppUpdateInfoList.add(updateinfo);
					} catch (JSONException e) {
						// A JSONException on one element skips only that element, and the rest of
						// the array is still read.
						e.printStackTrace();
					}
				}
			}
			
		} else {
			CustomLog.e(TAG, "status不为0");	
			// Every field gets an explicit default, so callers get empty strings and an empty list
			// instead of nulls when no body came back.
			reportData.strategyid = "";
			reportData.name = "";
			reportData.strategy = -1;
			reportData.version = "";
			reportData.url ="";
			reportData.description="";
			reportData.AppUpdateInfoList = new ArrayList<AppUpdateInfo>();
		}

		return reportData;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

}
