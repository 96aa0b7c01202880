/*
 * Requests a list of OEMs from the VMS web API, either whole or one page at a time, and maps the
 * rows into a VmsOemListInfo. Both getoemlist overloads build the list query for the master and
 * slave URLs, falling back to the master when no slave is configured. They pass both URLs to
 * exegWithHttpUrlConnect with an empty JSON body. Unlike the other requests here, getParser
 * supplies a pagingParser, and parseContentBody reads totalcount and the rows array from the body
 * it yields.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsOemListInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsOemListItemInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VmsGetOemList extends AbstractBusinessDataBothSeq<VmsOemListInfo>{
	private final String TAG = VmsGetOemList.class.getName();

	public int getoemlist(String token, String producttype) {
		CustomLog.i(TAG, "VmsGetOemList getoemlist()");
		JSONObject obj = new JSONObject();
		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		int res = 0;

		if (TextUtils.isEmpty(vmsServerUrlSlave)) {
			vmsServerUrlSlave = vmsServerUrlMaster;
		}

		res = exegWithHttpUrlConnect(vmsServerUrlMaster
				+ "webapi/config/oem/list?token=" + token + "&producttype="
				+ producttype, vmsServerUrlSlave
				+ "webapi/config/oem/list?token=" + token + "&producttype="
				+ producttype, obj.toString());

		return res;

	}
	
	/**
	 * In the paged variant, startindex and pagecount are appended as plain integers; for example,
	 * 20 and 10 add "&startindex=20&pagecount=10". No range check is made here.
	 */
	public int getoemlist(String token, String producttype, int startindex, int pagecount) {
		CustomLog.i(TAG, "VmsGetOemList getoemlist()");
		JSONObject obj = new JSONObject();
		String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
		String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
		int res = 0;

		if (TextUtils.isEmpty(vmsServerUrlSlave)) {
			vmsServerUrlSlave = vmsServerUrlMaster;
		}

		res = exegWithHttpUrlConnect(vmsServerUrlMaster
				+ "webapi/config/oem/list?token=" + token + "&producttype="
				+ producttype + "&startindex=" + startindex + "&pagecount=" + pagecount, vmsServerUrlSlave
				+ "webapi/config/oem/list?token=" + token + "&producttype="
				+ producttype  + "&startindex=" + startindex + "&pagecount=" + pagecount, obj.toString());

		return res;

	}
	

	@Override
	protected VmsOemListInfo parseContentBody(JSONObject bodyObject) throws InvalidateResponseException {
		// With a null body, the freshly constructed result is returned without totalcount or rows
		// being set.
		VmsOemListInfo oemlist = new VmsOemListInfo();
		if (bodyObject != null) {
				oemlist.totalcount = bodyObject.optLong("totalcount");
			
				// Once a body is present, rows is always a new list, so a missing or empty array
				// gives an empty list rather than null.
				oemlist.rows = new ArrayList<VmsOemListItemInfo>();
			
				JSONArray rows = bodyObject
						.optJSONArray("rows");
	
				if (rows != null && rows.length() > 0) {
					for (int i = 0; i < rows.length(); i++) {
						try {
							// Each entry is expected to be an object. A JSONException on one entry
							// is printed and that entry is skipped, so the list can be shorter
							// than the array.
							JSONObject onerow = (JSONObject) rows.get(i);
		
							// A missing id, name or owner becomes "" through optString.
							String oemID = onerow.optString("id");
							String oemName = onerow.optString("name");
							String oemowner = onerow.optString("owner");
							VmsOemListItemInfo oeminfo = new VmsOemListItemInfo(
							oemID, oemName, oemowner);
							oemlist.rows.add(oeminfo);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

		} 
		
		return oemlist;
	}

	@Override
	protected Parser getParser() {
		return new pagingParser();
	}
}
