package cn.obvolor.datacenter.meetingmanage;

import org.json.JSONException;
import org.json.JSONObject;

public class EditMeetingParser extends MeetingManageParser{
	@Override
	public void parse(String response) {
		try{
			// rc and rd sit at the top level, and the whole reply becomes the body. getInt and
			// getString throw when a field is missing, and rc then becomes -1.
			JSONObject result = new JSONObject(response);
			rc = result.getInt("rc"); 
			rd = result.getString("rd"); 
			body = result;
		}catch (JSONException e) {
			rc = -1;
			rd = "数据异常,请重试!";
		}
		
	}
}
