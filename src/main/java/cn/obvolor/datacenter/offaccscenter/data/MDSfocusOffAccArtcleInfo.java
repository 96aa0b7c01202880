/*
 * One article entry with its account, title, image, introduction and publish time as strings, and
 * the comment, praise and play counts, isEncipher and articleType as ints.
 */
package cn.obvolor.datacenter.offaccscenter.data;

/**
 * Reply data filled by MDSAppGetArticlesByOffAcc, MDSAppGetFocusOffAccArticles, MDSFocusPageInfo.
 */
public class MDSfocusOffAccArtcleInfo {
    public String offaccId;
    public String offaccLoginUrl;
    public String offaccName;
    public String articleId;
    public String articleTitle;
    public String showImgUrl;
    public int commentNumber;
    public String instroduction;
    public int praiseNumber;
    public String publishTime;
    public int isEncipher;
    public String encipherPwd;
    public int playCount;
    public int articleType;
}
