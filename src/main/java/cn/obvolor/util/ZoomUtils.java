/*
 * Keeps, in static fields shared by every caller, two rectangles in view coordinates: a fixed area
 * that must stay covered, and the current bounds of the zoomed picture. init sets both to the same
 * box of twice the given centre, and it must run before magnify, shrink or move, because those
 * scale the stored surface size. magnify and shrink scale the picture bounds about their middle,
 * shift them by the touch point's offset from the centre, and return the new centre. move shifts
 * the bounds only if the area stays covered, and isShrinkValid applies the same coverage test
 * after a gesture.
 */
package cn.obvolor.util;

public class ZoomUtils {
	private final static String TAG = "ZoomUtils";
	

	/** 整个屏幕的左上角坐标 */
	private static double plefttopx = 0.f;
	private static double plefttopy = 0.f;
	/** 整个屏幕的右上角坐标 */
	private static double prighttopx = 0.f;
	private static double prighttopy = 0.f;
	/** 整个屏幕的左下角坐标 */
	private static double pleftbottomx = 0.f;
	private static double pleftbottomy = 0.f;
	/** 整个屏幕的右下角坐标 */
	private static double prightbottomx = 0.f;
	private static double prightbottomy = 0.f;
	/** 当前缩放比例后的左上角坐标 */
	private static double flefttopx = 0;
	private static double flefttopy = 0;
	/** 当前缩放比例后的右上角坐标 */
	private static double frighttopx = 0;
	private static double frighttopy = 0;
	/** 当前缩放比例后的左下角坐标 */
	private static double fleftbottomx = 0;
	private static double fleftbottomy = 0;
	/** 当前缩放比例后的右下角坐标 */
	private static double frightbottomx = 0;
	private static double frightbottomy = 0;
	/** 当前视频的宽度 */
	private static double surfaceWith = 0;
	/** 当前视频的高度 */
	private static double surfaceHeight = 0;
	/** 当前缩放比例 */
	private static double mZoomFactor = 1.f;
	/** 坐标x的位移差 */
	private static double zdistancex = 0;
	/** 坐标y的位移差 */
	private static double zdistancey = 0;
	/** 最后一次移动后有效的坐标点x */
	private static double lastcoordinatex = 0;
	/** 最后一次移动后有效的坐标点y */
	private static double lastcoordinatey = 0;
	
	/**
	 * Centre passed to init; twice its value gives the width and height of the fixed area.
	 */
	private static double ycoordinatex = 0;
	private static double ycoordinatey = 0;
	
	/*
	 * 以初始中心点重置所有坐标
	 */
	public static void init(double centerX, double centerY) {
		// Both rectangles start identical, so the picture exactly covers the area with zoom 1 and
		// no offsets. Example: centre (640,360) gives corners (0,0) to (1280,720) and a 1280x720
		// surface.
		ycoordinatex = centerX;
		ycoordinatey = centerY;
		plefttopx = 0;
		flefttopx = 0;
		plefttopy = 0;
		flefttopy = 0;

		prighttopx = ycoordinatex * 2;
		frighttopx = ycoordinatex * 2;
		prighttopy = 0;
		frighttopy = 0;
		pleftbottomx = 0;
		fleftbottomx = 0;
		pleftbottomy = ycoordinatey * 2;
		fleftbottomy = ycoordinatey * 2;
		prightbottomx = prighttopx;
		frightbottomx = prighttopx;
		prightbottomy = ycoordinatey * 2;
		frightbottomy = ycoordinatey * 2;
		zdistancex = 0;
		zdistancey = 0;
		surfaceWith = ycoordinatex * 2;
		surfaceHeight = ycoordinatey * 2;
		mZoomFactor = 1.f;
	}

