/*
 * Fixed codes shared by the case classes: string codes for the publish filter and for attachment
 * kinds, and int upload-state codes from 0 to 3. The class holds no state or logic.
 */
package cn.obvolor.datacenter.cases;

public class CaseConstant {

    public static final String PUBLISH_BY_ME = "1";
    public static final String PUBLISH_BY_OTHERS = "2";

    public static final String ATTACH_TYPE_TEXT = "1";
    public static final String ATTACH_TYPE_PIC = "2";
    public static final String ATTACH_TYPE_AUDIO = "3";
    public static final String ATTACH_TYPE_VIDEO = "4";

    public static final int UPLOAD_STATE_SUCCESS = 0;
    public static final int UPLOAD_STATE_IS_UPLOADING = 1;
    public static final int UPLOAD_STATE_NONE = 2;
    public static final int UPLOAD_STATE_FAILED = 3;

}
