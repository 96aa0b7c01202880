package cn.obvolor.datacenter.cases.data;

/**
 * Reply data filled by CaseGetCaseDetailInfo, CaseGetDraftCaseDetailInfo, CasePublishCase, CaseSaveDraftCase.
 */
public class CaseAttachmentData {
    public String type;
    public String content;
    public int duration;
    public String poster;
}
