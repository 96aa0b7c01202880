/*
 * Holds one trainee's training summary as strings plus three lists, and builds it from a server
 * response through the static analyze method. analyze reads the response's "data" object, copies
 * its scalar values into the string fields with optString, then turns the "depts", "schedules" and
 * "teachers" arrays into SPTCourseInfo, SPTProcessInfo and TeacherInfo entries appended to the
 * instance's own lists. Every field starts as an empty string or an empty list, so a value the
 * response lacks stays empty rather than null. The state, sex, proTrainName and workTasks fields
 * and dataJson are not filled by analyze and change only through their setters or direct access.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTStudentInfo{
	
	/**
	 * Starts as an empty JSONObject; analyze does not assign it, so it keeps whatever setDataJson
	 * last stored.
	 */
	public JSONObject dataJson=new JSONObject();
	
	
	
	public JSONObject getDataJson() {
		return dataJson;
	}

	public void setDataJson(JSONObject dataJson) {
		this.dataJson = dataJson;
	}

	public String logFinishedRate="";
	//总签到天数
	public String totaldays="";
	//完成签到天数
	public String finishedDays="";
	//未完成疾病记录
	public String diseaseRecord="";
	//未完成临床记录
	public String clinicalRecord="";
	//未完成其他记录
	public String otherRecord="";
	
	//姓名
	public String name="";
	//学号
	public String serialNumber="";
	//导师
	public String teacherName="";
	//培训基地
	public String trainingBase="";
	
	/**
	 * Filled by analyze from the "trainDate" key.
	 */
	public String sptTime="";
	//培训专业
	public String sptProfessional="";
	
	//临床工号
	public String nube="";
	
	/**
	 * Filled by analyze from the lowercase "headurl" key, while teacher entries in the same
	 * response are read from "headUrl".
	 */
	public String headUrl="";
	
	public String state="";
	
	public String sex="";
	
	public String proTrainName="";
	
	public String getProTrainName() {
		return proTrainName;
	}

	public void setProTrainName(String proTrainName) {
		this.proTrainName = proTrainName;
	}

	public String workTasks = "";
	
	public String getWorkTasks() {
		return workTasks;
	}

	public void setWorkTasks(String workTasks) {
		this.workTasks = workTasks;
	}

	/**
	 * This and the two lists below start empty so analyze and callers can append without a null
	 * check.
	 */
	public List<SPTCourseInfo> courseInfos = new ArrayList<SPTCourseInfo>();
	
	public List<SPTProcessInfo> processInfos = new ArrayList<SPTProcessInfo>() ;
	
	public List<TeacherInfo> teacherInfos = new ArrayList<TeacherInfo>();

	public String getLogFinishedRate() {
		return logFinishedRate;
	}

	public void setLogFinishedRate(String logFinishedRate) {
		this.logFinishedRate = logFinishedRate;
	}

	public String getTotaldays() {
		return totaldays;
	}

	public void setTotaldays(String totaldays) {
		this.totaldays = totaldays;
	}

	public String getFinishedDays() {
		return finishedDays;
	}

	public void setFinishedDays(String finishedDays) {
		this.finishedDays = finishedDays;
	}

	public String getDiseaseRecord() {
		return diseaseRecord;
	}

	public void setDiseaseRecord(String diseaseRecord) {
		this.diseaseRecord = diseaseRecord;
	}

	public String getClinicalRecord() {
		return clinicalRecord;
	}

	public void setClinicalRecord(String clinicalRecord) {
		this.clinicalRecord = clinicalRecord;
	}

	public String getOtherRecord() {
		return otherRecord;
	}

	public void setOtherRecord(String otherRecord) {
		this.otherRecord = otherRecord;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTrainingBase() {
		return trainingBase;
	}

	public void setTrainingBase(String trainingBase) {
		this.trainingBase = trainingBase;
	}

	

	public String getSptTime() {
		return sptTime;
	}

	public void setSptTime(String sptTime) {
		this.sptTime = sptTime;
	}

	public String getSptProfessional() {
		return sptProfessional;
	}

	public void setSptProfessional(String sptProfessional) {
		this.sptProfessional = sptProfessional;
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
	 * Returns the stored list itself, so adding to the result changes this object; analyze relies
	 * on that to fill it.
	 */
	public List<SPTCourseInfo> getCourseInfos() {
		return courseInfos;
	}

	public void setCourseInfos(List<SPTCourseInfo> courseInfos) {
		this.courseInfos = courseInfos;
	}

	public List<SPTProcessInfo> getProcessInfos() {
		return processInfos;
	}

	public void setProcessInfos(List<SPTProcessInfo> processInfos) {
		this.processInfos = processInfos;
	}

	public List<TeacherInfo> getTeacherInfos() {
		return teacherInfos;
	}

	public void setTeacherInfos(List<TeacherInfo> teacherInfos) {
		this.teacherInfos = teacherInfos;
	}
	
	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	
	/**
	 * Never returns null: a null argument or a missing or non-object "data" value yields a fresh
	 * instance with every string empty and every list empty. Each scalar key goes through
	 * optString, which gives an empty string when the key is absent, so missing values raise no
	 * exception.
	 */
	public static SPTStudentInfo analyze(JSONObject jsonObject)
	{
		SPTStudentInfo info = new SPTStudentInfo();
		
		if(jsonObject != null)
		{
			JSONObject dataJson = jsonObject.optJSONObject("data");
			if(dataJson != null)
			{
				info.setLogFinishedRate(dataJson.optString(""));
				// The day counts are kept as the strings the response sends: totaldays from
				// "planTrainDate" and finishedDays from "trainedDate".
				info.setTotaldays(dataJson.optString("planTrainDate"));
				info.setFinishedDays(dataJson.optString("trainedDate"));
				info.setDiseaseRecord(dataJson.optString("diseases"));
				info.setClinicalRecord(dataJson.optString("clinicals"));
				info.setOtherRecord(dataJson.optString("others"));
				info.setName(dataJson.optString("name"));
				info.setSerialNumber(dataJson.optString("no"));
				info.setTeacherName(dataJson.optString("teacher"));
				info.setTrainingBase(dataJson.optString("trainBase"));
				// The key is read as spelled, "tainMajor"; the teacher parser reads the same key.
				info.setSptProfessional(dataJson.optString("tainMajor"));
				info.setSptTime(dataJson.optString("trainDate"));
				info.setNube(dataJson.optString("nube"));
				info.setHeadUrl(dataJson.optString("headurl"));
				
				// A missing or non-array "depts" value leaves courseInfos empty; the "schedules"
				// and "teachers" arrays below are handled the same way.
				JSONArray courseJArray=dataJson.optJSONArray("depts");
				if(courseJArray!=null)
				{
					JSONObject courseJson=null;
					SPTCourseInfo courseInfo=null;
					for(int i=0;i<courseJArray.length();i++)
					{
						courseJson=courseJArray.optJSONObject(i);
						// A new entry is made before the element is checked, so an element that is
						// not a JSON object still adds an entry with no setters called; for
						// "depts" of [{"subjectid":"7"}, 3] the list gets two entries, the second
						// blank, and list positions keep matching array positions.
						courseInfo=new SPTCourseInfo();
						if(courseJson!=null)
						{
							courseInfo.setCourseId(courseJson.optString("subjectid"));
							courseInfo.setCourseName(courseJson.optString("subjectname"));
							
							courseInfo.setTotalCR(courseJson.optString("allClinical"));
							courseInfo.setTotalDR(courseJson.optString("allDisease"));
							courseInfo.setTotalOR(courseJson.optString("allOther"));
							
							// The finished counts pair with the total counts above for clinical,
							// disease and other records, each kept as the raw string.
							courseInfo.setFinisedOR(courseJson.optString("finishOther"));
							courseInfo.setFinishedCR(courseJson.optString("finishClinical"));
							courseInfo.setFinishedDR(courseJson.optString("finishDisease"));
							courseInfo.setIsTraining(courseJson.optString("isTraining"));
							courseInfo.setLearnGoals(courseJson.optString("purpose"));
						}
						info.getCourseInfos().add(courseInfo);
					}
					
				}
				
				JSONArray processJArray=dataJson.optJSONArray("schedules");
				if(processJArray!=null)
				{
					JSONObject processJson=null;
					SPTProcessInfo processInfo=null;
					for(int i=0;i<processJArray.length();i++)
					{
						processJson=processJArray.optJSONObject(i);
						processInfo=new SPTProcessInfo();
						// Same rule as the course loop: a non-object element still appends an
						// SPTProcessInfo with no setters called.
						if(processJson!=null)
						{
							processInfo.setCourseName(processJson.optString("deptname"));
							processInfo.setSptTime(processJson.optString("trainDatePeriod"));
							processInfo.setIsGivened(processJson.optString("isOut"));
							processInfo.setProcessStaus(processJson.optString("trainState"));
							processInfo.setLsgivenTime(processJson.optString("outDate"));
						}
						info.getProcessInfos().add(processInfo);
					}
				}
				
				JSONArray teacherJArray=dataJson.optJSONArray("teachers");
				if(teacherJArray!=null)
				{
					JSONObject teacherJson=null;
					TeacherInfo teacherInfo=null;
					for(int i=0;i<teacherJArray.length();i++)
					{
						teacherJson=teacherJArray.optJSONObject(i);
						// Built before the null check, so a non-object element yields a
						// TeacherInfo with no setters called and the teacher list stays as long as
						// the array.
						teacherInfo=new TeacherInfo();
						
						if(teacherJson!=null)
						{
							teacherInfo.setCourseName(teacherJson.optString("subject"));
							teacherInfo.setHeadUrl(teacherJson.optString("headUrl"));
							teacherInfo.setName(teacherJson.optString("name"));
							teacherInfo.setNube(teacherJson.optString("nube"));
							teacherInfo.setRole(teacherJson.optString("role"));
						}
						
						info.getTeacherInfos().add(teacherInfo);
					}
					
				}
			}
		}
		return info;
	}

	
	
	
}