	/*
	 * 计算缩放后的坐标
	 */
	public static void CalculateCoordinate(double zoomFactor) {
		// For factors above 3 nothing changes; otherwise the corners are recomputed from scratch
		// for an absolute factor, centred on the area and moved back by the zdistance offsets.
		// Example: factor 2 on a 1280-wide area with zero offset gives left -640 and right 1920.
		if (zoomFactor > 3) {

		} else {
			// 只有3次放大，不然后面缩小的时候有问题，目前先暂时定为3
			double widthF = ycoordinatex * 2 * zoomFactor;
			double heightF = ycoordinatey * 2 * zoomFactor;
			// 缩放后x轴方向的移动距离,如果跟显示相反，则为正数。
			double mdistancex =  -((widthF - ycoordinatex * 2) / 2);
			// 缩放后y轴方向的移动距离,如果跟显示相反，则为正数。
			double mdistancey = -((heightF - ycoordinatey * 2) / 2);

			// 缩放后左上角x轴坐标
			flefttopx = mdistancex-zdistancex;
			// 缩放后左上角Y轴坐标
			flefttopy = mdistancey-zdistancey;
			// 缩放后右上角x轴坐标
			frighttopx = mdistancex + (ycoordinatex * 2 * zoomFactor)-zdistancex;
			// 缩放后右上角Y轴坐标
			frighttopy = mdistancey-zdistancey;
			// 缩放后左下角x轴坐标
			fleftbottomx = mdistancex-zdistancex;
			// 缩放后左下角Y轴坐标
			fleftbottomy = mdistancey + (ycoordinatey * 2 * zoomFactor)-zdistancey;
			// 缩放后右下角x轴坐标
			frightbottomx = mdistancex + (ycoordinatex * 2 * zoomFactor)-zdistancex;
			// 缩放后右下角Y轴坐标
			frightbottomy = mdistancey + (ycoordinatey * 2 * zoomFactor)-zdistancey;
		}
	}

	/*
	 * 双击屏幕的中心时,计算坐标点
	 */
	public static CoordinateInfo DoubleClick(String issurfaceview, double zoomFactor,
			double lx, double ly, double cx, double cy) {

		double nx = 0;
		double ny = 0;

		// This works out to nx = lx - ycoordinatex, the tap's offset from the centre; for example,
		// centre x 640 and tap x 740 give nx 100, so every corner moves 100 left and the returned
		// x is 540.
		nx = ycoordinatex - (ycoordinatex - lx) * 2 - lx;
		ny = ycoordinatey - (ycoordinatey - ly) * 2 - ly;

		flefttopx = flefttopx - nx;

		flefttopy = flefttopy - ny;

		frighttopx = frighttopx - nx;

		frighttopy = frighttopy - ny;

		fleftbottomx = fleftbottomx - nx;

		fleftbottomy = fleftbottomy - ny;

		frightbottomx = frightbottomx - nx;

		frightbottomy = frightbottomy - ny;

		return new CoordinateInfo(ycoordinatex - nx, ycoordinatey - ny, zoomFactor);

	}

	/*
	 * 移动时，计算坐标点
	 */
	public static CoordinateInfo move(double cx, double cy, double zoomFactor, double dx, double dy) {


		// Candidate corners after adding the finger delta; nothing is stored until the coverage
		// test passes.
		double tx = flefttopx + (dx);

		double ty = flefttopy + (dy);

		double trx = frighttopx + (dx);

		double try1 = frighttopy + (dy);

		double tlx = fleftbottomx + (dx);

		double tly = fleftbottomy + (dy);

		double trlx = frightbottomx + (dx);

		double trly = frightbottomy + (dy);
		
		

		// Any edge moving inside the area rejects the whole move. Example: at zoom 2 the left edge
		// is -640, and a delta of +700 would put it at 60, past 0, so the move is refused.
		if (tx > plefttopx || ty > plefttopy || trx < prighttopx || try1 > prighttopy || tlx > pleftbottomx || tly<pleftbottomy || trlx < prightbottomx || trly < prightbottomy) {
			
			// Nothing is committed; the given center, where the picture still is, is returned.
			return new CoordinateInfo(cx, cy, zoomFactor);
		} else {
			
			// The returned centre is the given centre plus the delta; it is not read back from the
			// stored corners.
			lastcoordinatex = cx +(dx);

			lastcoordinatey = cy + (dy);

			
			flefttopx = tx;

			flefttopy = ty;

			frighttopx = trx;

			frighttopy = try1;

			fleftbottomx = tlx;

			fleftbottomy = tly;

			frightbottomx = trlx;

			frightbottomy = trly;

			
			return new CoordinateInfo(lastcoordinatex, lastcoordinatey, zoomFactor);
		}
	}

