/*
 * Public fields for caption and theme styling, with no defaults beyond zero and null.
 */
package cn.obvolor.butelopensdk.constconfig;

public class CaptionAndThemeStyle {
	public String color;
	public int align;
	public String content;
	public String bgcolor;
	public int speed;
	public int size;
	public double bgopacity;
	public int state;
	public double bottomMargin;

}
