/*
 * Declares the create, write, abort and close steps of an upload task. Each step is addressed by
 * host, cid and range, and the later steps also take a taskId. writeTask carries the file content
 * as an Apache HttpMime FileBody.
 */
package cn.obvolor.datacenter.cdnupload;

import org.apache.http.entity.mime.content.FileBody;

/**
 * 文件上传工具类
 */
public class UploadTool {
    private static final String TAG = "UploadTool";
    private String taskId;
    
    public void createTask(String host,String cid,String range){
    }

    public void writeTask(String host,String cid,String range,String taskId,String taskUrl,FileBody fileBody){
    }

    public void abortTask(String host,String cid,String range,String taskId){
    }

    public void closeTask(String host,String cid,String range,String taskId,String taskUrl,boolean isFirst){
    }
}
