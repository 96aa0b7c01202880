/*
 * Sends an app's version report to a version-management service as a CheckVersion request and
 * turns the reply into a CheckAppVersionInfo. reportVmsVersion checks its inputs and builds a JSON
 * parameter object. It picks the master or the fallback update address from ConstConfig and hands
 * the form body to the inherited execEncode. VmsParser, from getParser, decodes the reply, and
 * parseContentBody receives it with its check value.
 */
package cn.obvolor.datacenter.tmp;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataSingle;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.versionupdate.CheckAppVersionInfo;
import cn.obvolor.datacenter.vmscenter.VmsParser;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONObject;

public class ReportVmsVersion extends AbstractBusinessDataSingle<CheckAppVersionInfo>{
	private String TAG = ReportVmsVersion.class.getName();
	public ReportVmsVersion(){}
	
	/**
	 * 获取最新版本
	 * @param version    版本
	 * @param pkgName     包名
	 * @return 返回状态
	 */
	public int reportVmsVersion(String version,String pkgName,String sn,String terminal,String projectName){
		CustomLog.d(TAG, "ReportVmsVersion  version="+version+",pkgName="+pkgName+"sn = "+sn+
				",terminal="+terminal+",projectName="+projectName);
		// Any one null argument stops the call with -1 before a request is built; empty strings
		// still pass.
		if(version == null ||pkgName == null||terminal == null||projectName == null ||sn == null ){
			CustomLog.e(TAG, "参数为空");
			return -1;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("terminal", terminal);
			params.put("project", projectName);
			params.put("sn", sn);
			params.put("name", pkgName);
			params.put("version", version);
			// utctime is whole seconds since the epoch, as a string: 5,999 ms divides down to "5".
			params.put("utctime", String.valueOf(new Date().getTime() / 1000));
		} catch (Exception e) {
			// A failure while filling the parameters returns -2 without sending anything.
			CustomLog.e(TAG, "调用接口出错 "+e.getMessage());
			return -2;
		}
		String vmsUrl = null;
		// A non-empty master address wins and gets the upgrade suffix appended; otherwise the
		// general app update address is used.
		if(ConstConfig.VMS_MASTER_URL != null && ConstConfig.VMS_MASTER_URL.length() > 0){
			vmsUrl = ConstConfig.getVmsMasterUrl() + ConstConfig.upgradeServiceSuffix;
		}else{
			vmsUrl = ConstConfig.getAppUpdateUrl();
		}
		
		// The one-argument URLEncoder.encode uses the platform default charset to encode the JSON
		// into the params value.
		String jsonString = "service=CheckVersion"+
				"&params="+URLEncoder.encode(params.toString());
		return execEncode(vmsUrl, jsonString);
	}

	@Override
	protected CheckAppVersionInfo parseContentBody(int checkValue,
			JSONObject jsonObject) throws InvalidateResponseException {
		try {
			// A check value of 0 yields a result holding only that value, without reading the
			// body.
			if (checkValue == 0) {
				// 返回包体为空
				CheckAppVersionInfo result = new CheckAppVersionInfo();
				result.checkValue = checkValue;
				CustomLog.d(TAG, "ReportVmsVersion "+
						result);
				return result;
			}
			// 如果返回对象值为空，则抛出解析异常
			if (jsonObject == null) {
				CustomLog.e(TAG, "ReportVmsVersion JSONObject == null");
				throw new InvalidateResponseException();
			}
			CheckAppVersionInfo result = new CheckAppVersionInfo();
			result.checkValue = checkValue;
			// The opt getters fill absent keys with 0 or an empty string instead of failing.
			result.interval = jsonObject.optLong("interval");
			result.updatePlugin = jsonObject.optString("updator");
			result.appInstallPackage = jsonObject.optString("installer");
			result.appHashCode = jsonObject.optString("installerCode");
			result.appInstallVersion = jsonObject.optString("version");
			result.isForcedInstall = jsonObject.optInt("compatible");
			result.descriptions = jsonObject.optString("descriptions");
			return result;
		} catch (Exception e) {
			CustomLog.e(TAG, "ReportVmsVersion invalidate reponse");
			throw new InvalidateResponseException();
		}
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}


}
