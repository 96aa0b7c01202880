package cn.obvolor.modeview.vo;

/**
 * A far-end camera preset slot: device preset index, its name and whether a position is saved.
 */
public class PresetInfo {
    public int index;
    public String name;
    public boolean status;

    @Override
    public String toString() {
        return "PresetInfo{index=" + index + ", name='" + name + "', status=" + status + "}";
    }
}
