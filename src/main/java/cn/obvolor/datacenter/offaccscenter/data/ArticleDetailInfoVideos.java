/*
 * One video entry of an article; every field is a String, including sort and updated.
 */
package cn.obvolor.datacenter.offaccscenter.data;

/**
 * Reply data filled by MDSAppGetDetailArticleInfo.
 */
public class ArticleDetailInfoVideos {
    public String fileName;
    public String updated;
    public String creator;
    public String cotentType;
    public String sort;
    public String introduction;
}
