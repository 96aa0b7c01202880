/*
 * Right-edge, full-height dialog that lets the user pick one of four layout tiles or a source from
 * a list of ComposeInfo entries. updateComposeInfo swaps the tile icons according to getComposeVN
 * and getScale, and highlights the tile that matches getComposeLM. A tile click goes to the
 * ComposeModeListener and a list-item click goes to the SwitchComposeListener, each only when
 * setComposePermission granted the matching flag; otherwise a toast is shown. Either way the
 * dialog then dismisses itself. updateComposeInfo and updateComposeList use views and the adapter
 * created in onCreate, so they must only be called after the dialog has been created.
 */
package cn.obvolor.modeview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import galnefen.net.conference.data.ComposeInfo;

import cn.obvolor.adapter.ComposeAdapter;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换视频布局
 */
public class ChangeComposeDialog extends Dialog implements View.OnClickListener {
    private LinearLayout layout_change_mode;    //布局模式
    private LinearLayout compose_layout;        //触摸即关闭对话框
    private RelativeLayout rl_divide_equal;     //等分布局
    private ImageView image_divide_equal;       //等分布局样式
    private RelativeLayout rl_top_bottom;       //上下等分布局
    private ImageView image_top_bottom;         //上下等分样式
    private RelativeLayout rl_left_big;         //左大右小布局
    private ImageView image_left_big;           //左大右小样式
    private RelativeLayout rl_right_big;        //右大左小布局
    private ImageView image_right_big;          //右大左小样式

    private ListView lv_compose;                //用户视频布局
    private ComposeAdapter composeAdapter;
    /**
     * Shared by the adapter and the item-click lookup, so it is refilled in place by
     * updateComposeList rather than replaced; a click's position indexes this same list.
     */
    private List<ComposeInfo> composeInfoList = new ArrayList<>();

    private ComposeModeListener modeListener;   //布局切换监听
    private SwitchComposeListener switchComposeListener;    //切换资源源监听

    /**
     * Both flags start false, so until setComposePermission is called every tile or list click
     * only shows the refusal toast and closes the dialog.
     */
    private boolean composeSource = false;      //切换资源权限
    private boolean composeLayout = false;      //更改布局权限

    /**
     * Receives the clicked tile view itself, so the receiver must tell the four tiles apart from
     * that view.
     */
    public interface ComposeModeListener {
        void onClick(View view);
    }

    public interface SwitchComposeListener {
        void onClick(ComposeInfo composeInfo);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and passing null turns
     * tile clicks into no-ops apart from the dismiss.
     */
    public void addComposeModeClick(ComposeModeListener listener) {
        this.modeListener = listener;
    }

    public void addSwitchComposeListener(SwitchComposeListener listener) {
        this.switchComposeListener = listener;
    }

    public ChangeComposeDialog(Context context) {
        super(context);
    }

    public ChangeComposeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChangeComposeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Window attributes are changed before setContentView so the dialog fills the screen height
     * and sits against the right edge.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        if (mWindow != null) {
            final WindowManager.LayoutParams windowAttributes = mWindow.getAttributes();
            if (windowAttributes != null) {
                windowAttributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                windowAttributes.gravity = Gravity.RIGHT;
            }
        }
        setContentView(R.layout.layout_change_compose_dialog);
        compose_layout = findViewById(R.id.compose_layout);
        layout_change_mode = findViewById(R.id.layout_change_mode);
        lv_compose = findViewById(R.id.lv_compose);
        rl_divide_equal = findViewById(R.id.rl_divide_equal);
        rl_top_bottom = findViewById(R.id.rl_top_bottom);
        rl_left_big = findViewById(R.id.rl_left_big);
        rl_right_big = findViewById(R.id.rl_right_big);
        image_divide_equal = findViewById(R.id.image_divide_equal);
        image_top_bottom = findViewById(R.id.image_top_bottom);
        image_left_big = findViewById(R.id.image_left_big);
        image_right_big = findViewById(R.id.image_right_big);

