/*
 * Holds the display fields of one item as eight strings: id, title, introduce, imageUrl, related
 * type, content and name, and articleType. The no-argument constructor starts every field at "".
 * The full constructor stores its arguments as given. The fields are public and also have plain
 * getters and setters that do no checking or conversion.
 */
package cn.obvolor.datacenter.cases.data;

public class DisplayData {
    /**
     * Public fields can be read or set directly, bypassing the accessors below.
     */
    public String id;
    public String title;
    public String introduce;
    public String imageUrl;
    public String relatedType;
    public String relatedContent;
    public String relatedName;
    public String articleType;

    /**
     * Starting every field at "" means getters return empty text rather than null until something
     * stores a null.
     */
    public DisplayData() {
        id = "";
        title = "";
        introduce = "";
        imageUrl = "";
        relatedType = "";
        relatedContent = "";
        relatedName = "";
        articleType = "";
    }

    /**
     * Arguments are stored unchanged, so null values passed here are kept as null.
     */
    public DisplayData(String id, String title, String introduce,
                       String imageUrl, String relatedType,
                       String relatedContent, String relatedName,
                       String articleType) {
        // Calls only Object's constructor; nothing is initialised beyond the assignments that
        // follow.
        super();
        this.id = id;
        this.title = title;
        this.introduce = introduce;
        this.imageUrl = imageUrl;
        this.relatedType = relatedType;
        this.relatedContent = relatedContent;
        this.relatedName = relatedName;
        this.articleType = articleType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(String relatedType) {
        this.relatedType = relatedType;
    }

    public String getRelatedContent() {
        return relatedContent;
    }

    public void setRelatedContent(String relatedContent) {
        this.relatedContent = relatedContent;
    }

    public String getRelatedName() {
        return relatedName;
    }

    public void setRelatedName(String relatedName) {
        this.relatedName = relatedName;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }
}
