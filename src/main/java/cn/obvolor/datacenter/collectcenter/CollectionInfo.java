/*
 * Plain holder for one favorites entry: operator number, type code, time, extra info and a list of
 * DataBodyInfo items. These are exposed both as public fields and through getters and setters.
 */
package cn.obvolor.datacenter.collectcenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class:CollectionInfo
 * @Description:数据中心取回的收藏条目实体类
 */
public class CollectionInfo {
	public String operatorNube;
	public int type;
	public String time;
	public List<DataBodyInfo> dataList;
	public String extinfo;

	/**
	 * Defaults are empty strings, type 0 and a new empty list, so a fresh instance has no null
	 * fields.
	 */
	public CollectionInfo() {
		operatorNube = "";
		type = 0;
		time = "";
		dataList = new ArrayList<DataBodyInfo>();
		extinfo = "";
	}

	/**
	 * Shallow copy: dataList is the same list object, so changes to its contents show in both
	 * instances.
	 */
	public CollectionInfo(CollectionInfo info) {
		this.operatorNube = info.operatorNube;
		this.type = info.type;
		this.dataList = info.dataList;
		this.extinfo = info.extinfo;
		this.time = info.time;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getOperatorNube() {
		return operatorNube;
	}

	public void setOperatorNube(String operatorNube) {
		this.operatorNube = operatorNube;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<DataBodyInfo> getDataList() {
		return dataList;
	}

	public void setDataList(List<DataBodyInfo> dataList) {
		this.dataList = dataList;
	}

	public String getExtinfo() {
		return extinfo;
	}

	public void setExtinfo(String extinfo) {
		this.extinfo = extinfo;
	}

}
