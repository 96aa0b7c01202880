/*
 * Binds a list of WindowQosData rows into the item views of a RecyclerView that shows per-stream
 * quality figures. onCreateViewHolder inflates one row layout and QosWindowHolder looks up its
 * TextViews once; onBindViewHolder first resets the text and visibility that later steps set only
 * in some cases, then switches on the row's sub-name to fill the views. The 音频流 case hides the
 * code-rate, frame-rate and resolution views, while every other listed case fills them.
 * Packet-loss text passes through getpacketLoss, which turns negative status codes into fixed
 * labels.
 */
package cn.obvolor.menuview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.menuview.vo.WindowQosData;

import java.util.List;

/**
 * Row count and content both come straight from the list handed to the constructor; the adapter
 * neither copies nor sorts it.
 */
public class QosWindowAdapter extends RecyclerView.Adapter<QosWindowAdapter.QosWindowHolder> {
    /**
     * Must be non-null before the first layout pass, since getItemCount calls size() on it; edits
     * the caller makes to this same list object show up on the next bind.
     */
    private List<WindowQosData> qosData;
    /**
     * Used only to get a LayoutInflater when creating rows.
     */
    private Context mcontext;

    public QosWindowAdapter(List<WindowQosData> qosData, Context mcontext) {
        this.qosData = qosData;
        this.mcontext = mcontext;
    }

