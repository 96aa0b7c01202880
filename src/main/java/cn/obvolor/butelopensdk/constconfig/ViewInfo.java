package cn.obvolor.butelopensdk.constconfig;

/**
 * Plain holder with public fields. A new instance has type 0, the main view.
 */
public class ViewInfo {
    /**
     * 视图种类：0-主画面 1-画中画 2-自由画面
     */
    public int type;
    /**
     * 视图nube code
     */
    public String nube;
    /**
     * 视图Id
     */
    public int id;
    /**
     * 视图名称，主画面，画中画，自由画面
     */
    public String name;
}
