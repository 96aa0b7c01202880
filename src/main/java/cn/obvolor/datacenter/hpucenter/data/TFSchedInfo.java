/*
 * Holds a schedule as a list of department entries, each with range types that carry doctor lists,
 * plus a section list, and offers lookups over them. Every lookup scans all entries without
 * stopping, so when several match the last one wins, and a miss yields a new empty list.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;
import java.util.List;

public class TFSchedInfo {

	
	public List<TFdepSchedulInfo>  mList;
	public List<TFSectionInfo> sectionInfos;
	
	
	public TFSchedInfo(){
		mList = new ArrayList<TFdepSchedulInfo>();
		sectionInfos = new ArrayList<TFSectionInfo>();
		
	}
	
	/**
	 * Returns the matching department's own types list, not a copy, so changes to it alter this
	 * schedule.
	 */
	public List<TFRangeType> getRangeTypesById(String id){
		
		List<TFRangeType> types = new ArrayList<TFRangeType>();
		
		if(mList.size()>0){
			for (int i = 0; i < mList.size(); i++) {
				TFdepSchedulInfo tfdep = mList.get(i);
				
				if(tfdep.id.equals(id))
				{
					
					types   =  tfdep.getTypes();
				}
				
			}
		}
		
		return types;
		
	}
	
	/**
	 * Matches range-type ids across all departments, so the same id under two departments returns
	 * the docs of the later one.
	 */
	public List<TFDoctorInfo> getDoctorInfosById(String id){
		
		List<TFDoctorInfo> infos = new ArrayList<TFDoctorInfo>();
		
		if(mList.size()>0){
			for (int i = 0; i < mList.size(); i++) {
				TFdepSchedulInfo tfdep = mList.get(i);
				
				if(tfdep.types.size()>0){
					for (int j = 0; j < tfdep.types.size(); j++) {
						TFRangeType type =	tfdep.types.get(j);
						
						if (type.id.equals(id)) {
							infos = type.docs;
						}
						
					}
				}
				
				
			}
		}
		
		return infos;
		
	}
	
	/**
	 * Builds a new schedule with one single-type department entry per matching range type. For
	 * example, dep A with flags "1","2" and dep B with flag "1" give [A{1}, B{1}] for "1". A
	 * department with two matching types appears twice, the type objects are shared, and
	 * sectionInfos stays empty.
	 */
	public TFSchedInfo getSchedInfoByRangeFlag(String rangeFlg){
		
		TFSchedInfo tfSchedInfo = new TFSchedInfo();
		List<TFdepSchedulInfo>  depInfos = new ArrayList<TFdepSchedulInfo>();
		
		if(mList.size()>0){
			for (int i = 0; i < mList.size(); i++) {
				TFdepSchedulInfo tfdep = mList.get(i);
				
				if(tfdep.getTypes().size()>0){
					for (int j = 0; j < tfdep.getTypes().size(); j++) {
						TFRangeType type =	tfdep.getTypes().get(j);
						
						if (type.rangeFlg.equals(rangeFlg)) {
							
							
							
							
							TFdepSchedulInfo info  = new TFdepSchedulInfo();
							info.id = tfdep.id;
							info.name = tfdep.name;
							
							List<TFRangeType> types = new ArrayList<TFRangeType>();
							types.add(tfdep.getTypes().get(j));
							info.setTypes(types);
							depInfos.add(info);
							
							
							
							
						}
						
					}
				}
				
				
			}
		}
		
		tfSchedInfo.setmList(depInfos);
		
		return tfSchedInfo;
		
	}
	
	/**
	 * Works in two passes: first the last department whose id equals depId, then the last of its
	 * types whose rangeFlg equals rangeFlag; the result is that type's docs list itself.
	 */
	public List<TFDoctorInfo> getDoctorsByRangeFlag(String rangeFlag,String depId){
		List<TFRangeType> types = new ArrayList<TFRangeType>();
		List<TFDoctorInfo> infos = new ArrayList<TFDoctorInfo>();
		
		if(mList.size()>0){
			for (int i = 0; i < mList.size(); i++) {
				TFdepSchedulInfo tfdep = mList.get(i);
				
				if (tfdep.id.equals(depId)) {
					types   =  tfdep.getTypes();
				}
			}
		}
		
		if(types.size()>0)
		{
			for (int i = 0; i < types.size(); i++) {
				TFRangeType type =	types.get(i);
				
				if (type.rangeFlg.equals(rangeFlag)) {
					infos = type.docs;
				}
			}
		}
		
		
		
		return  infos;
		
		
	}

	public List<TFSectionInfo> getSectionInfos() {
		return sectionInfos;
	}

	public void setSectionInfos(List<TFSectionInfo> sectionInfos) {
		this.sectionInfos = sectionInfos;
	}

	public List<TFdepSchedulInfo> getmList() {
		return mList;
	}

	public void setmList(List<TFdepSchedulInfo> mList) {
		this.mList = mList;
	}

	
	
	
	
	

}
