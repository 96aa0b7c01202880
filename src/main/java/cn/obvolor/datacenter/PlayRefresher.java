/*
 * Requests play info for an id and opt from the configured play URL and turns the reply into a
 * PlayInfo holding opt and src. Replies are read by PlayParser, so the whole JSON object reaches
 * parseContentBody as body.
 */
package cn.obvolor.datacenter;

import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.PlayInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public abstract class  PlayRefresher extends AbstractBusinessDataForPlayRefresher<cn.obvolor.datacenter.meetingmanage.PlayInfo>
{
	private String tag = PlayRefresher.class.getName();
	
	
	public int playrefresher(int id, int opt, String filetag) {
		String playurls = ConstConfig.getPlayUrl();
		if(playurls == null || playurls.equals(""))
		{
			CustomLog.e(tag, "请求服务器地址为空");
			// -4 reports a missing play URL before any request is made.
			return -4;
		}
		else
		{
			// The query is appended with no separator. For id 5 and opt 1 the URL is the play URL
			// followed by "id=5&opt=1".
			String url = playurls + "id="+id+"&opt="+opt;
			return exec(url, "",filetag);
		}
	}
	
	@Override
	protected  cn.obvolor.datacenter.meetingmanage.PlayInfo parseContentBody(JSONObject body) throws InvalidateResponseException {
		if (body == null) {
			CustomLog.e(tag, "PlayRefresher JSONObject == null");
			throw new InvalidateResponseException();
		}

		cn.obvolor.datacenter.meetingmanage.PlayInfo playInfo = new  cn.obvolor.datacenter.meetingmanage.PlayInfo();
		 // optInt and optString fall back to 0 and "" when a key is missing, so a reply without
		 // these keys still yields a PlayInfo.
		 playInfo.opt = body.optInt("opt");
		 playInfo.src = body.optString("src");
		return playInfo;
	}
	
	
	@Override
	protected Parser getParser() {
		return new PlayParser();
	}

}
