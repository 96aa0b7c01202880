/*
 * Fetches the contact directory, grouped by base, with an update stamp. getSptContacts sends the
 * request through the inherited exec, while getSptContactSync sends the same request through
 * execSync and returns its result. Both paths rely on parseContentBody, which reads
 * data.updateTime and then builds one SPTContactInfo per results entry, each holding one
 * SPTContactUserInfo per users entry.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTContact;
import cn.obvolor.datacenter.sptcenter.data.SPTContactInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTContactUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetSptContacts extends MDSAbstractBusinessData<SPTContact>
{

	/**
	 * Takes updateTime as a string, so it is sent as a JSON string; a null value drops the key
	 * from the body.
	 */
	public void getSptContacts(String token, String updateTime)
	{
		JSONObject tempJsonObject = null;
		try
		{
			tempJsonObject = new JSONObject();
			tempJsonObject.put("token", token);
			tempJsonObject.put("updateTime", updateTime);
		}catch (Exception e){
		}
		exec(ConstConfig.getSptCenterUrl() + "other/getMailList", tempJsonObject.toString());
	}

    /**
     * Same endpoint as getSptContacts but synchronous, and updateTime is a long, so the key is
     * sent as a JSON number instead of a string.
     */
    public SPTContact getSptContactSync(String token, long updateTime)
    {
        JSONObject tempJsonObject = null;
        try

        {
            tempJsonObject = new JSONObject();
            tempJsonObject.put("token", token);
            tempJsonObject.put("updateTime", updateTime);
        }catch (Exception e){
        }
        // The value returned is whatever execSync produces for the SPTContact type of this class.
        return execSync(ConstConfig.getSptCenterUrl() + "other/getMailList", tempJsonObject.toString());
    }


	@Override
	protected SPTContact parseContentBody(JSONObject param)
	{
        // Returned even when the reply is null, so both paths give a non-null SPTContact, with an
        // empty contactInfos list when nothing could be read.
        SPTContact contact = new SPTContact();

        JSONObject tempJsonObject = null;
        JSONArray tempJsonArray = null;
        if(param != null){

            tempJsonObject = param.optJSONObject("data");
            if(tempJsonObject != null){

                // The server's updateTime is kept as text; a caller can pass it back on a later
                // request, and a missing key gives "".
                contact.updateTime = tempJsonObject.optString("updateTime");

                // The data object is read before it is replaced: tempJsonObject is reused for each
                // results entry, so updateTime must come first.
                tempJsonArray = tempJsonObject.optJSONArray("results");
                SPTContactInfo tempContactInfo = null;
                if(tempJsonArray != null){
                    for(int index = 0; index < tempJsonArray.length(); index ++){

                        tempJsonObject = tempJsonArray.optJSONObject(index);
                        tempContactInfo = new SPTContactInfo();
                        if(tempJsonObject != null){

                            tempContactInfo.baseId = tempJsonObject.optString("baseId");
                            tempContactInfo.baseName = tempJsonObject.optString("baseName");
                            tempContactInfo.associationName = tempJsonObject.optString("associationName");
                            // A separate variable is used for the user objects, so the base object
                            // in tempJsonObject stays intact while its users are read.
                            JSONArray tempUserArray = tempJsonObject.optJSONArray("users");
                            SPTContactUserInfo tempUserInfo = null;
                            if(tempUserArray != null){
                                for(int index2 = 0; index2 < tempUserArray.length(); index2 ++){
                                    JSONObject tempUserObject = tempUserArray.optJSONObject(index2);
                                    tempUserInfo = new SPTContactUserInfo();

                                    if(tempUserObject != null){
                                        tempUserInfo.name = tempUserObject.optString("name");
                                        tempUserInfo.role = tempUserObject.optString("role");
                                        // Reply keys use underscores (head_url, hosp_name,
                                        // role_bid), while the fields use camel case; the mapping
                                        // must be kept when either side changes.
                                        tempUserInfo.headUrl = tempUserObject.optString("head_url");
                                        tempUserInfo.nube = tempUserObject.optString("nube");
                                        tempUserInfo.id = tempUserObject.optString("id");
                                        tempUserInfo.hospName = tempUserObject.optString("hosp_name");
                                        tempUserInfo.department = tempUserObject.optString("department");

                                        tempUserInfo.professional = tempUserObject.optString("professional");
                                        tempUserInfo.mobile = tempUserObject.optString("mobile");
                                        tempUserInfo.mail = tempUserObject.optString("mail");
                                        tempUserInfo.phone = tempUserObject.optString("phone");
                                        tempUserInfo.roleBid = tempUserObject.optString("role_bid");

                                    }

                                    // Added even for a users slot that is not an object, giving a
                                    // user with default fields.
                                    tempContactInfo.userInfos.add(tempUserInfo);
                                }
                            }
                        }
                        // Every results slot adds a contact info, so a non-object slot appears as
                        // an entry with empty base fields and no users.
                        contact.contactInfos.add(tempContactInfo);
                    }
                }
            }
        }
		
		return contact;
	}


	/* (non-Javadoc)
	 * @see cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData#getParser()
	 */
	@Override
	protected Parser getParser()
	{
		return new MedicalParser();
	}
	
}
