/*
 * Builds a request for meetings by token that can name either the GetNowMeetings or the
 * GetNowAppointmentMeetings service, then parses the reply into a de-duplicated list of
 * GetMeetingInfo. Both request methods check the token and the configured URL, then hand an
 * encoded body to the inherited exec. getParser supplies GetNowMeetingsParser, whose body may
 * carry a second array under data2. parseContentBody merges that array with data, skips repeats,
 * and orders the result with type 1 first, then type 2, each group sorted.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataBoth;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetNowMeetings extends AbstractBusinessDataBoth<List<GetMeetingInfo>>  {
	
	private String tag = GetNowMeetings.class.getName();
	
	/**
	 * 获取即时和预约会议
	 */
	public int getNowMeetings(String token)
	{
		if(token == null || token.equals(""))
		{
			CustomLog.e(tag, "token为空");
			return -5;
		}
		if(ConstConfig.getGetMeetingsUrl() == null || ConstConfig.getGetMeetingsUrl().equals(""))
		{
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		try
		{
			JSONObject jo = new JSONObject();
			jo.put("token", token);
			// Only the service name in the body differs from GetNowAppointmentMeetings below; the
			// server and domain arguments are the same.
			return exec(ConstConfig.getGetMeetingsUrl(), ConstConfig.getSlaveMeetingManagementHttpUrlPrefix()+ ConstConfig.bmsWebDomainSuffix, ("service=GetNowMeetings&params=" + URLEncoder.encode(jo.toString())));
		}
		catch(Exception e)
		{
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
	}
	
	/**
	 * 获取预约会议列表
	 */
	public int GetNowAppointmentMeetings(String token)
	{
		if(token == null || token.equals(""))
		{
			CustomLog.e(tag, "token为空");
			return -5;
		}
		if(ConstConfig.getGetMeetingsUrl() == null || ConstConfig.getGetMeetingsUrl().equals(""))
		{
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		try
		{
			JSONObject jo = new JSONObject();
			jo.put("token", token);
			return exec(ConstConfig.getGetMeetingsUrl(), ConstConfig.getSlaveMeetingManagementHttpUrlPrefix()+ ConstConfig.bmsWebDomainSuffix, ("service=GetNowAppointmentMeetings&params=" + URLEncoder.encode(jo.toString())));
		}
		catch(Exception e)
		{
			CustomLog.e(tag, e.getMessage());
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
				CustomLog.e(tag, "GetNowMeetings jo == null");
				throw new InvalidateResponseException();
			}
			////取会议列表
			int i = 0;
			int j = 0;
			List<GetMeetingInfo> ll = new ArrayList<GetMeetingInfo>();
			List<GetMeetingInfo> templl1 = new ArrayList<GetMeetingInfo>();
			List<GetMeetingInfo> templl2 = new ArrayList<GetMeetingInfo>();
			JSONArray ja = jo.optJSONArray("data");
			// A missing data array yields no entries rather than an error.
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
			
			// The duplicate check scans only these first llSize entries from data, not entries
			// already added from data2.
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
					for(int k = 0; k < llSize; k++)
					{
						// A repeat needs both the same meetingId and an equal phoneId.
						if(tmpmi2.meetingId == ll.get(k).getMeetingId() && tmpmi2.phoneId.equals(ll.get(k).getPhoneId()))
						{
							existTag = true;
							break;
						}
					}
					if(!existTag)
					{
						if(tmpmi2.meetingType == 1)
							templl1.add(tmpmi2);
						else if(tmpmi2.meetingType == 2)
							templl2.add(tmpmi2);
					}
				}
				
				// Sorting relies on GetMeetingInfo's natural ordering and happens only when data2
				// is non-empty; otherwise the list keeps the server order of data.
				Collections.sort(templl1);
				Collections.sort(templl2);
				
				// Rebuilding drops meetings whose type is neither 1 nor 2 and places all type-1
				// meetings before the type-2 ones.
				ll.clear();
				for(int k = 0; k < templl1.size(); k++)
				{
					ll.add(templl1.get(k));
				}
				
				//从小到大排列
				for(int k = 0; k < templl2.size(); k++)
				{
					ll.add(templl2.get(k));
				}
			}
			else
			{
				CustomLog.e(tag, "GetNowMeetings data2==null || length=0");
			}
			return ll;
		}
		catch (JSONException e)
		{
			CustomLog.e(tag, " GetNowMeetings invalidate reponse");
			// Any malformed array element turns the whole response into an
			// InvalidateResponseException.
			throw new InvalidateResponseException();
		}
	}

	/**
	 * Copies the fields into mi1 and returns it; missing keys become empty strings or 0.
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
