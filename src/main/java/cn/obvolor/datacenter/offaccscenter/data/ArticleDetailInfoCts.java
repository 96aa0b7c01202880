package cn.obvolor.datacenter.offaccscenter.data;

/**
 * Reply data filled by MDSAppGetDetailArticleInfo.
 */
public class ArticleDetailInfoCts {
    public String title;
    public String content;
}
