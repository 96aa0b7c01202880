/*
 * Carries three string values (show type, scheduled date and content), each defaulting to an empty
 * string, with getters, setters and a copy constructor that duplicates all three.
 */
package cn.obvolor.datacenter.offaccscenter.data;

public class ArticleDetailInfoSds {
    public String showType ="";
    public String schedueDate ="";
    public String content ="";

    public ArticleDetailInfoSds(){

    }

    /**
     * A null argument throws NullPointerException. The copy holds only immutable strings, so later
     * changes to it leave the source untouched.
     */
    public ArticleDetailInfoSds(ArticleDetailInfoSds sds) {
        showType = sds.showType;
        schedueDate = sds.schedueDate;
        content = sds.content;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSchedueDate() {
        return schedueDate;
    }

    public void setSchedueDate(String schedueDate) {
        this.schedueDate = schedueDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
