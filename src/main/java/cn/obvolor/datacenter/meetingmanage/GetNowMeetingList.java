/*
 * Requests the current appointment meetings for a token and turns the reply into one list of
 * GetMeetingInfo. The request method checks its input and hands an encoded call to the inherited
 * exec. getParser supplies GetNowMeetingsParser, whose body can carry a second array under data2.
 * parseContentBody merges data with data2, skips data2 entries already present in data, and groups
 * the result by meeting type.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataBoth;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNowMeetingList extends AbstractBusinessDataBoth<List<GetMeetingInfo>>  {
	
	private String TAG = GetNowMeetingList.class.getName();
	
	/**
	 * Returns -5 for a null or empty token, -4 when the meetings URL is not configured, and -3 if
	 * building or sending the request throws; otherwise it returns whatever exec returns.
	 */
	public int GetNowAppointmentMeetings(String token)
	{
		if(token == null || token.equals(""))
		{
			CustomLog.e(TAG, "token为空");
			return -5;
		}
		if(ConstConfig.getGetMeetingsUrl() == null || ConstConfig.getGetMeetingsUrl().equals(""))
		{
			CustomLog.e(TAG, "请求服务器地址为空");
			return -4;
		}
		try
		{
			JSONObject jo = new JSONObject();
			jo.put("token", token);
			// The token is wrapped as {"token": ...}, serialised and URL-encoded into the params
			// field of a form-style body that names the GetNowAppointmentMeetings service.
			return exec(ConstConfig.getGetMeetingsUrl(), ConstConfig.getSlaveMeetingManagementHttpUrlPrefix()+ ConstConfig.bmsWebDomainSuffix, ("service=GetNowAppointmentMeetings&params=" + URLEncoder.encode(jo.toString())));
		}
		catch(Exception e)
		{
			CustomLog.e(TAG, e.getMessage());
			return -3;
		}
	}

	/* (non-Javadoc)
	 * @see cn.obvolor.datacenter.AbstractBusinessData#parseContentBody(org.json.JSONObject)
	 */
	@Override
	protected List<GetMeetingInfo> parseContentBody(JSONObject jo)
			throws InvalidateResponseException
	{
		try
		{
			if(jo == null)
			{
				CustomLog.e(TAG, "GetNowMeetings jo == null");
				throw new InvalidateResponseException();
			}
			////取会议列表
			int i = 0;
			int j = 0;
			//存放数据对象
			List<GetMeetingInfo> ll = new ArrayList<GetMeetingInfo>();
			//保存返回的会议类型为1的信息
			List<GetMeetingInfo> templl1 = new ArrayList<GetMeetingInfo>();
			//保存返回的会议类型为2的信息
			List<GetMeetingInfo> templl2 = new ArrayList<GetMeetingInfo>();
			JSONArray ja = jo.optJSONArray("data");
			// A missing data array is treated as empty rather than as an error.
			for(i = 0; ja != null && i < ja.length(); i++)
			{
				JSONObject joo = ja.getJSONObject(i);
				GetMeetingInfo tmpmi1 = new GetMeetingInfo();
				ProcessInfo(joo, tmpmi1);
				ll.add(tmpmi1);
				if(tmpmi1.meetingType == 1)
				{
					templl1.add(tmpmi1);
				}
				else if(tmpmi1.meetingType == 2)
				{
					templl2.add(tmpmi1);
				}
			}
			// Only the entries that came from data are used in the duplicate check below, so two
			// equal entries inside data2 are both kept.
			int llSize = ll.size();
			JSONArray ja1 = jo.optJSONArray("data2");
			if(ja1 != null && ja1.length() > 0)
			{
				for(j = 0; j < ja1.length(); j++)
				{
					JSONObject joo = ja1.getJSONObject(j);
					GetMeetingInfo tmpmi2 = new GetMeetingInfo();
					ProcessInfo(joo, tmpmi2);
					boolean existTag = false;
					//判断会议列表中是否已存在取回的会议对象
					for(int k = 0; k < llSize; k++)
					{
						// An entry counts as already listed only when both meetingId and phoneId
						// match; e.g. id 42 with phone "a" matches id 42 with phone "a" but not id
						// 42 with phone "b".
						if(tmpmi2.meetingId == ll.get(k).getMeetingId() && tmpmi2.phoneId.equals(ll.get(k).getPhoneId()))
						{
							existTag = true;
							break;
						}
					}
					//如果会议列表中不存在此条会议对象
					if(!existTag)
					{
						if(tmpmi2.meetingType == 1)
						{
							templl1.add(tmpmi2);
						}
						else if(tmpmi2.meetingType == 2)
						{
							templl2.add(tmpmi2);
						}
					}
				}
				
				//将类型为1和类型为2的会议列表合并成一个表
				ll.clear();
				for(int k = 0; k < templl1.size(); k++)
				{
					ll.add(templl1.get(k));
				}
				for(int k = 0; k < templl2.size(); k++)
				{
					ll.add(templl2.get(k));
				}
			}
			else
			{
				CustomLog.e(TAG, "GetNowMeetings data2==null || length=0");
			}
			return ll;
		}
		catch (JSONException e)
		{
			CustomLog.e(TAG, " GetNowMeetings invalidate reponse");
			// A malformed element in either array, such as a non-object entry, fails the whole
			// response.
			throw new InvalidateResponseException();
		}
	}

	/**
	 * Fills mi1 in place and returns it; keys that are absent become empty strings or 0 through
	 * the opt accessors.
	 */
	private GetMeetingInfo ProcessInfo(JSONObject joo, GetMeetingInfo mi1)
	{
		mi1.createTime = joo.optString("createTime");
		mi1.creatorName = joo.optString("creatorName");
		mi1.meetingId = joo.optInt("meetingId");
		mi1.phoneId = joo.optString("phoneId");
		mi1.topic = joo.optString("topic");
		mi1.meetingType = joo.optInt("meetingType");
		mi1.hasMeetingPwd = joo.optInt("hasMeetingPwd");
		mi1.meetingHost = joo.optString("meetingHost");
		mi1.expectStarttime = joo.optString("expectStarttime");
		mi1.expectEndtime = joo.optString("expectEndtime");
		return mi1;
	}
	
	@Override
	protected Parser getParser() {
		return new GetNowMeetingsParser();
	}
}