    @Override
    public QosWindowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing null as the parent means the layout_ attributes on the layout's root are not
        // applied, and the RecyclerView's layout manager supplies default layout params instead.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.meeting_room_menu_qos_window_item_view, null);
        // 返回内部类
        QosWindowHolder qosWindowHoder = new QosWindowHolder(view);
        return qosWindowHoder;
    }

    @Override
    public void onBindViewHolder(QosWindowHolder holder, int position) {
        // Gears and packet-loss text are cleared first because below they are written only when
        // the source value is non-empty; without this a recycled holder would keep the previous
        // row's text. The gears colour is not reset, but with empty text it shows nothing.
        holder.tvGears.setText("");
        holder.tvPacketLoss.setText("");
        holder.tvCodeRateTitle.setVisibility(View.VISIBLE);
        holder.tvCodeRate.setVisibility(View.VISIBLE);
        holder.tvFrameRateTitle.setVisibility(View.VISIBLE);
        holder.tvFrameRate.setVisibility(View.VISIBLE);
        holder.tvResolutionRatioTitle.setVisibility(View.VISIBLE);
        holder.tvResolutionRatio.setVisibility(View.VISIBLE);
        // Switches on the row's display name. A null name throws NullPointerException. A name
        // matching no case leaves the remaining fields untouched, so a recycled view keeps the
        // previous row's text there.
        switch (qosData.get(position).getTvSubName()) {

            // Case labels match the sub-name exactly through String.equals, so a value with extra
            // spaces or different wording falls through every case. Each branch labels the row as
            // the sub-name plus the user name in brackets, e.g. sub-name 视频大流 and user A give
            // 视频大流(A); a null user name prints as the text null.
            case "关闭":
                holder.tvSubName.setText(qosData.get(position).getTvSubName() + "(" + qosData.get(position).getTvuserName() + ")");
                // Gears text and colour are only set when the text is non-empty; an empty value
                // leaves the text cleared before the switch.
                if (!TextUtils.isEmpty(qosData.get(position).getTvGears())) {
                    // Colours are packed ARGB: exactly the text 档位正常 turns the gears label opaque
                    // white (0xFFFFFFFF), and any other non-empty text turns it opaque red
                    // (0xFFFF0000).
                    if (qosData.get(position).getTvGears().equals("档位正常")) {
                        holder.tvGears.setTextColor(0xFFFFFFFF);

                    } else {
                        holder.tvGears.setTextColor(0xFFFF0000);
                    }
                    holder.tvGears.setText(qosData.get(position).getTvGears());

                }
                // Bandwidth and server are written with no emptiness check, so whatever the row
                // holds replaces the recycled view's text.
                holder.tvBandWidth.setText(qosData.get(position).getTvBandWidth());
                holder.tvCodeRate.setText(qosData.get(position).getTvCodeRate());
                holder.tvFrameRate.setText(qosData.get(position).getTvFrameRate());
                holder.tvResolutionRatio.setText(qosData.get(position).getTvResolutionRatio());
                // Guarding here keeps a null value away from getpacketLoss, which calls split on
                // it; an empty or null value leaves the text that was cleared at the top.
                if (!TextUtils.isEmpty(qosData.get(position).getTvPacketLoss())) {
                    holder.tvPacketLoss.setText(getpacketLoss(qosData.get(position).getTvPacketLoss()));
                }
                holder.tvServer.setText(qosData.get(position).getTvServer());
                break;
            // This case and every other one except 音频流 run the same statements, so a change to how
            // the video fields are bound has to be made in each of them.
            case "文档流关闭":
                holder.tvSubName.setText(qosData.get(position).getTvSubName() + "(" + qosData.get(position).getTvuserName() + ")");
                if (!TextUtils.isEmpty(qosData.get(position).getTvGears())) {
                    if (qosData.get(position).getTvGears().equals("档位正常")) {
                        holder.tvGears.setTextColor(0xFFFFFFFF);

                    } else {
                        holder.tvGears.setTextColor(0xFFFF0000);
                    }
                    holder.tvGears.setText(qosData.get(position).getTvGears());

                }
                holder.tvBandWidth.setText(qosData.get(position).getTvBandWidth());
                holder.tvCodeRate.setText(qosData.get(position).getTvCodeRate());
                holder.tvFrameRate.setText(qosData.get(position).getTvFrameRate());
                holder.tvResolutionRatio.setText(qosData.get(position).getTvResolutionRatio());
                if (!TextUtils.isEmpty(qosData.get(position).getTvPacketLoss())) {
                    holder.tvPacketLoss.setText(getpacketLoss(qosData.get(position).getTvPacketLoss()));
                }
                holder.tvServer.setText(qosData.get(position).getTvServer());
                break;
            // Audio rows set the name, gears, bandwidth, packet loss and server but write no
            // code-rate, frame-rate or resolution text; those views are hidden instead.
            case "音频流":
                holder.tvSubName.setText(qosData.get(position).getTvSubName() + "(" + qosData.get(position).getTvuserName() + ")");
                if (!TextUtils.isEmpty(qosData.get(position).getTvGears())) {
                    if (qosData.get(position).getTvGears().equals("档位正常")) {
                        holder.tvGears.setTextColor(0xFFFFFFFF);

                    } else {
                        holder.tvGears.setTextColor(0xFFFF0000);
                    }
                    holder.tvGears.setText(qosData.get(position).getTvGears());
                }
                holder.tvBandWidth.setText(qosData.get(position).getTvBandWidth());
                // These views are set back to VISIBLE before the switch, so a holder recycled from
                // an audio row shows them again when later bound to a video row.
                holder.tvCodeRateTitle.setVisibility(View.GONE);
                holder.tvCodeRate.setVisibility(View.GONE);
                holder.tvFrameRateTitle.setVisibility(View.GONE);
                holder.tvFrameRate.setVisibility(View.GONE);
                holder.tvResolutionRatioTitle.setVisibility(View.GONE);
                holder.tvResolutionRatio.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(qosData.get(position).getTvPacketLoss())) {
                    holder.tvPacketLoss.setText(getpacketLoss(qosData.get(position).getTvPacketLoss()));
                }

                holder.tvServer.setText(qosData.get(position).getTvServer());
                break;
            // 占位流 is bound exactly like a video row, including code-rate, frame-rate and
            // resolution.
            case "占位流":
                holder.tvSubName.setText(qosData.get(position).getTvSubName() + "(" + qosData.get(position).getTvuserName() + ")");
                if (!TextUtils.isEmpty(qosData.get(position).getTvGears())) {
                    if (qosData.get(position).getTvGears().equals("档位正常")) {
                        holder.tvGears.setTextColor(0xFFFFFFFF);

                    } else {
                        holder.tvGears.setTextColor(0xFFFF0000);
                    }
                    holder.tvGears.setText(qosData.get(position).getTvGears());

                }
                holder.tvBandWidth.setText(qosData.get(position).getTvBandWidth());
                holder.tvCodeRate.setText(qosData.get(position).getTvCodeRate());
                holder.tvFrameRate.setText(qosData.get(position).getTvFrameRate());
                holder.tvResolutionRatio.setText(qosData.get(position).getTvResolutionRatio());
                if (!TextUtils.isEmpty(qosData.get(position).getTvPacketLoss())) {
                    holder.tvPacketLoss.setText(getpacketLoss(qosData.get(position).getTvPacketLoss()));
                }
                holder.tvServer.setText(qosData.get(position).getTvServer());
                break;
            case "文档流":
                holder.tvSubName.setText(qosData.get(position).getTvSubName() + "(" + qosData.get(position).getTvuserName() + ")");
                if (!TextUtils.isEmpty(qosData.get(position).getTvGears())) {
                    if (qosData.get(position).getTvGears().equals("档位正常")) {
                        holder.tvGears.setTextColor(0xFFFFFFFF);

                    } else {
                        holder.tvGears.setTextColor(0xFFFF0000);
                    }
                    holder.tvGears.setText(qosData.get(position).getTvGears());

                }
                holder.tvBandWidth.setText(qosData.get(position).getTvBandWidth());
                holder.tvCodeRate.setText(qosData.get(position).getTvCodeRate());
                holder.tvFrameRate.setText(qosData.get(position).getTvFrameRate());
                holder.tvResolutionRatio.setText(qosData.get(position).getTvResolutionRatio());
                if (!TextUtils.isEmpty(qosData.get(position).getTvPacketLoss())) {
                    holder.tvPacketLoss.setText(getpacketLoss(qosData.get(position).getTvPacketLoss()));
                }
                holder.tvServer.setText(qosData.get(position).getTvServer());
                break;
            case "视频中流":
                holder.tvSubName.setText(qosData.get(position).getTvSubName() + "(" + qosData.get(position).getTvuserName() + ")");
                if (!TextUtils.isEmpty(qosData.get(position).getTvGears())) {
                    if (qosData.get(position).getTvGears().equals("档位正常")) {
                        holder.tvGears.setTextColor(0xFFFFFFFF);

                    } else {
                        holder.tvGears.setTextColor(0xFFFF0000);
                    }
                    holder.tvGears.setText(qosData.get(position).getTvGears());

                }
                holder.tvBandWidth.setText(qosData.get(position).getTvBandWidth());
                holder.tvCodeRate.setText(qosData.get(position).getTvCodeRate());
                holder.tvFrameRate.setText(qosData.get(position).getTvFrameRate());
                holder.tvResolutionRatio.setText(qosData.get(position).getTvResolutionRatio());
                if (!TextUtils.isEmpty(qosData.get(position).getTvPacketLoss())) {
                    holder.tvPacketLoss.setText(getpacketLoss(qosData.get(position).getTvPacketLoss()));
                }
                holder.tvServer.setText(qosData.get(position).getTvServer());
                break;
            // The large, middle and small video rows differ only in the label taken from the data;
            // the bound fields and the colour rule are the same.
            case "视频大流":
                holder.tvSubName.setText(qosData.get(position).getTvSubName() + "(" + qosData.get(position).getTvuserName() + ")");
                if (!TextUtils.isEmpty(qosData.get(position).getTvGears())) {
                    if (qosData.get(position).getTvGears().equals("档位正常")) {
                        holder.tvGears.setTextColor(0xFFFFFFFF);
                    } else {
                        holder.tvGears.setTextColor(0xFFFF0000);
                    }
                    holder.tvGears.setText(qosData.get(position).getTvGears());

                }
                holder.tvBandWidth.setText(qosData.get(position).getTvBandWidth());
                holder.tvCodeRate.setText(qosData.get(position).getTvCodeRate());
                holder.tvFrameRate.setText(qosData.get(position).getTvFrameRate());
                holder.tvResolutionRatio.setText(qosData.get(position).getTvResolutionRatio());
                if (!TextUtils.isEmpty(qosData.get(position).getTvPacketLoss())) {
                    holder.tvPacketLoss.setText(getpacketLoss(qosData.get(position).getTvPacketLoss()));
                }
                holder.tvServer.setText(qosData.get(position).getTvServer());
                break;
            case "视频小流":
                holder.tvSubName.setText(qosData.get(position).getTvSubName() + "(" + qosData.get(position).getTvuserName() + ")");
                if (!TextUtils.isEmpty(qosData.get(position).getTvGears())) {
                    if (qosData.get(position).getTvGears().equals("档位正常")) {
                        holder.tvGears.setTextColor(0xFFFFFFFF);

                    } else {
                        holder.tvGears.setTextColor(0xFFFF0000);
                    }
                    holder.tvGears.setText(qosData.get(position).getTvGears());

                }
                holder.tvBandWidth.setText(qosData.get(position).getTvBandWidth());
                holder.tvCodeRate.setText(qosData.get(position).getTvCodeRate());
                holder.tvFrameRate.setText(qosData.get(position).getTvFrameRate());
                holder.tvResolutionRatio.setText(qosData.get(position).getTvResolutionRatio());
                if (!TextUtils.isEmpty(qosData.get(position).getTvPacketLoss())) {
                    holder.tvPacketLoss.setText(getpacketLoss(qosData.get(position).getTvPacketLoss()));
                }
                holder.tvServer.setText(qosData.get(position).getTvServer());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list size on every call rather than a stored count.
        return qosData.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter. The constructor
     * looks up all eleven TextViews once, so binding never has to search the view tree.
     */
    class QosWindowHolder extends RecyclerView.ViewHolder {
        private TextView tvSubName;
        private TextView tvGears;
        private TextView tvBandWidth;
        private TextView tvCodeRate;
        private TextView tvCodeRateTitle;
        /**
         * The three title views are touched only to toggle their visibility together with their
         * values.
         */
        private TextView tvFrameRate, tvFrameRateTitle, tvResolutionRatio, tvResolutionRatioTitle, tvPacketLoss, tvServer;

        public QosWindowHolder(View itemView) {

            super(itemView);
            // Each id must exist in meeting_room_menu_qos_window_item_view; a missing one leaves
            // its field null, and the first bind that touches it throws NullPointerException.
            tvSubName = itemView.findViewById(R.id.tv_sub_name);
            tvGears = itemView.findViewById(R.id.tv_gears);
            tvBandWidth = itemView.findViewById(R.id.tv_bandWidth);
            tvCodeRate = itemView.findViewById(R.id.tv_code_rate);
            tvCodeRateTitle = itemView.findViewById(R.id.tv_code_rate_title);
            tvFrameRate = itemView.findViewById(R.id.tv_frame_rate);
            tvFrameRateTitle = itemView.findViewById(R.id.tv_frame_rate_title);
            tvResolutionRatio = (TextView) itemView.findViewById(R.id.tv_resolution_ratio);
            tvResolutionRatioTitle = itemView.findViewById(R.id.tv_resolution_ratio_title);
            tvPacketLoss = itemView.findViewById(R.id.tv_Packet_Loss);
            tvServer = itemView.findViewById(R.id.tv_server);
        }
    }

    /**
     * Maps a packet-loss string whose first |-separated field is a status code to a fixed label.
     * The pipe is escaped because split takes a regular expression, and a bare | would match the
     * empty string. A string with no pipe yields a one-element array, so loss[0] is always there.
     */
    private String getpacketLoss(String tvPacketLoss) {
        String[] loss = tvPacketLoss.split("\\|");
        switch (loss[0]) {

            // Examples: -1|x gives 无回应, -2 gives 未收到流, and -3 and -4 both give 统计中.
            case "-1":
                return "无回应";
            case "-2":
                return "未收到流";
            case "-3":
            case "-4":
                return "统计中";
            // Any other first field returns the whole input, not loss[0]: 5%|12 comes back as
            // 5%|12, pipe included.
            default:
                return tvPacketLoss;
        }
    }

}
