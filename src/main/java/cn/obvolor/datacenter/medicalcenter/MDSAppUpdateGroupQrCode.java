/*
 * Asks the server to update a group's QR code by posting token, groupId and qrCodeType to
 * "group/updateqrcode". The parsed reply object is handed back unchanged through parseContentBody.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public abstract class MDSAppUpdateGroupQrCode extends
		MDSAbstractBusinessData<JSONObject> {
	private String tag = MDSAppUpdateGroupQrCode.class.getName();

	public int appUpdateGroupQrCode(String token, String groupId, int qrCodeType) {
		CustomLog.d(tag, "appUpdateGroupQrCode groupId = " + groupId + "qrCodeType =" + qrCodeType);

		JSONObject jsonObject = new JSONObject();
		// A failing put is swallowed and the request is still sent, so this method never returns
		// -3 itself; it always returns exec's result.
		try {
			jsonObject.put("token", token);
			jsonObject.put("groupId", groupId);
			jsonObject.put("qrCodeType", qrCodeType);
		} catch (Exception e) {
		}

		return exec(ConstConfig.getMedicalCenterUrl() + "group/updateqrcode", jsonObject.toString());
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

	@Override
	protected JSONObject parseContentBody(JSONObject jo) {
		// Returns the object produced by MedicalParser without extracting any field.
		return jo;
	}
}
