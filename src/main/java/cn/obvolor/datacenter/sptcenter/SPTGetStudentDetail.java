/*
 * Loads a student's home summary: overall progress figures, profile fields, per-subject record
 * counts, department rotation stages and assigned teachers. getStudentDetail sends baseId, token
 * and nube to student/getIndexForStudentNew through the inherited exec. parseContentBody keeps the
 * raw reply and then reads the data object's scalar fields followed by its subjects, depts and
 * teachers arrays. Each array fills its own list, adding one element per slot.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTCourseInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTProcessInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTStudentInfo;
import cn.obvolor.datacenter.sptcenter.data.TeacherInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetStudentDetail extends MDSAbstractBusinessData<SPTStudentInfo>
{

	/**
	 * The parameter order is baseId, token, nube, unlike the token-first order of the other
	 * requests here, so callers must pass them in this order.
	 */
	public void getStudentDetail(String baseId, String token, String nube)
	{
		JSONObject tempJsonObject = null;
		try
		{
			tempJsonObject = new JSONObject();
			tempJsonObject.put("token", token);
			tempJsonObject.put("baseId", baseId);
			tempJsonObject.put("nube", nube);
		}catch (Exception e){
		}
		exec(ConstConfig.getSptCenterUrl() + "student/getIndexForStudentNew", tempJsonObject.toString());
	}




	@Override
	protected SPTStudentInfo parseContentBody(JSONObject responseJson)
	{
		SPTStudentInfo sptStudentInfo = new SPTStudentInfo();
		// The raw reply is stored before any checks, so dataJson is null when the reply is null
		// and otherwise holds the whole response, including fields not mapped below.
		sptStudentInfo.dataJson = responseJson;
		if(responseJson!=null){
			JSONObject  tempJsonObject = null;
			JSONObject  itemJsonObject = null;
			JSONArray tempInfos = null;
			tempJsonObject = responseJson.optJSONObject("data");
			if(tempJsonObject!=null){

				// All figures are kept as strings; a missing key gives "", so callers converting
				// rate or day counts to numbers must handle blanks.
				sptStudentInfo.logFinishedRate = tempJsonObject.optString("rate");
				sptStudentInfo.totaldays = tempJsonObject.optString("planTrainDate");
				sptStudentInfo.finishedDays = tempJsonObject.optString("trainedDate");
				sptStudentInfo.diseaseRecord  = tempJsonObject.optString("diseases");
				sptStudentInfo.clinicalRecord  = tempJsonObject.optString("clinicals");
				sptStudentInfo.workTasks = tempJsonObject.optString("workTasks");
				sptStudentInfo.otherRecord  = tempJsonObject.optString("others");
				sptStudentInfo.name  = tempJsonObject.optString("name");
				sptStudentInfo.serialNumber  = tempJsonObject.optString("student_no");
				sptStudentInfo.teacherName  = tempJsonObject.optString("teacher");
				sptStudentInfo.trainingBase  = tempJsonObject.optString("hosp_name");
				sptStudentInfo.sptTime  = tempJsonObject.optString("trainDate");
				sptStudentInfo.sptProfessional  = tempJsonObject.optString("profession_name");
				sptStudentInfo.nube  = tempJsonObject.optString("nube");
				sptStudentInfo.headUrl  = tempJsonObject.optString("head_url");
				sptStudentInfo.state  = tempJsonObject.optString("state");
				sptStudentInfo.sex  = tempJsonObject.optString("sex");
				sptStudentInfo.proTrainName = tempJsonObject.optString("proTrainName");


				// The three arrays reuse tempInfos and itemJsonObject one after another, which is
				// fine because each list is fully read before the next optJSONArray call.
				tempInfos = tempJsonObject.optJSONArray("subjects");
				SPTCourseInfo tempSptCourseInfo = null;
				if(tempInfos!=null){
					for(int index = 0;index < tempInfos.length(); index++){
						itemJsonObject = tempInfos.optJSONObject(index);
						tempSptCourseInfo = new SPTCourseInfo();

						if(itemJsonObject!=null){
							// Subject keys map to course fields: bid becomes courseId, and the
							// finish and all pairs give done and total counts for disease,
							// clinical and other records.
							tempSptCourseInfo.courseId = itemJsonObject.optString("bid");
							tempSptCourseInfo.courseName = itemJsonObject.optString("name");
							tempSptCourseInfo.learnGoals = itemJsonObject.optString("purpose");
							tempSptCourseInfo.finishedDR = itemJsonObject.optString("finishDisease");
							tempSptCourseInfo.totalDR = itemJsonObject.optString("allDisease");
							tempSptCourseInfo.finishedCR = itemJsonObject.optString("finishClinical");
							tempSptCourseInfo.totalCR = itemJsonObject.optString("allClinical");
							tempSptCourseInfo.finisedOR = itemJsonObject.optString("finishOther");
							tempSptCourseInfo.totalOR = itemJsonObject.optString("allOther");
							tempSptCourseInfo.isTraining = itemJsonObject.optString("isTraining");
						}
						sptStudentInfo.courseInfos.add(tempSptCourseInfo);
					}
				}


				// An absent depts array leaves processInfos empty but does not stop the teachers
				// array being read.
				tempInfos = tempJsonObject.optJSONArray("depts");
				SPTProcessInfo tempSptProcessInfo = null;
				if(tempInfos!=null){
					for(int index = 0;index < tempInfos.length(); index++){
						itemJsonObject = tempInfos.optJSONObject(index);
						tempSptProcessInfo = new SPTProcessInfo();

						if(itemJsonObject!=null){
							// A department's name is stored as courseName, and isOut and outDate
							// give whether and when the student left it.
							tempSptProcessInfo.courseName = itemJsonObject.optString("department_name");
							tempSptProcessInfo.sptTime = itemJsonObject.optString("trainDatePeriod");
							tempSptProcessInfo.lsgivenTime = itemJsonObject.optString("outDate");
							tempSptProcessInfo.isGivened = itemJsonObject.optString("isOut");
							tempSptProcessInfo.processStaus = itemJsonObject.optString("trainState");
						}
						sptStudentInfo.processInfos.add(tempSptProcessInfo);
					}
				}

				// Teachers are read last; a teachers slot that is not an object still adds a
				// TeacherInfo with default fields.
				tempInfos = tempJsonObject.optJSONArray("teachers");
				TeacherInfo tempTeacherInfo = null;
				if(tempInfos!=null){
					for(int index = 0;index < tempInfos.length(); index++){
						itemJsonObject = tempInfos.optJSONObject(index);
						tempTeacherInfo = new TeacherInfo();

						if(itemJsonObject!=null){
							tempTeacherInfo.headUrl = itemJsonObject.optString("head_url");
							tempTeacherInfo.name = itemJsonObject.optString("name");
							tempTeacherInfo.role = itemJsonObject.optString("role");
							tempTeacherInfo.nube = itemJsonObject.optString("nube");
							// The teacher's dept key is stored in courseName.
							tempTeacherInfo.courseName = itemJsonObject.optString("dept");
							tempTeacherInfo.baseId = itemJsonObject.optString("baseId");

						}
						sptStudentInfo.teacherInfos.add(tempTeacherInfo);
					}
				}
			}
		}
		// Always returns the same non-null SPTStudentInfo; a reply without data yields empty lists
		// and default fields.
		return sptStudentInfo;
	}


	@Override
	protected Parser getParser()
	{
		return new MedicalParser();
	}

}
