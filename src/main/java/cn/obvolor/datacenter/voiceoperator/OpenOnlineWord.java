/*
 * Sends a JSON command to a host's /cmd endpoint, and acts as a business-data type whose content
 * body is returned as is and read with a MedicalParser.
 */
package cn.obvolor.datacenter.voiceoperator;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import java.net.URLEncoder;

import org.json.JSONObject;

public class OpenOnlineWord extends MDSAbstractBusinessData<JSONObject> {

	public void execVoiceCmd(String ip, String json) {
		// The JSON text is URL-encoded as the cmd value and param is fixed at 1; the finished URL
		// and an empty string go to the inherited exeg.
		String url = "http://" + ip + ":8080/cmd?cmd=" + URLEncoder.encode(json) + "&param="+1;
		exeg(url, "");
	}

	@Override
	protected JSONObject parseContentBody(JSONObject contentBody) {
		return contentBody;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
