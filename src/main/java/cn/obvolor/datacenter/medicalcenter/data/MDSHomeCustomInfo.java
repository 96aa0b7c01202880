/*
 * A custom section of a department home page: a section name, its articles, a display mode and the
 * id of the party that set the images. MDSHomeInfo collects these in homeCustomList.
 */
package cn.obvolor.datacenter.medicalcenter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 科主页的自定义
 */

public class MDSHomeCustomInfo {

	/**
	 * 自定义名称
	 */
	public String customName;
	
	/**
	 * 其中的文章列表
	 */
	public List<MDSHomelistInfo> articleList;
	
	/**
	 * 0：列表模式 ；1：图片模式
	 */
	public int showMode;
	
	/**
	 * 图片发起方Id（为0的时候 ，图片为医联网后台设置）
	 */
	
	public String officalId;

	public MDSHomeCustomInfo() {
		super();
		this.customName = "";
		this.articleList = new ArrayList<MDSHomelistInfo>();
		// 0 is list mode per the field comment, so new sections default to list display.
		this.showMode = 0;
		this.officalId = "";
	}
	
	/**
	 * Shallow copy: articleList is shared with copy, so changes to the list show through both
	 * objects.
	 */
	public MDSHomeCustomInfo(MDSHomeCustomInfo copy) {
		super();
		this.customName = copy.customName;
		this.articleList = copy.articleList;
		this.showMode = copy.showMode;
		this.officalId = copy.officalId;
	}
	
	public String getOfficalId() {
		return officalId;
	}

	public void setOfficalId(String officalId) {
		this.officalId = officalId;
	}

	public int getShowMode() {
		return showMode;
	}

	public void setShowMode(int showMode) {
		this.showMode = showMode;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public List<MDSHomelistInfo> getArticleList() {
		return articleList;
	}

	public void setArticleList(List<MDSHomelistInfo> articleList) {
		this.articleList = articleList;
	}
	
}