	/*
	 * @param zoomFactor 比例值 	 
	 * 
	 * @return 放大后的中心点坐标
	 */
	public static CoordinateInfo magnify(double mx, double my, double zoomFactor, double cx, double cy) {
		// Accumulates the step into the total factor, then grows each side by half the size change
		// so the bounds scale about their own middle. Example: width 1280 and step 2 give
		// mdistancex 640, moving left from 0 to -640 and right from 1280 to 1920, and the width
		// becomes 2560.
		mZoomFactor = mZoomFactor * zoomFactor;
		double widthF = surfaceWith / 2 * zoomFactor;
		double heightF = surfaceHeight / 2 * zoomFactor;
		// 缩放后x轴方向的移动距离,如果跟显示相反，则为正数。
		double mdistancex = widthF - surfaceWith / 2;
		// 缩放后y轴方向的移动距离,如果跟显示相反，则为正数。
		double mdistancey = heightF - surfaceHeight / 2;
		// 缩放后左上角x轴坐标
		flefttopx = flefttopx - mdistancex;
		// 缩放后左上角Y轴坐标
		flefttopy = flefttopy - mdistancey;
		// 缩放后右上角x轴坐标
		frighttopx = frighttopx + mdistancex;
		// 缩放后右上角Y轴坐标
		frighttopy = frighttopy - mdistancey;
		// 缩放后左下角x轴坐标
		fleftbottomx = fleftbottomx - mdistancex;
		// 缩放后左下角Y轴坐标
		fleftbottomy = fleftbottomy + mdistancey;
		// 缩放后右下角x轴坐标
		frightbottomx = frightbottomx + mdistancex;
		// 缩放后右下角Y轴坐标
		frightbottomy = frightbottomy + mdistancey;
		surfaceWith = surfaceWith * zoomFactor;
		surfaceHeight = surfaceHeight * zoomFactor;
		double newCenterX;
		double newCenterY;
		//点击点在中线右上方则向下移动 
		if (mx > cx && my < cy) {
			double ax = mx - cx;
			double bx = ax * zoomFactor - ax;
			
			double ay = cy -my;
			double by = ay * zoomFactor - ay;
			
			//获取缩放后坐标系的中线 双击点坐标
			newCenterX = cx - bx;
			newCenterY = cy + by;
			
			flefttopx = flefttopx - bx;
			flefttopy = flefttopy + by;
			frighttopx = frighttopx - bx;
			frighttopy = frighttopy + by;
			fleftbottomx = fleftbottomx - bx;
			fleftbottomy = fleftbottomy + by;
			frightbottomx = frightbottomx - bx;
			frightbottomy = frightbottomy + by;
		} else if (mx < cx && my > cy) {
			double ax = cx - mx;
			double bx = ax * zoomFactor - ax;
			double ay = my- cy;
			double by = ay * zoomFactor -ay ;
			newCenterX = cx + bx;
			newCenterY = cy - by;
			flefttopx = flefttopx +bx;
			flefttopy = flefttopy -by;
			frighttopx = frighttopx +bx;
			frighttopy = frighttopy -by;
			fleftbottomx = fleftbottomx + bx;
			fleftbottomy = fleftbottomy - by;
			frightbottomx = frightbottomx + bx;
			frightbottomy = frightbottomy -by;
		} else if (mx > cx && my > cy) {
			double ax = mx -  cx;
			double bx = ax * zoomFactor - ax;
			double ay = my - cy;
			double by = ay * zoomFactor -ay ;
				newCenterX = cx - bx;
				newCenterY =  cy - by;
			flefttopx = flefttopx -bx;
			flefttopy = flefttopy -by;
			frighttopx = frighttopx -bx;
			frighttopy = frighttopy -by;
			fleftbottomx = fleftbottomx -bx;
			fleftbottomy = fleftbottomy -by;
			frightbottomx = frightbottomx -bx;
			frightbottomy = frightbottomy -by;
		} else if (mx < cx && my < cy) {
			double ax = cx -mx;
			double bx = ax * zoomFactor - ax;
			double ay = cy -my;
			double by = ay * zoomFactor - ay;
			newCenterX = cx + bx;
			newCenterY = cy + by;
			flefttopx = flefttopx + bx;
			flefttopy = flefttopy + by;
			frighttopx = frighttopx + bx;
			frighttopy = frighttopy + by;
			fleftbottomx = fleftbottomx + bx;
			fleftbottomy = fleftbottomy + by;
			frightbottomx = frightbottomx +bx;
			frightbottomy = frightbottomy + by;
		} else {
			newCenterX = cx;
			newCenterY = cy;

		}
		// 中心点移动的方向与缩放点相对中心点的方向相反
		
		return new CoordinateInfo(newCenterX, newCenterY, zoomFactor);
	

	}
	
	/*
	 * @param zoomFactor 比例值 	 
	 * 
	 * @return 缩小后的中心点坐标
	 */
	
