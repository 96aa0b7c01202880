/*
 * Holds a width and height pair as public, mutable int fields.
 */
package cn.obvolor.menuview.vo;

public class SelfSpeakerViewParam {
    public int width,height;
    public SelfSpeakerViewParam(int width,int height){
        this.width =width;
        this.height =height;
    }
}
