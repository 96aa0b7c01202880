/*
 * Fetches location and network details from the configured silent-service URL and maps them into a
 * SlientServiceInfo, with getParser supplying SlientServiceParse for the raw reply.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.SlientServiceInfo;
import cn.obvolor.datacenter.meetingmanage.data.SlientServiceParse;

import org.json.JSONObject;

public class GetSlientService extends AbstractBusinessData<SlientServiceInfo> {

	public GetSlientService() {
	}
	
	public void getSlientService(){
		// exec gets an empty second argument, and its return value is discarded.
		exec(ConstConfig.getSlientServiceUrl(), "");
	}

	@Override
	protected Parser getParser() {
		return new SlientServiceParse();
	}

	@Override
	protected SlientServiceInfo parseContentBody(JSONObject jo) {
		// A SlientServiceInfo is always returned; when jo or its resultJson object is missing it
		// comes back with no fields set, and keys that are absent become empty strings.
		SlientServiceInfo info=new SlientServiceInfo();
		if(jo!=null){
			JSONObject jo1=jo.optJSONObject("resultJson");
			if(jo1!=null){
				info.country=jo1.optString("country");
				info.countryId=jo1.optString("country_id");
				info.area=jo1.optString("area");
				info.areaId=jo1.optString("area_id");
				info.region=jo1.optString("region");
				info.regionId=jo1.optString("region_id");
				info.city=jo1.optString("city");
				info.cityId=jo1.optString("city_id");
				info.county=jo1.optString("county");
				info.countyId=jo1.optString("county_id");
				info.isp=jo1.optString("isp");
				info.ispId=jo1.optString("isp_id");
				info.ip=jo1.optString("ip");
			}
		}
		return info;
	}

}
