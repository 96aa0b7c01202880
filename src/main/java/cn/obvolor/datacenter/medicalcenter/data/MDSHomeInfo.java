/*
 * Groups a department home page into three lists: recommended articles, official or operator
 * accounts, and the custom sections held as MDSHomeCustomInfo. The default constructor makes every
 * list empty rather than null.
 */
package cn.obvolor.datacenter.medicalcenter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 科主页信息
 */
public class MDSHomeInfo {

	/**
	 * 推荐类型的文章
	 */
	public List<MDSHomelistInfo> homeRecommendList;
	
	/**
	 * 公众号/运营号
	 */
	public List<MDSHomelistInfo> homeOfficialAccountList;
	
	/**
	 * 自定义文章
	 */
	public List<MDSHomeCustomInfo> homeCustomList;

	public MDSHomeInfo() {
		super();
		this.homeRecommendList = new ArrayList<MDSHomelistInfo>();
		this.homeOfficialAccountList = new ArrayList<MDSHomelistInfo>();
		this.homeCustomList = new ArrayList<MDSHomeCustomInfo>();
	}
	
	/**
	 * All three lists are shared by reference with copy, not duplicated. Editing a list through
	 * either object changes both, and a null copy throws NullPointerException.
	 */
	public MDSHomeInfo(MDSHomeInfo copy) {
		super();
		this.homeRecommendList = copy.homeRecommendList;
		this.homeOfficialAccountList = copy.homeOfficialAccountList;
		this.homeCustomList = copy.homeCustomList;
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
	
}
