/*
 * Fetches one level of the contact group tree under a parent id and decodes it into a
 * VmsGroupListInfo. getGroupList builds master and backup URLs from ConstConfig and returns the
 * int from the inherited exegWithHttpUrlConnect. parseContentBody then reads totalcount and the
 * rows of groups, each with an id, a name and a haschildren flag.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsGroupInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsGroupListInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Title: VmsGetGroupList</p>
 * <p>Description: vmscenter 层获取群组列表接口</p>
 */
public class VmsGetGroupList extends AbstractBusinessDataBothSeq<VmsGroupListInfo> {
	private static final String TAG = VmsGetGroupList.class.getName();

    public VmsGetGroupList() {
		
	}

	/**
     * 获取群组列表
     *
     * @param token 用户token
     * @param parentId 父ID
     * @return int 请求任务执行结果
     */
	public int getGroupList(String token,String parentId) {
		CustomLog.i(TAG, "VmsGetGroupList getGroupList()");
		JSONObject jsonObject = new JSONObject();
		
        String masterUrl = ConstConfig.getVmsMasterUrl();
        String slaveUrl = ConstConfig.getVmsSlaveUrl();

        // A null or empty slave URL falls back to the master, making both request URLs the same.
        if (TextUtils.isEmpty(slaveUrl)) {
            slaveUrl = masterUrl;
        }

        // token and parentId are concatenated without URL encoding, and the path is joined to the
        // base with no separator.
        String urlString = masterUrl + "webapi/concacts/group/list?token=" + token + "&parentid=" + parentId;
        String backUpUrlString = slaveUrl + "webapi/concacts/group/list?token=" + token + "&parentid=" + parentId;

        return exegWithHttpUrlConnect(urlString, backUpUrlString, jsonObject.toString());

	}

    @Override
    protected VmsGroupListInfo parseContentBody(JSONObject bodyJO) throws InvalidateResponseException {
    	VmsGroupListInfo result = new VmsGroupListInfo();
    	
		if(null != bodyJO){
			CustomLog.d(TAG, bodyJO.toString());
			// Fields are filled only when the header value reported by getParser() is 0.
			// Otherwise, or for a null body, the result keeps its defaults and rows stays unset.
			if (getParser().getHeaderValue() == 0){
				result.totalcount = bodyJO.optLong("totalcount");
				
				// rows
				result.rows = new ArrayList<VmsGroupInfo>();
				
				JSONArray rowsJA = bodyJO.optJSONArray("rows");
				
				if (null != rowsJA){
					VmsGroupInfo groupInfo = null;
					JSONObject tmpJO = null;
					for (int i = 0; i < rowsJA.length(); i++) {
						groupInfo = new VmsGroupInfo();
						tmpJO = (JSONObject) rowsJA.opt(i);
						// A null element is skipped rather than added as an empty group. A missing
						// id or name becomes an empty string, and a missing haschildren becomes
						// false.
						if(null != tmpJO){
							groupInfo.id = tmpJO.optString("id");
							groupInfo.name = tmpJO.optString("name");
							groupInfo.haschildren = tmpJO.optBoolean("haschildren");
							result.rows.add(groupInfo);
						}
					}	
				}
			}      
        }
        return result;
    }

	@Override
	protected Parser getParser() {
		return new pagingParser();
	}
	
	
}
