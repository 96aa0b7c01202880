/*
 * Holds the parts of one web-page favorite item, namely head, foot and closing descriptions, an
 * image URL, a title and a description, each starting as an empty string. GetCollectItems fills
 * every field except desStr from one "webData" element, taking imageUrl from its "imgUrl" key.
 */
package cn.obvolor.datacenter.collectcenter;

public class WebDataInfo{
	public String headStr = ""; //第一段描述,可为空
	public String footStr = "";//倒数第二段描述,可为空
	public String htmlStr = "";//最后一段描述
	public String imageUrl = "";//配图
	public String titleStr = ""; //news标题
	public String desStr = "";//news描述
	
	public WebDataInfo(){
		
	}
	
	/**
	 * Copies all six strings; because strings are immutable, the copy does not change when info is
	 * later modified.
	 */
	public WebDataInfo(WebDataInfo info){
		headStr = info.headStr;
		footStr = info.footStr;
		htmlStr = info.htmlStr;
		imageUrl = info.imageUrl;
		titleStr = info.titleStr;
		desStr = info.desStr;
	}

	

	public String getHeadStr() {
		return headStr;
	}

	public void setHeadStr(String headStr) {
		this.headStr = headStr;
	}

	public String getFootStr() {
		return footStr;
	}

	public void setFootStr(String footStr) {
		this.footStr = footStr;
	}

	public String getHtmlStr() {
		return htmlStr;
	}

	public void setHtmlStr(String htmlStr) {
		this.htmlStr = htmlStr;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitleStr() {
		return titleStr;
	}

	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
	}

	public String getDesStr() {
		return desStr;
	}

	public void setDesStr(String desStr) {
		this.desStr = desStr;
	}

	
	
}
