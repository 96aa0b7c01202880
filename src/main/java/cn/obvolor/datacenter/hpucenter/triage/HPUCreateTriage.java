/*
 * Creates a triage request with a single expected organisation, department, date and range. create
 * packs the fields into a JSON object, URL-encoding the comment, and posts it to hpu/triage/create
 * through the inherited exec. parseContentBody pulls the new id out of the reply's data object,
 * and getParser gives the base class an HpuParser.
 */
package cn.obvolor.datacenter.hpucenter.triage;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

		public class HPUCreateTriage extends MDSAbstractBusinessData<String> {
		
		/**
		 * Log tag; getName gives the fully qualified class name, package included.
		 */
		String TAG = HPUCreateTriage.class.getName();
		public HPUCreateTriage() {
		
		}
		
		public void create(String token, String dtId, String expectUnionOrgId, String expectDeptId, String expectDate,
				String expectRange, String name, String phone, int sendMsgFlg, String comment,String id) {
				JSONObject jsonObject = new JSONObject();
					try {
				jsonObject.put("token", token);
				jsonObject.put("dtId", dtId);
				jsonObject.put("expectUnionOrgId", expectUnionOrgId);
				jsonObject.put("expectDeptId", expectDeptId);
				jsonObject.put("expectDate", expectDate);
				jsonObject.put("expectRange", expectRange);
				jsonObject.put("name", name);
				jsonObject.put("phone", phone);
				// sendMsgFlg is put as an int here, while HPUCreateTriageMulti sends it as a
				// string.
				jsonObject.put("sendMsgFlg", sendMsgFlg);
				// comment must not be null, because URLEncoder.encode would throw outside the
				// JSONException handler. The one-argument form turns a space into '+', so "a b" is
				// sent as "a+b".
				jsonObject.put("comment", URLEncoder.encode(comment));
				jsonObject.put("id",id);
				}catch(JSONException e){
					CustomLog.e(TAG, e.getMessage());
				}
			// 通过Jsonobject和接口URL来发送请求
				exec(ConstConfig.getMedicalCenterUrl() + "hpu/triage/create", jsonObject.toString());

				
				}
								@Override
					protected String parseContentBody(JSONObject jsonObject) {
				// Returns the empty string when the reply, its data object or the id is missing.
				if (null != jsonObject) {	
					JSONObject jsonData = jsonObject.optJSONObject("data");
					if (null != jsonData) {
						return jsonData.optString("id");
					}
				}
				return "";
			}
		

		@Override
			protected Parser getParser() {
			return new HpuParser();
			}
			
		}
