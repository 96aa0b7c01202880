/*
 * Asks the Ols service about update packages. getPackageInfo puts each requested name and version
 * into a "pakages" JSON array and posts the object through the inherited exec to
 * product/getpakageinfo. The reply is read by a MedicalParser, and parseContentBody then maps its
 * "data" array to ResponsePackageInfo entries.
 */
package cn.obvolor.datacenter.OlsCenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.OlsCenter.data.RequestPacketInfo;
import cn.obvolor.datacenter.OlsCenter.data.ResponsePackageInfo;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新包信息接口
 */
public class GetPackageInfo   extends MDSAbstractBusinessData<List<ResponsePackageInfo>> 
{
	private String TAG = this.getClass().getName();
	
	
	public GetPackageInfo()
	{
		
	}
	/**
	 * Returns -3 without sending anything if building the JSON throws, as a null list would;
	 * otherwise returns exec's result.
	 */
	public int getPackageInfo(List<RequestPacketInfo> listPakage)
	{
		CustomLog.d(TAG,"getPackageInfo");
		JSONObject jsonObject  = new JSONObject();
		try
		{
			JSONArray pakageArray=new JSONArray();
			for(int i = 0; i < listPakage.size(); i++)
			{
				JSONObject rpObject=new JSONObject();
				rpObject.put("name", listPakage.get(i).getName());
				rpObject.put("version", listPakage.get(i).getVersion());
				pakageArray.put(rpObject);
			}
			
			jsonObject.put("pakages", pakageArray);
			
		}
		catch (Exception e) 
		{
			return -3;	
		}
		
		

		return exec(ConstConfig.getOlsUrl() + "product/getpakageinfo", jsonObject.toString());
		
	}
	
	@Override
	protected List<ResponsePackageInfo> parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		// A null object is an error, but a missing "data" array gives an empty list, non-object
		// elements are skipped, and absent fields fall back to optInt's 0 and optString's "".
		List<ResponsePackageInfo> listRp = new ArrayList<ResponsePackageInfo>();
		try
		{
			if (jo == null) 
			{
				CustomLog.e(TAG, " getPackageInfo jo = null");
				// This throw is caught just below, logged a second time and replaced by a fresh
				// InvalidateResponseException.
				throw new InvalidateResponseException();
			}

			JSONArray ja = jo.optJSONArray("data");
			if(null != ja)
			{
				for(int i = 0; i < ja.length(); i++)
				{
					JSONObject job =ja.optJSONObject(i);
					if(null != job)
					{
						ResponsePackageInfo responsePackageInfo = new ResponsePackageInfo();
						responsePackageInfo.upgradeFlg = job.optInt("upgradeFlg");
						responsePackageInfo.name = job.optString("name");
						responsePackageInfo.version = job.optString("version");
						responsePackageInfo.url = job.optString("url");
						responsePackageInfo.sha1 = job.optString("sha1");
						listRp.add(responsePackageInfo);
					}
				}
			}
		}
		catch (Exception ex)
		{
			CustomLog.e(TAG, "getPackageInfo invalidate reponse " + ex.toString());
			throw new InvalidateResponseException();
		}
		
		return listRp;
	}

	@Override
	protected Parser getParser() {
		
		return new MedicalParser();
	}

}
