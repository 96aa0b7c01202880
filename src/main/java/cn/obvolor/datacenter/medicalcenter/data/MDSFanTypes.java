/*
 * Holds an interest type's id and name. Both start as empty strings and can be copied field by
 * field; the getters only read the public fields.
 */
package cn.obvolor.datacenter.medicalcenter.data;

/**
 * 兴趣类型
 */
public class MDSFanTypes {

	/**
	 * 兴趣类型id
	 */
	public String id;
	
	/**
	 * 兴趣类型名称
	 */
	public String name;

	public MDSFanTypes() {
		super();
		this.id = "";
		this.name = "";
	}
	
	public MDSFanTypes(MDSFanTypes copy) {
		super();
		this.id = copy.id;
		this.name = copy.name;
	}
	
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	
}