        rl_divide_equal.setOnClickListener(this);
        rl_top_bottom.setOnClickListener(this);
        rl_left_big.setOnClickListener(this);
        rl_right_big.setOnClickListener(this);
        // Any touch event on this area dismisses the dialog, starting with the first down event.
        // Returning false leaves the event unconsumed.
        compose_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ChangeComposeDialog.this.dismiss();
                return false;
            }
        });

        // The adapter is built on the same list instance that the item-click handler reads, which
        // keeps positions and entries in step.
        composeAdapter = new ComposeAdapter(composeInfoList, getContext());
        lv_compose.setAdapter(composeAdapter);
        lv_compose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The permission is read at click time, so a later setComposePermission call takes
                // effect without reopening the dialog. The dialog closes whether or not the switch
                // was allowed.
                if (composeSource) {
                    if (switchComposeListener != null) {
                        switchComposeListener.onClick(composeInfoList.get(position));
                    }
                } else {
                    CustomToast.show(getContext(), "对方未授权使用", Toast.LENGTH_LONG);
                }
                dismiss();
            }
        });
    }

    /**
     * Icons are chosen by getComposeVN. With 1 the whole mode section is hidden. With 2 the
     * top/bottom tile is hidden. Values 3 to 6 show it with matching images, and any other value
     * leaves the previous images in place.
     */
    public void updateComposeInfo(ComposeInfo composeInfo) {
        if (composeInfo.getComposeVN() == 1) {
            layout_change_mode.setVisibility(View.GONE);
        } else {
            layout_change_mode.setVisibility(View.VISIBLE);
        }

        if (composeInfo.getComposeVN() == 2) {
            rl_top_bottom.setVisibility(View.GONE);
            image_divide_equal.setImageResource(R.drawable.compose_two_divide_equal);
            image_left_big.setImageResource(R.drawable.compose_two_left_big);
            image_right_big.setImageResource(R.drawable.compose_two_right_big);
        } else if (composeInfo.getComposeVN() == 3) {
            rl_top_bottom.setVisibility(View.VISIBLE);
            // For three views, getScale swaps which tile shows the 16:9 image: with 0 it is the
            // equal-split tile, otherwise it is the top/bottom tile.
            if (composeInfo.getScale() == 0) {
                image_divide_equal.setImageResource(R.drawable.compose_three_divide_16_9);
                image_top_bottom.setImageResource(R.drawable.compose_three_top_bottom);
            } else {
                image_divide_equal.setImageResource(R.drawable.compose_three_divide_equal);
                image_top_bottom.setImageResource(R.drawable.compose_three_divide_16_9);
            }
            image_left_big.setImageResource(R.drawable.compose_three_left_big);
            image_right_big.setImageResource(R.drawable.compose_three_right_big);
        } else if (composeInfo.getComposeVN() == 4) {
            rl_top_bottom.setVisibility(View.VISIBLE);
            image_divide_equal.setImageResource(R.drawable.compose_four_divide_equal);
            image_top_bottom.setImageResource(R.drawable.compose_four_top_bottom);
            image_left_big.setImageResource(R.drawable.compose_four_left_big);
            image_right_big.setImageResource(R.drawable.compose_four_right_big);
        } else if (composeInfo.getComposeVN() == 5) {
            rl_top_bottom.setVisibility(View.VISIBLE);
            image_divide_equal.setImageResource(R.drawable.compose_five_divide_equal);
            image_top_bottom.setImageResource(R.drawable.compose_five_top_bottom);
            image_left_big.setImageResource(R.drawable.compose_five_left_big);
            image_right_big.setImageResource(R.drawable.compose_five_right_big);
        } else if (composeInfo.getComposeVN() == 6) {
            rl_top_bottom.setVisibility(View.VISIBLE);
            image_divide_equal.setImageResource(R.drawable.compose_six_divide_equal);
            image_top_bottom.setImageResource(R.drawable.compose_six_top_bottom);
            image_left_big.setImageResource(R.drawable.compose_six_left_big);
            image_right_big.setImageResource(R.drawable.compose_six_right_big);
        }

        // Exactly one tile gets the selected background for getComposeLM values 1, 2, 3, 4 and 6;
        // value 5 or any other leaves the previous backgrounds unchanged.
        if (composeInfo.getComposeLM() == 1) {
            rl_divide_equal.setBackgroundResource(R.drawable.compose_layout_select_bg);
            rl_top_bottom.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            rl_left_big.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            rl_right_big.setBackgroundResource(R.drawable.compose_layout_normal_bg);
        } else if (composeInfo.getComposeLM() == 2) {
            // With two views the top/bottom tile is hidden, so layout 2 highlights the left-big
            // tile instead. For example, VN 2 and LM 2 selects rl_left_big.
            rl_divide_equal.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            if (composeInfo.getComposeVN() == 2) {
                rl_top_bottom.setBackgroundResource(R.drawable.compose_layout_normal_bg);
                rl_left_big.setBackgroundResource(R.drawable.compose_layout_select_bg);
            } else {
                rl_top_bottom.setBackgroundResource(R.drawable.compose_layout_select_bg);
                rl_left_big.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            }
            rl_right_big.setBackgroundResource(R.drawable.compose_layout_normal_bg);
        } else if (composeInfo.getComposeLM() == 3) {
            rl_divide_equal.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            rl_top_bottom.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            // Same shift for two views: layout 3 then highlights right-big rather than left-big.
            if (composeInfo.getComposeVN() == 2) {
                rl_left_big.setBackgroundResource(R.drawable.compose_layout_normal_bg);
                rl_right_big.setBackgroundResource(R.drawable.compose_layout_select_bg);
            } else {
                rl_left_big.setBackgroundResource(R.drawable.compose_layout_select_bg);
                rl_right_big.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            }
        } else if (composeInfo.getComposeLM() == 4) {
            rl_divide_equal.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            rl_top_bottom.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            rl_left_big.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            // Layout 4 highlights left-big only for three views at scale 1; in every other case it
            // highlights right-big.
            if ((composeInfo.getComposeVN() == 3) && (composeInfo.getScale() == 1)) {
                rl_left_big.setBackgroundResource(R.drawable.compose_layout_select_bg);
                rl_right_big.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            } else {
                rl_left_big.setBackgroundResource(R.drawable.compose_layout_normal_bg);
                rl_right_big.setBackgroundResource(R.drawable.compose_layout_select_bg);
            }
        } else if (composeInfo.getComposeLM() == 6) {
            rl_divide_equal.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            rl_top_bottom.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            rl_left_big.setBackgroundResource(R.drawable.compose_layout_normal_bg);
            rl_right_big.setBackgroundResource(R.drawable.compose_layout_select_bg);
        }
    }

    /**
     * Entries are copied into the shared list, so later changes to the caller's list do not reach
     * the dialog until this is called again.
     */
    public void updateComposeList(List<ComposeInfo> composeInfoList) {
        this.composeInfoList.clear();
        if (this.composeInfoList != null) {
            this.composeInfoList.addAll(composeInfoList);
        }
        composeAdapter.setComposeList(this.composeInfoList);
    }

    /**
     * 设置布局权限
     */
    public void setComposePermission(boolean resourcePermission, boolean layoutPermission) {
        this.composeSource = resourcePermission;
        this.composeLayout = layoutPermission;
    }

    /**
     * All four layout tiles share this handler. The dialog closes after every tile click, allowed
     * or refused.
     */
    @Override
    public void onClick(View view) {
        if (composeLayout) {
            if (modeListener != null) {
                modeListener.onClick(view);
            }
        } else {
            CustomToast.show(getContext(), "对方未授权操作", Toast.LENGTH_LONG);
        }
        dismiss();
    }
}
