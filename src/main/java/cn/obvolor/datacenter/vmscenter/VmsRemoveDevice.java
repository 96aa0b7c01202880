/*
 * Unbinds devices by turning a comma-separated nube list into a JSON array and sending it with the
 * token to webapi/user/removedevice. The master URL is used as the standby when no slave URL is
 * set. The method returns -1 if the body cannot be built; otherwise it returns the int from
 * execWithHttpURLConnection.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VmsRemoveDevice extends AbstractBusinessDataBothSeq<String>{

	private final String TAG = VmsRemoveDevice.class.getName();

	public int RemoveDevice(String token ,String nubes )
	{
		CustomLog.i(TAG, "VmsRemoveDevice RemoveDevice()");
		
		JSONObject json = new JSONObject();
		try{
			json.put("token", token);
			
			// nubes 以逗号分隔
			JSONArray array = new JSONArray();
			// String.split drops trailing empty entries but keeps inner ones. a,b gives [a, b];
			// a,,b gives [a, "", b]; a,b, gives [a, b]. A string of only commas gives an empty
			// array, which reaches the else branch and sends the raw text as one entry. A null
			// nubes throws NullPointerException here, and the JSONException handler does not catch
			// it.
			String[] strs = nubes.split(",");
			if(strs != null && strs.length > 0)
			{
				for(int i=0;i<strs.length;i++)
				{
					array.put(strs[i]);
				}
			}
			else
			{
				array.put(nubes);
			}				
			json.put("nubes", array);
			
		}catch (JSONException e)
		{
			CustomLog.e(TAG, "异常： "+e.getMessage());
			return -1;
		}
		
		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;
		return execWithHttpURLConnection(useUrl + "webapi/user/removedevice", standbyUrl + "webapi/user/removedevice", json.toString());
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

	
}
