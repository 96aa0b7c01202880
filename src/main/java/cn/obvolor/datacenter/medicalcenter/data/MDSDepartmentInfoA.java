/*
 * A first-level department with its id, its name and the list of second-level departments under
 * it, plus a default and a copy constructor and accessors.
 */
package cn.obvolor.datacenter.medicalcenter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级科室信息
 */

public class MDSDepartmentInfoA {

	/**
	 * 大分类科室id
	 */
	public String class_a_departmentId;
	/**
	 * 大分类科室名称
	 */
	public String class_a_departmentName;
	
	
	/**
	 * Second-level departments under this one. The default constructor sets it to an empty list,
	 * never null.
	 */
	public List<MDSDepartmentInfoB> infoBlist;

	public MDSDepartmentInfoA() {
		super();
		this.class_a_departmentId = "";
		this.class_a_departmentName = "";
		this.infoBlist = new ArrayList<MDSDepartmentInfoB>();
	}
	
	/**
	 * Shallow copy: infoBlist is the same list object as in copy, so adding to one list adds to
	 * both. A null copy throws NullPointerException.
	 */
	public MDSDepartmentInfoA(MDSDepartmentInfoA copy) {
		super();
		this.class_a_departmentId = copy.class_a_departmentId;
		this.class_a_departmentName = copy.class_a_departmentName;
		this.infoBlist = copy.infoBlist;
	}
	
	public String getClass_a_departmentId() {
		return class_a_departmentId;
	}

	public void setClass_a_departmentId(String class_a_departmentId) {
		this.class_a_departmentId = class_a_departmentId;
	}

	public String getClass_a_departmentName() {
		return class_a_departmentName;
	}

	public void setClass_a_departmentName(String class_a_departmentName) {
		this.class_a_departmentName = class_a_departmentName;
	}

	public List<MDSDepartmentInfoB> getInfoBlist() {
		return infoBlist;
	}

	public void setInfoBlist(List<MDSDepartmentInfoB> infoBlist) {
		this.infoBlist = infoBlist;
	}
	
}
