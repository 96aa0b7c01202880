/*
 * Holds a supervisor's summary and the list of their trainees, built from a server response by the
 * static analyze method. analyze reads the response's "data" object, copies its scalar values with
 * optString into the string fields, and converts the "students" array into StudentInfo entries
 * appended to the students list. Fields default to empty strings and an empty list, so absent keys
 * leave empty values rather than null; sex and dataJson are not set by analyze.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTTeacherInfo {

	/**
	 * Never returns null: a null argument or a missing or non-object "data" value returns an
	 * instance with every field at its empty default.
	 */
	public static SPTTeacherInfo analyze(JSONObject jsonObject)
	{
		SPTTeacherInfo info = new SPTTeacherInfo();
		
		if(jsonObject != null)
		{
			JSONObject json = jsonObject.optJSONObject("data");
			if(json != null)
			{
				info.setAuditedNum(json.optString("auditedNum"));
				info.setAuditingNum(json.optString("auditingNum"));
				info.setHeadUrl(json.optString("headurl"));
				info.setDiseases(json.optString("diseases"));
				info.setClinicals(json.optString("clinicals"));
				info.setOthers(json.optString("others"));
				info.setName(json.optString("name"));
				info.setRole(json.optString("role"));
				info.setTrainBase(json.optString("trainBase"));
				// The response key is read as spelled, "tainMajor", and stored in trainMajor.
				info.setTrainMajor(json.optString("tainMajor"));
				info.setNube(json.optString("nube"));
				info.setWorkTasks(json.optString("workTasks"));
				
				// A missing or non-array "students" value leaves the list empty.
				JSONArray stuArray=json.optJSONArray("students");
				if(stuArray!=null)
				{
					JSONObject stuJson=null;
					StudentInfo stuInfo=null;
					for(int i=0;i<stuArray.length();i++)
					{
						stuJson=stuArray.optJSONObject(i);
						// Created before the element is checked, so an element that is not a JSON
						// object still appends a StudentInfo with no setters called; an array of
						// three items always gives three entries.
						stuInfo=new StudentInfo();
						if(stuJson!=null)
						{
							stuInfo.setNube(stuJson.optString("nube"));
							stuInfo.setHeadUrl(stuJson.optString("headUrl"));
							stuInfo.setName(stuJson.optString("name"));
							stuInfo.setLogRate(stuJson.optString("logRate"));
							stuInfo.setDept(stuJson.optString("dept"));
							
						}
						info.getStudents().add(stuInfo);
					}
				}
			}
		}
		
		return info;
	}
			
	//审核中数量
	public String auditingNum="";
	//审核完成数量
	public String auditedNum="";
	
	//总的登记疾病数
	public String diseases="";
	//总的登记临床数
	public String clinicals="";
	//总的登记其他数
	public String others="";
	
	
	//导师名字
	public String name="";
	//角色
	public String role="";
	
	//培训基地
	public String trainBase="";
	//培训专业
	public String trainMajor="";
	//临床工号
	public String nube="";
	//头像地址
	public String headUrl="";
	

	
	
	/**
	 * Not filled by analyze; only setSex or direct access changes it.
	 */
	public String sex = "";
	
	public String workTasks = "";
	
	public String getWorkTasks() {
		return workTasks;
	}

	public void setWorkTasks(String workTasks) {
		this.workTasks = workTasks;
	}

	/**
	 * Stays an empty JSONObject unless changed by direct field access: analyze does not assign it
	 * and the class has no setter for it.
	 */
	public JSONObject dataJson=new JSONObject();
	
	public List<StudentInfo> students=new ArrayList<StudentInfo>();
	
	public String getAuditingNum() {
		return auditingNum;
	}

	public void setAuditingNum(String auditingNum) {
		this.auditingNum = auditingNum;
	}

	public String getAuditedNum() {
		return auditedNum;
	}

	public void setAuditedNum(String auditedNum) {
		this.auditedNum = auditedNum;
	}

	public String getDiseases() {
		return diseases;
	}

	public void setDiseases(String diseases) {
		this.diseases = diseases;
	}

	public String getClinicals() {
		return clinicals;
	}

	public void setClinicals(String clinicals) {
		this.clinicals = clinicals;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getTrainBase() {
		return trainBase;
	}

	public void setTrainBase(String trainBase) {
		this.trainBase = trainBase;
	}

	public String getTrainMajor() {
		return trainMajor;
	}

	public void setTrainMajor(String trainMajor) {
		this.trainMajor = trainMajor;
	}

	public String getNube() {
		return nube;
	}

	public void setNube(String nube) {
		this.nube = nube;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	/**
	 * Returns the stored list itself; analyze appends to it through this getter.
	 */
	public List<StudentInfo> getStudents() {
		return students;
	}

	public void setStudents(List<StudentInfo> students) {
		this.students = students;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
	
	
}
