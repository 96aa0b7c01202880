package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads rc and rd from "result" and the body from "response" of one JSON document.
 */
public class MeetingManageParser  implements Parser
{
	
	protected int rc;
	protected String rd;
	protected JSONObject body;
	
	/* (non-Javadoc)
	 * @see cn.obvolor.datacenter.Parser#getHeaderValue()
	 */
	@Override
	public int getHeaderValue()
	{
		return rc;
	}

	/* (non-Javadoc)
	 * @see cn.obvolor.datacenter.Parser#getHeaderText()
	 */
	@Override
	public String getHeaderText()
	{
		return rd;
	}

	/* (non-Javadoc)
	 * @see cn.obvolor.datacenter.Parser#getBody()
	 */
	@Override
	public JSONObject getBody()
	{
		return body;
	}

	/* (non-Javadoc)
	 * @see cn.obvolor.datacenter.Parser#parse(java.lang.String)
	 */
	@Override
	public void parse(String content)
	{
		try
		{
			JSONObject jo = new JSONObject(content);
			// A missing "result" object leaves rc and rd as they were.
			JSONObject jh = jo.optJSONObject("result");
			if (jh != null)
			{
				this.rc = jh.optInt("rc");
				this.rd = jh.optString("rd");
			}
			this.body =jo.optJSONObject("response");
		}
		catch (JSONException e)
		{
			this.rc = -1;
			this.rd = "数据异常,请重试!";
		}
	}

	/* (non-Javadoc)
	 * @see cn.obvolor.datacenter.Parser#isOk()
	 */
	@Override
	public boolean isOk()
	{
		// rc starts at 0, so a response without a "result" object still counts as ok; text that
		// is not JSON sets rc to -1.
		return this.rc == 0;
	}

	
}
