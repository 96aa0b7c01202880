package cn.obvolor.util;

/**
 * A zoomed view's centre (x, y) and its zoom factor, as ZoomUtils computes them.
 */
public class CoordinateInfo {
    private double x;
    private double y;
    private double zoomFactor;

    public CoordinateInfo(double x, double y, double zoomFactor) {
        this.x = x;
        this.y = y;
        this.zoomFactor = zoomFactor;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
