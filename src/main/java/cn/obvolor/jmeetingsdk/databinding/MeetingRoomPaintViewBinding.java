/*
 * Binds the meeting_room_paint_view layout. inflate builds the view tree under an optional parent
 * and passes it to bind, which looks up 36 required descendants by ID. Only when all of them exist
 * does bind return a binding that holds each one as a public final field. The binding keeps no
 * other state and does no work after construction. A layout lacking any listed ID makes bind throw
 * NullPointerException naming that ID, and a root that is not a FrameLayout makes it throw
 * ClassCastException.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * Instances come only from bind, since the constructor is private. Each field is set once there
 * and never reassigned.
 */
public final class MeetingRoomPaintViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button arrowBtn;

  @NonNull
  public final LinearLayout arrowLy;

  @NonNull
  public final Button blueBtn;

  /**
   * Declared as plain View, so any view type with this ID satisfies bind; the same holds for the
   * other SelectBg fields.
   */
  @NonNull
  public final View blueBtnSelectBg;

  @NonNull
  public final Button brushBtn;

  @NonNull
  public final LinearLayout brushLy;

  @NonNull
  public final Button btnChangeMode;

  @NonNull
  public final Button btnWhiteBoard;

  @NonNull
  public final Button closePaintBtn;

  @NonNull
  public final RelativeLayout colorBoardRlt;

  @NonNull
  public final Button colorSelectBtn;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final LinearLayout finishLy;

  @NonNull
  public final RelativeLayout flBlueBtn;

  @NonNull
  public final RelativeLayout flGreenBtn;

  @NonNull
  public final RelativeLayout flRedBtn;

  @NonNull
  public final RelativeLayout flYellowBtn;

  @NonNull
  public final Button greenBtn;

  @NonNull
  public final View greenBtnSelectBg;

  /**
   * Each of the three lineWidth ImageView fields is paired with a FrameLayout of the same stem
   * ending in Select, and bind requires all six.
   */
  @NonNull
  public final ImageView lineWidthFrist;

  @NonNull
  public final FrameLayout lineWidthFristSelect;

  @NonNull
  public final ImageView lineWidthSecond;

  @NonNull
  public final FrameLayout lineWidthSecondSelect;

  @NonNull
  public final ImageView lineWidthThird;

  @NonNull
  public final FrameLayout lineWidthThirdSelect;

  /**
   * The only SeekBar in the binding. Its range and listener are not touched here, so whatever the
   * layout declares stays in effect until a caller changes it.
   */
  @NonNull
  public final SeekBar mainViewSeekBar;

  @NonNull
  public final LinearLayout paintLyt;

  @NonNull
  public final RelativeLayout paintRlt;

  @NonNull
  public final Button redBtn;

  @NonNull
  public final View redBtnSelectBg;

  @NonNull
  public final RelativeLayout rlChangeMode;

  @NonNull
  public final RelativeLayout rlWhiteBoard;

  @NonNull
  public final Button rubberBtn;

  @NonNull
  public final LinearLayout rubberLy;

  @NonNull
  public final Button yellowBtn;

  @NonNull
  public final View yellowBtnSelectBg;

  /**
   * Takes the root followed by the 36 children in the same alphabetical order that bind looks them
   * up. Adding a view therefore means updating the fields, this parameter list, the assignments
   * and the call in bind together.
   */
  private MeetingRoomPaintViewBinding(@NonNull FrameLayout rootView, @NonNull Button arrowBtn,
      @NonNull LinearLayout arrowLy, @NonNull Button blueBtn, @NonNull View blueBtnSelectBg,
      @NonNull Button brushBtn, @NonNull LinearLayout brushLy, @NonNull Button btnChangeMode,
      @NonNull Button btnWhiteBoard, @NonNull Button closePaintBtn,
      @NonNull RelativeLayout colorBoardRlt, @NonNull Button colorSelectBtn,
      @NonNull Button finishBtn, @NonNull LinearLayout finishLy,
      @NonNull RelativeLayout flBlueBtn, @NonNull RelativeLayout flGreenBtn,
      @NonNull RelativeLayout flRedBtn, @NonNull RelativeLayout flYellowBtn,
      @NonNull Button greenBtn, @NonNull View greenBtnSelectBg,
      @NonNull ImageView lineWidthFrist, @NonNull FrameLayout lineWidthFristSelect,
      @NonNull ImageView lineWidthSecond, @NonNull FrameLayout lineWidthSecondSelect,
      @NonNull ImageView lineWidthThird, @NonNull FrameLayout lineWidthThirdSelect,
      @NonNull SeekBar mainViewSeekBar, @NonNull LinearLayout paintLyt,
      @NonNull RelativeLayout paintRlt, @NonNull Button redBtn, @NonNull View redBtnSelectBg,
      @NonNull RelativeLayout rlChangeMode, @NonNull RelativeLayout rlWhiteBoard,
      @NonNull Button rubberBtn, @NonNull LinearLayout rubberLy, @NonNull Button yellowBtn,
      @NonNull View yellowBtnSelectBg) {
    this.rootView = rootView;
    this.arrowBtn = arrowBtn;
    this.arrowLy = arrowLy;
    this.blueBtn = blueBtn;
    this.blueBtnSelectBg = blueBtnSelectBg;
    this.brushBtn = brushBtn;
    this.brushLy = brushLy;
    this.btnChangeMode = btnChangeMode;
    this.btnWhiteBoard = btnWhiteBoard;
    this.closePaintBtn = closePaintBtn;
    this.colorBoardRlt = colorBoardRlt;
    this.colorSelectBtn = colorSelectBtn;
    this.finishBtn = finishBtn;
    this.finishLy = finishLy;
    this.flBlueBtn = flBlueBtn;
    this.flGreenBtn = flGreenBtn;
    this.flRedBtn = flRedBtn;
    this.flYellowBtn = flYellowBtn;
    this.greenBtn = greenBtn;
    this.greenBtnSelectBg = greenBtnSelectBg;
    this.lineWidthFrist = lineWidthFrist;
    this.lineWidthFristSelect = lineWidthFristSelect;
    this.lineWidthSecond = lineWidthSecond;
    this.lineWidthSecondSelect = lineWidthSecondSelect;
    this.lineWidthThird = lineWidthThird;
    this.lineWidthThirdSelect = lineWidthThirdSelect;
    this.mainViewSeekBar = mainViewSeekBar;
    this.paintLyt = paintLyt;
    this.paintRlt = paintRlt;
    this.redBtn = redBtn;
    this.redBtnSelectBg = redBtnSelectBg;
    this.rlChangeMode = rlChangeMode;
    this.rlWhiteBoard = rlWhiteBoard;
    this.rubberBtn = rubberBtn;
    this.rubberLy = rubberLy;
    this.yellowBtn = yellowBtn;
    this.yellowBtnSelectBg = yellowBtnSelectBg;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, narrowing the View return type of the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static MeetingRoomPaintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When a parent is given, it supplies the
   * LayoutParams for the root even if the view is not attached.
   */
  @NonNull
  public static MeetingRoomPaintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Passing false here and calling addView below means
    // the returned root is always the inflated view, rather than the parent, which the inflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.meeting_room_paint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it holds every required ID. An ID found on
   * a view of another type fails with ClassCastException at the assignment, not with the
   * missing-ID exception.
   */
  @NonNull
  public static MeetingRoomPaintViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to that lookup's ID. The return at the end of the block is the only way out on success.
    missingId: {
      // Lookups run in alphabetical field order, so if both arrow_btn and yellow_btn are absent,
      // the message names arrow_btn.
      id = R.id.arrow_btn;
      Button arrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (arrowBtn == null) {
        break missingId;
      }

      id = R.id.arrow_ly;
      LinearLayout arrowLy = ViewBindings.findChildViewById(rootView, id);
      if (arrowLy == null) {
        break missingId;
      }

      id = R.id.blue_btn;
      Button blueBtn = ViewBindings.findChildViewById(rootView, id);
      if (blueBtn == null) {
        break missingId;
      }

      id = R.id.blue_btn_select_bg;
      View blueBtnSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (blueBtnSelectBg == null) {
        break missingId;
      }

      id = R.id.brush_btn;
      Button brushBtn = ViewBindings.findChildViewById(rootView, id);
      if (brushBtn == null) {
        break missingId;
      }

      id = R.id.brush_ly;
      LinearLayout brushLy = ViewBindings.findChildViewById(rootView, id);
      if (brushLy == null) {
        break missingId;
      }

      id = R.id.btn_change_mode;
      Button btnChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMode == null) {
        break missingId;
      }

      id = R.id.btn_white_board;
      Button btnWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteBoard == null) {
        break missingId;
      }

      id = R.id.close_paint_btn;
      Button closePaintBtn = ViewBindings.findChildViewById(rootView, id);
      if (closePaintBtn == null) {
        break missingId;
      }

      id = R.id.color_board_rlt;
      RelativeLayout colorBoardRlt = ViewBindings.findChildViewById(rootView, id);
      if (colorBoardRlt == null) {
        break missingId;
      }

      id = R.id.color_select_btn;
      Button colorSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectBtn == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.finish_ly;
      LinearLayout finishLy = ViewBindings.findChildViewById(rootView, id);
      if (finishLy == null) {
        break missingId;
      }

      id = R.id.fl_blue_btn;
      RelativeLayout flBlueBtn = ViewBindings.findChildViewById(rootView, id);
      if (flBlueBtn == null) {
        break missingId;
      }

      id = R.id.fl_green_btn;
      RelativeLayout flGreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (flGreenBtn == null) {
        break missingId;
      }

      id = R.id.fl_red_btn;
      RelativeLayout flRedBtn = ViewBindings.findChildViewById(rootView, id);
      if (flRedBtn == null) {
        break missingId;
      }

      id = R.id.fl_yellow_btn;
      RelativeLayout flYellowBtn = ViewBindings.findChildViewById(rootView, id);
      if (flYellowBtn == null) {
        break missingId;
      }

      id = R.id.green_btn;
      Button greenBtn = ViewBindings.findChildViewById(rootView, id);
      if (greenBtn == null) {
        break missingId;
      }

      id = R.id.green_btn_select_bg;
      View greenBtnSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (greenBtnSelectBg == null) {
        break missingId;
      }

      id = R.id.line_width_frist;
      ImageView lineWidthFrist = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthFrist == null) {
        break missingId;
      }

      id = R.id.line_width_frist_select;
      FrameLayout lineWidthFristSelect = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthFristSelect == null) {
        break missingId;
      }

      id = R.id.line_width_second;
      ImageView lineWidthSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthSecond == null) {
        break missingId;
      }

      id = R.id.line_width_second_select;
      FrameLayout lineWidthSecondSelect = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthSecondSelect == null) {
        break missingId;
      }

      id = R.id.line_width_third;
      ImageView lineWidthThird = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthThird == null) {
        break missingId;
      }

      id = R.id.line_width_third_select;
      FrameLayout lineWidthThirdSelect = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthThirdSelect == null) {
        break missingId;
      }

      id = R.id.main_view_seekBar;
      SeekBar mainViewSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mainViewSeekBar == null) {
        break missingId;
      }

      id = R.id.paint_lyt;
      LinearLayout paintLyt = ViewBindings.findChildViewById(rootView, id);
      if (paintLyt == null) {
        break missingId;
      }

      id = R.id.paint_rlt;
      RelativeLayout paintRlt = ViewBindings.findChildViewById(rootView, id);
      if (paintRlt == null) {
        break missingId;
      }

      id = R.id.red_btn;
      Button redBtn = ViewBindings.findChildViewById(rootView, id);
      if (redBtn == null) {
        break missingId;
      }

      id = R.id.red_btn_select_bg;
      View redBtnSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (redBtnSelectBg == null) {
        break missingId;
      }

      id = R.id.rl_change_mode;
      RelativeLayout rlChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeMode == null) {
        break missingId;
      }

      id = R.id.rl_white_board;
      RelativeLayout rlWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (rlWhiteBoard == null) {
        break missingId;
      }

      id = R.id.rubber_btn;
      Button rubberBtn = ViewBindings.findChildViewById(rootView, id);
      if (rubberBtn == null) {
        break missingId;
      }

      id = R.id.rubber_ly;
      LinearLayout rubberLy = ViewBindings.findChildViewById(rootView, id);
      if (rubberLy == null) {
        break missingId;
      }

      // Last check: once yellow_btn_select_bg is also found, all 36 children are present and the
      // constructor call below cannot reach the missing-ID path.
      id = R.id.yellow_btn;
      Button yellowBtn = ViewBindings.findChildViewById(rootView, id);
      if (yellowBtn == null) {
        break missingId;
      }

      id = R.id.yellow_btn_select_bg;
      View yellowBtnSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (yellowBtnSelectBg == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A non-FrameLayout root that
      // contains all children fails with ClassCastException, while one missing a child reports the
      // missing ID first.
      return new MeetingRoomPaintViewBinding((FrameLayout) rootView, arrowBtn, arrowLy, blueBtn,
          blueBtnSelectBg, brushBtn, brushLy, btnChangeMode, btnWhiteBoard, closePaintBtn,
          colorBoardRlt, colorSelectBtn, finishBtn, finishLy, flBlueBtn, flGreenBtn, flRedBtn,
          flYellowBtn, greenBtn, greenBtnSelectBg, lineWidthFrist, lineWidthFristSelect,
          lineWidthSecond, lineWidthSecondSelect, lineWidthThird, lineWidthThirdSelect,
          mainViewSeekBar, paintLyt, paintRlt, redBtn, redBtnSelectBg, rlChangeMode,
          rlWhiteBoard, rubberBtn, rubberLy, yellowBtn, yellowBtnSelectBg);
    }
    // id still holds the ID of the failed lookup. getResourceName turns it into a readable name
    // such as package:id/red_btn for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return of bind, and of both
    // inflate overloads, true on every path that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
