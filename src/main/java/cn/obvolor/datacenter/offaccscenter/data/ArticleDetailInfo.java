/*
 * An article's descriptive strings, access password and comment type, with three lists of
 * schedules, customized contents and videos, each created empty.
 */
package cn.obvolor.datacenter.offaccscenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by MDSAppGetDetailArticleInfo.
 */
public class ArticleDetailInfo {
    public String name;
    public String introduction;
    public String label;
    public String previewUrl;
    public String accessPassword;
    public String commentType;
    public String description;
    public String creator;
    /**
     * Each list starts as a new empty ArrayList per instance, so no two instances share a list
     * when created.
     */
    public ArrayList<ArticleDetailInfoSds> schedules = new ArrayList<>();
    public ArrayList<ArticleDetailInfoCts> customizedContents = new ArrayList<>();
    public ArrayList<ArticleDetailInfoVideos> videos = new ArrayList<>();
}
