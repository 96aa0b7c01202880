/*
 * Holds a single training-period string, defaulting to empty, behind a getter and setter.
 */
package cn.obvolor.datacenter.sptcenter.data;

public class SPTStudyPeroidInfo {

	//培训时间
	public String studyPeriod="";

	public String getStudyPeriod() {
		return studyPeriod;
	}

	public void setStudyPeriod(String studyPeriod) {
		this.studyPeriod = studyPeriod;
	}
	
}
