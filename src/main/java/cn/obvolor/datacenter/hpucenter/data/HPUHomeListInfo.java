/*
 * Holds parsed home-screen data and builds it from a JSON reply through analyseInfo, which reads a
 * "data" object in two parts. Each object entry of its "mainList" array yields one page record and
 * one DT record, with that page's navigation articles and account article groups nested in the
 * page record. The "hosMedia" object fills the three top-level article and custom lists. The
 * default constructor leaves every list empty and non-null, so a reply missing any part still
 * gives a usable object, while the copy constructor shares the source's list instances.
 */
package cn.obvolor.datacenter.hpucenter.data;

import cn.obvolor.datacenter.medicalcenter.data.MDSHomeCustomInfo;
import cn.obvolor.datacenter.medicalcenter.data.MDSHomelistInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HPUHomeListInfo implements Serializable {

	/**
	 * Filled by analyseInfo in step with dtInfos: one element per object entry of mainList, in
	 * array order, so index i of both lists refers to the same entry.
	 */
	public List<MainPageInfo> pageInfos;
	
	/**
	 * These three lists are filled from hosMedia only; articles from mainList go into the nested
	 * lists of each page record instead.
	 */
	public List<MDSHomelistInfo> homeRecommendList ;
	public List<MDSHomelistInfo> homeOfficialAccountList ;
	public List<MDSHomeCustomInfo> homeCustomList;
	public List<DTInfo> dtInfos;
	
	/**
	 * analyseInfo never assigns this field; it stays null until setMainJson is called, and neither
	 * constructor sets it.
	 */
	public JSONObject mainJson;
	
	/**
	 * Starts at 0, which is neither of the two documented values; analyseInfo leaves it there when
	 * dtFlg is absent.
	 */
	public int dtFlag;  //dt 合作标识1是无dt 2是有
	
	

	/**
	 * Defaults to 0, which analyseInfo also keeps when data or its updateTime key is missing.
	 */
	public long updateTime;
	public HPUHomeListInfo() {
		updateTime = 0;
		dtFlag = 0;
		pageInfos = new ArrayList<MainPageInfo>();
		homeRecommendList = new ArrayList<MDSHomelistInfo>();
		homeOfficialAccountList = new ArrayList<MDSHomelistInfo>();
		homeCustomList = new ArrayList<MDSHomeCustomInfo>();
		dtInfos = new ArrayList<DTInfo>();
		
	}
	/**
	 * Copies references, not contents: both objects then hold the same list instances, so adding
	 * to a list through one is seen through the other.
	 */
	public HPUHomeListInfo(HPUHomeListInfo src) {
		this.updateTime = src.updateTime;
		this.pageInfos = src.pageInfos;
		this.homeRecommendList = src.homeRecommendList;
		this.homeOfficialAccountList = src.homeOfficialAccountList;
		this.homeCustomList = src.homeCustomList;
		this.dtFlag = src.dtFlag;
		this.dtInfos = src.dtInfos; 
		
	}
	
	
	
	public List<DTInfo> getDtInfos() {
		return dtInfos;
	}
	public void setDtInfos(List<DTInfo> dtInfos) {
		this.dtInfos = dtInfos;
	}
	public JSONObject getMainJson() {
		return mainJson;
	}
	public void setMainJson(JSONObject mainJson) {
		this.mainJson = mainJson;
	}
	
	public int getDtFlag() {
		return dtFlag;
	}
	public void setDtFlag(int dtFlag) {
		this.dtFlag = dtFlag;
	}
	public List<MDSHomelistInfo> getHomeRecommendList() {
		return homeRecommendList;
	}
	public void setHomeRecommendList(List<MDSHomelistInfo> homeRecommendList) {
		this.homeRecommendList = homeRecommendList;
	}
	public List<MDSHomelistInfo> getHomeOfficialAccountList() {
		return homeOfficialAccountList;
	}
	public void setHomeOfficialAccountList(
			List<MDSHomelistInfo> homeOfficialAccountList) {
		this.homeOfficialAccountList = homeOfficialAccountList;
	}
	public List<MDSHomeCustomInfo> getHomeCustomList() {
		return homeCustomList;
	}
	public void setHomeCustomList(List<MDSHomeCustomInfo> homeCustomList) {
		this.homeCustomList = homeCustomList;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public List<MainPageInfo> getPageInfos() {
		return pageInfos;
	}
	public void setPageInfos(List<MainPageInfo> pageInfos) {
		this.pageInfos = pageInfos;
	}
	
	/**
	 * Never returns null: without a "data" object the result carries only constructor defaults.
	 * The argument itself must be non-null, since it is dereferenced at once.
	 */
	public static HPUHomeListInfo analyseInfo(JSONObject jsonObject){
		HPUHomeListInfo homeInfo = new HPUHomeListInfo();
		
		JSONObject jsonData =  jsonObject.optJSONObject("data");
		
		if (jsonData != null) {
			
			homeInfo.setUpdateTime(jsonData.optLong("updateTime"));
			// The key is "dtFlg", read as a number or numeric text. A missing or non-numeric value
			// leaves dtFlag at 0.
			homeInfo.setDtFlag(jsonData.optInt("dtFlg"));
			
			JSONArray attachJsonArray = jsonData.optJSONArray("mainList");
			// Entries that are not JSON objects are skipped entirely, so for a mainList of three
			// items where the second is a number, pageInfos and dtInfos each get two elements.
			if(attachJsonArray!=null && attachJsonArray.length()>0){
				for (int j = 0; j < attachJsonArray.length(); j++){
					MainPageInfo pageInfo = new MainPageInfo();
					DTInfo dtInfo = new DTInfo();
					JSONObject pageObject = attachJsonArray.optJSONObject(j);
					if (pageObject != null) {
						pageInfo.dtId = pageObject.optString("dtId");
						pageInfo.dtName = pageObject.optString("dtName");
						
						dtInfo.id = pageObject.optString("dtId");
						dtInfo.name = pageObject.optString("dtName");
						dtInfo.mainLogoUrl = pageObject.optString("mainLogoUrl");
						dtInfo.logoUrl = pageObject.optString("logoUrl");
						dtInfo.qrCodeUrl = pageObject.optString("qrCodeUrl");
						dtInfo.infoOffId = pageObject.optString("infoOffId");
						// The JSON key here is "intrOffId" while the field is intOffId; the other
						// keys match their field names. optString yields "" for any missing key.
						dtInfo.intOffId = pageObject.optString("intrOffId");
						dtInfo.intrOffName = pageObject.optString("intrOffName");
						dtInfo.infoOffName = pageObject.optString("infoOffName");
						
						
						
						
						JSONArray moduleArray = pageObject.optJSONArray("module");
						if (moduleArray != null) {
							
							for(int i = 0; i<moduleArray.length(); i++){
								JSONObject moObject  = moduleArray.optJSONObject(i);
								ModuleInfo module = new ModuleInfo();
								module.showName = moObject.optString("showName");
								module.perInfo = moObject.optString("operInfo");
								module.id = moObject.optString("id");
							} 
						
						}
						homeInfo.getDtInfos().add(dtInfo);
						
						// Navigation items go into the page's own homeRecommendList, not the
						// top-level one; their id comes from "articleId" and showPicType is forced
						// to 2 whatever the JSON holds.
						JSONArray mainNavArray  = pageObject.optJSONArray("mainNavigation");
						if(mainNavArray != null && mainNavArray.length()>0){
							for (int k = 0; k < mainNavArray.length(); k++){
								MDSHomelistInfo navInfo = new MDSHomelistInfo();
								JSONObject  navObject = mainNavArray.optJSONObject(k);
								
								if(navObject != null){
									navInfo.id = navObject.optString("articleId");
									navInfo.name = navObject.optString("name");
									navInfo.articleType = navObject.optInt("articleType");
									navInfo.showName = navObject.optString("showName");
									navInfo.sort = navObject.optString("sort");
									navInfo.showPic = navObject.optString("showPic");
									navInfo.showPicType = 2;
									
									pageInfo.homeRecommendList.add(navInfo);
									
								}
							}
						}
						JSONArray mainAccOffArray = pageObject.optJSONArray("mainAccOffList");
						
						// Each account entry becomes a custom group named from "offaccName" with
						// showMode fixed at 1; the group is added even when its articleList is
						// absent or empty.
						if (mainAccOffArray != null&&mainAccOffArray.length()>0) {
							for (int k = 0; k < mainAccOffArray.length()	; k++) {
								
								MDSHomeCustomInfo hosMedCus = new MDSHomeCustomInfo();
                                JSONObject customObject =  mainAccOffArray.optJSONObject(k);
								
								if (customObject != null) {
									
									hosMedCus.customName = customObject.optString("offaccName");
									hosMedCus.showMode = 1;
									
									
									JSONArray articleArray = customObject.optJSONArray("articleList");
									
									if (articleArray != null && articleArray.length() > 0) {
										
										// Articles here follow the navigation-item mapping: id
										// from "articleId", showPicType fixed at 2.
										for (int n = 0; n < articleArray.length(); n++) {
											
											MDSHomelistInfo articleInfo = new MDSHomelistInfo();
											JSONObject articleObject = articleArray.optJSONObject(n);
											
											if (articleObject != null) {
												articleInfo.id = articleObject.optString("articleId");
												articleInfo.name = articleObject.optString("name");
												articleInfo.articleType = articleObject.optInt("articleType");
												articleInfo.showName = articleObject.optString("showName");
												articleInfo.sort = articleObject.optString("sort");
												articleInfo.showPic = articleObject.optString("showPic");
												articleInfo.showPicType = 2;
												
												hosMedCus.articleList.add(articleInfo);
											}
										}
										
									}
									
									pageInfo.homeCustomList.add(hosMedCus);
								
								}
							}
						}
						
						
						homeInfo.getPageInfos().add(pageInfo);
					}
				}
			}
				
			JSONObject hosMedia = jsonData.optJSONObject("hosMedia");
			if (hosMedia != null) {
				
				// Unlike mainList, hosMedia arrays keep their length: an element that is not a
				// JSON object still adds a blank MDSHomelistInfo, because the item is created
				// before the null check and added after it. Here id comes from "id", and
				// showPicType is not assigned.
				JSONArray homeRecArray = hosMedia.optJSONArray("homeRecommendList");
				if (homeRecArray != null) {
					
					for (int j = 0; j < homeRecArray.length(); j++) {
						JSONObject recObject = homeRecArray.optJSONObject(j);
						MDSHomelistInfo info = new MDSHomelistInfo();
						
						if (recObject != null) {
							info.id = recObject.optString("id");
							info.name = recObject.optString("name");
							info.articleType = recObject.optInt("articleType");
							info.showName = recObject.optString("showName");
							info.showPic = recObject.optString("showPic");
						}
						
						homeInfo.getHomeRecommendList().add(info);
						
					}
				}
				
				// Official-account items read no articleType, so that field keeps whatever a new
				// MDSHomelistInfo holds.
				JSONArray homeOffArray = hosMedia.optJSONArray("homeOfficialAccountList");
				if (homeOffArray != null) {
					for (int k = 0; k < homeOffArray.length(); k++) {
						
						JSONObject offObject = homeOffArray.optJSONObject(k);
						MDSHomelistInfo info = new MDSHomelistInfo();
						
						
						if (offObject != null) {
							info.id = offObject.optString("id");
							info.name = offObject.optString("name");
							info.showName = offObject.optString("showName");
							info.showPic = offObject.optString("showPic");
						}
						
						homeInfo.getHomeOfficialAccountList().add(info);
						
					}
				}
				
				
				// Custom groups here take showMode and each article's showPicType from the JSON
				// rather than fixing them as the mainList path does; missing ints read as 0, and
				// non-object elements still add blank entries.
				JSONArray homeCustomArray = hosMedia.optJSONArray("homeCustomList");
				if (homeCustomArray != null) {
					
					for (int i = 0; i < homeCustomArray.length(); i++) {
						
						JSONObject cusObject = homeCustomArray.optJSONObject(i);
						MDSHomeCustomInfo customInfo = new MDSHomeCustomInfo();
						
						if (cusObject != null) {
							customInfo.customName = cusObject.optString("customName");
							customInfo.showMode = cusObject.optInt("showMode");
							
							JSONArray customArray = cusObject.optJSONArray("articleList");
							if (customArray != null) {
								
								for (int j = 0; j < customArray.length(); j++) {
									JSONObject articleObject = customArray.optJSONObject(j);
									
									MDSHomelistInfo articleInfo = new MDSHomelistInfo();
									
									if (articleObject != null) {
										articleInfo.id = articleObject.optString("id");
										articleInfo.name = articleObject.optString("name");
										articleInfo.articleType = articleObject.optInt("articleType");
										articleInfo.showName = articleObject.optString("showName");
										articleInfo.showPic = articleObject.optString("showPic");
										articleInfo.showPicType = articleObject.optInt("showPicType");
									}
									
									customInfo.articleList.add(articleInfo);
									
									
								}
							}
						}
						
						homeInfo.getHomeCustomList().add(customInfo);
					}
				}
				
				
				
			}
			
			
		}
		
		
		
		return homeInfo;
	}

}
