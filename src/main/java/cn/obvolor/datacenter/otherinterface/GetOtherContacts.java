/*
 * Fetches another system's contacts for a nube number and turns the reply into an OtherContact.
 * getOtherContacts builds a query string and hands it, with the configured URL, to execOther.
 * parseContentBody maps the DATA.LIST array of a reply object to contact entries. getParser names
 * OtherInterfaceParser as the reader of the CODE/MSG header.
 */
package cn.obvolor.datacenter.otherinterface;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.otherinterface.data.OtherContact;
import cn.obvolor.datacenter.otherinterface.data.OtherContactInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @ClassName: GetOtherContacts
 * @Description: 其它接口
 */
public class GetOtherContacts extends MDSAbstractBusinessData<OtherContact>{

	public void getOtherContacts(String system_name, String nubeNumber) {
		String url = ConstConfig.getOtherContactUrl();
		url += ConstConfig.getGetOtherContact();
		// Values go in as given, without URL encoding; e.g. system "A" and number "100" give
		// "FROMSYSTEM=A&NUBENUMBER=100".
		String param = "FROMSYSTEM="+system_name+"&NUBENUMBER="+nubeNumber;
		execOther(url, param);
	}

	@Override
	protected OtherContact parseContentBody(JSONObject dataJson) {
		// An object is always returned: a null reply, a missing DATA or a missing LIST yields an
		// empty contactInfos list rather than null.
		OtherContact OtherContact = new OtherContact();
		if (dataJson != null) {
			JSONObject dataJsonObject = dataJson.optJSONObject("DATA");
			if (dataJsonObject != null) {
				JSONArray jsonArray = dataJsonObject.optJSONArray("LIST");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						OtherContactInfo contactInfo = new OtherContactInfo();
						JSONObject listJson = jsonArray.optJSONObject(i);
						// A non-object element still adds an entry with its fields unset, so the
						// list length equals the array length; keys missing from an object read as
						// "".
						if (listJson != null) {
							contactInfo.nube = listJson.optString("NUBENUMBER");
							contactInfo.name = listJson.optString("NAME");
							contactInfo.headUrl = listJson.optString("HEADURL");
						}
						OtherContact.contactInfos.add(contactInfo);
					}
				}
			}
		}
		return OtherContact;
	}

	@Override
	protected Parser getParser()
	{
		return new OtherInterfaceParser();
	}
}
