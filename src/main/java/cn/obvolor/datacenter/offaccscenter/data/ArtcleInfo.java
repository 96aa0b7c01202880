/*
 * Holds one article's listing data (id, title, play count, publish time, access flag and password,
 * type and preview image URL) as public fields with matching getters and setters. Every field
 * starts as an empty string or zero, so a new instance holds no nulls until a setter or a direct
 * field write stores one. The copy constructor duplicates all eight fields. Because they are
 * strings and ints, the copy can be changed without affecting the source.
 */
package cn.obvolor.datacenter.offaccscenter.data;

public class ArtcleInfo {
    public String articleId = "";
    public String title = "";
    public int playCount = 0;
    public String publishTime = "";

    public int isEncipher = 0;
    public String encipherPwd = "";
    public int articleType = 0;
    public String previewUrl = "";

    public ArtcleInfo(){

    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getIsEncipher() {
        return isEncipher;
    }

    public void setIsEncipher(int isEncipher) {
        this.isEncipher = isEncipher;
    }

    public String getEncipherPwd() {
        return encipherPwd;
    }

    public void setEncipherPwd(String encipherPwd) {
        this.encipherPwd = encipherPwd;
    }

    /**
     * Throws NullPointerException when info is null. A field added to the class must also be
     * copied here, or copies keep that field's default.
     */
    public ArtcleInfo(ArtcleInfo info){
        articleId = info.articleId;
        title = info.title;
        publishTime = info.publishTime;
        isEncipher = info.isEncipher;
        encipherPwd = info.encipherPwd;
        playCount = info.playCount;
        articleType = info.articleType;
        previewUrl = info.previewUrl;
    }
    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
