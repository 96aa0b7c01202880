/*
 * One case record shared by detail and list replies, with public fields filled directly.
 * Attachments go into dataList, which starts empty rather than null. The counts and praiseType are
 * ints that read 0 when a reply leaves them unset.
 */
package cn.obvolor.datacenter.cases.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply data filled by CaseGetCaseDetailInfo, CaseGetDraftCaseDetailInfo, CaseGetMyDraftCaseList, CaseGetMyPublishedCaseList, CaseGetPlatformCaseList, CaseSearchCaseList.
 */
public class CaseData {
    public String caseId;
    public String draftId;
    public String title;
    public String labelId;
    public String labelName;
    public String commentFlg;
    public String createTime;
    public String nube;
    public String name;
    public String hospital;
    public String headUrl;
    public int playCount;
    public int commentCount;
    public int praiseCount;
    public int praiseType;
    public String shareLinkUrl;
    public String topicid;
    public List<CaseAttachmentData> dataList = new ArrayList<>();
    public String sortTime;
    public String publishFlg;
}