	public static CoordinateInfo shrink(double mx, double my, double zoomFactor, double cx, double cy) {
		// Mirrors magnify: each side moves inward by half the size change. Example: width 2560 and
		// step 0.8 give insetX 256, so left -640 becomes -384, right 1920 becomes 1664, and the
		// width becomes 2048.
		mZoomFactor = mZoomFactor * zoomFactor;
        
		double insetX = surfaceWith / 2 - surfaceWith / 2 * zoomFactor;
		double insetY = surfaceHeight / 2 - surfaceHeight / 2 * zoomFactor;		
		surfaceWith = surfaceWith * zoomFactor;
		surfaceHeight = surfaceHeight * zoomFactor;			
					
		flefttopx = flefttopx + insetX;
		flefttopy = flefttopy + insetY;
		frighttopx = frighttopx - insetX;
		frighttopy = frighttopy + insetY;
		fleftbottomx = fleftbottomx + insetX;
		fleftbottomy = fleftbottomy - insetY;
		frightbottomx = frightbottomx - insetX;
		frightbottomy = frightbottomy - insetY;

		double newCenterX;
		double newCenterY;
		// The shift is the touch offset times (1 - step), toward the touch, so the touched spot
		// stays under the finger. Example: a touch 100 left of and 100 above the centre at step
		// 0.8 gives bx = by = 20, moving the centre and all corners 20 left and 20 up.
		if (mx < cx && my < cy) {
			double ax = cx -mx;
			double bx = ax - ax * zoomFactor;
			double ay = cy -my;
			double by = ay - ay * zoomFactor;
			newCenterX = cx - bx;
			newCenterY = cy- by;
			flefttopx = flefttopx -  bx;
			flefttopy = flefttopy -by;
			frighttopx = frighttopx - bx;
			frighttopy = frighttopy -by;
			fleftbottomx = fleftbottomx -bx;
			fleftbottomy = fleftbottomy -by;
			frightbottomx = frightbottomx -bx;
			frightbottomy = frightbottomy -by;
		} else if (mx > cx && my < cy) {
			double ax = mx - cx;
			double bx = ax - ax * zoomFactor;
			double ay = cy -my;
			double by = ay - ay * zoomFactor;
			newCenterX = cx +  bx;
			newCenterY = cy - by;
			flefttopx = flefttopx + bx;
			flefttopy = flefttopy - by;
			frighttopx = frighttopx + bx;
			frighttopy = frighttopy - by;
			fleftbottomx = fleftbottomx + bx;
			fleftbottomy = fleftbottomy - by;
			frightbottomx = frightbottomx + bx;
			frightbottomy = frightbottomy - by;
		} else if (mx < cx && my > cy) {
			double ax = cx - mx;
			double bx = ax - ax * zoomFactor;
			double ay = my - cy;
			double by = ay - ay * zoomFactor;
			newCenterX = cx - bx;
			newCenterY =cy+by;
			flefttopx = flefttopx -bx;
			flefttopy = flefttopy +by;
			frighttopx = frighttopx - bx;
			frighttopy = frighttopy +by;
			fleftbottomx = fleftbottomx - bx;
			fleftbottomy = fleftbottomy + by;
			frightbottomx = frightbottomx - bx;
			frightbottomy = frightbottomy + by;
		} else if (mx > cx && my > cy) {
			double ax = mx - cx;
			double bx =ax - ax * zoomFactor;
			double ay = my - cy;
			double by = ay - ay * zoomFactor;
			newCenterX = cx + bx;
			newCenterY = cy +by;
			flefttopx = flefttopx + bx;
			flefttopy = flefttopy + by;
			frighttopx = frighttopx + bx;
			frighttopy = frighttopy + by;
			fleftbottomx = fleftbottomx + bx;
			fleftbottomy = fleftbottomy + by;
			frightbottomx = frightbottomx + bx;
			frightbottomy = frightbottomy + by;
		} else {
			// A touch exactly on either center line gets no shift, and the center stays where it is.
			newCenterX = cx;
			newCenterY = cy;
		}
		 return new CoordinateInfo(newCenterX, newCenterY, zoomFactor);
	}

	/**
	 * 恢复初始化参数
	 */
	public static void releaseInfo()
	{
		// Clears only the offsets that CalculateCoordinate uses; the rectangles and the surface
		// size keep their values.
		zdistancex = 0;
		zdistancey = 0;
	}
	
	/**
	 * 判断当前缩放是否合法，不能出现黑色边部分
	 * @return 合法,返回true,否则返回false
	 */
	public static boolean isShrinkValid()
	{
		// Returns false when any picture edge lies inside the area, the same test that move
		// applies; for example, a shrink that leaves the left edge at 10 fails it.
		if (flefttopx > plefttopx || flefttopy > plefttopy ||
				frighttopx < prighttopx || frighttopy > prighttopy ||
				fleftbottomx > pleftbottomx || fleftbottomy < pleftbottomy ||
				frightbottomx < prightbottomx || frightbottomy < prightbottomy)
		{
			return false;
		}
		return true;
	}
}
