/*
 * Shows a tree of network detection tasks in a RecyclerView: each row displays a task's server
 * name and a colored status text. A task with children gets an expand icon and a nested
 * RecyclerView, driven by a new instance of this same adapter over the child list. Tapping a
 * parent row flips its isExpanded flag and rebinds all rows, which shows or hides the nested list.
 * Child rows are indented by a left margin so they read as nested under their parent.
 */
package cn.obvolor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.obvolor.entity.DetectTaskEntity;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.util.OemUtils;

import java.util.List;

public class NetDetectionAdapter extends RecyclerView.Adapter<NetDetectionAdapter.NewWorkAdapterHolder>{

    private List<DetectTaskEntity> list;
    private Context mContext ;

    public NetDetectionAdapter(Context context,List<DetectTaskEntity> taskEntities) {
        this.mContext = context;
        this.list = taskEntities;
    }

    @Override
    public NewWorkAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_network_detection,parent,false);
        return new NewWorkAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewWorkAdapterHolder holder, final int position) {

        final DetectTaskEntity detectTaskEntity = list.get(position);
        holder.checkName.setText(detectTaskEntity.serverName);

        // Child rows get the x45 dimension as their left margin; the cast requires the row
        // container's parent to be a LinearLayout.
        if (detectTaskEntity.isChild) {
            //定位child的容器
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.relativeLayout.getLayoutParams();
            //设置子Item左边距
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.x45);
            holder.relativeLayout.setLayoutParams(layoutParams);
        }

        //处理展开折叠事件
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the entity at this position; notifyDataSetChanged then rebinds
                // every row, so the expand icon and nested list visibility follow the new value.
                list.get(position).isExpanded = !detectTaskEntity.isExpanded;
                notifyDataSetChanged();
            }
        });

        holder.ivExpand.setImageResource(detectTaskEntity.isExpanded?R.drawable.pull_up_img:R.drawable.pull_down_img);

        //处理child列表展开折叠
        if (detectTaskEntity.childDetectTasks != null && detectTaskEntity.childDetectTasks.size() > 0) {
            holder.ivExpand.setVisibility(View.VISIBLE);
            holder.relativeLayout.setClickable(true);
            //设置成LinearLayoutManager 禁止RecyclerView 的滑动事件
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Each bind builds a fresh nested adapter over the same child entity objects, so flags
            // already set on the children are kept across rebinds.
            NetDetectionAdapter adapter = new NetDetectionAdapter(mContext,detectTaskEntity.childDetectTasks);
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setVisibility(detectTaskEntity.isExpanded?View.VISIBLE:View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.ivExpand.setVisibility(View.GONE);
            holder.relativeLayout.setClickable(false);
        }

        // checkResult is matched as a string: "1" is in progress in dark grey, "2" is shown as
        // timeout for child rows and abnormal for parent rows in red, "-1" is waiting in light
        // grey, and any other value shows normal in green.
        switch (detectTaskEntity.checkResult) {
            case "1":
                holder.checkResult.setText(OemUtils.getTextName(mContext,R.string.network_detection_ing,"network_detection_ing"));
                holder.checkResult.setTextColor(Color.parseColor("#333333"));
                break;
            case "2":
                holder.checkResult.setText(OemUtils.getTextName(mContext,detectTaskEntity.isChild?R.string.network_detection_timeout:R.string.network_detection_abnormal,detectTaskEntity.isChild?"network_detection_timeout":"network_detection_abnormal"));
                holder.checkResult.setTextColor(Color.parseColor("#FF2C2C"));
                break;
            case "-1":
                holder.checkResult.setText(OemUtils.getTextName(mContext,R.string.network_detection_waiting,"network_detection_waiting"));
                holder.checkResult.setTextColor(Color.parseColor("#999999"));
                break;
            default:
                holder.checkResult.setText("正常");
                holder.checkResult.setTextColor(Color.parseColor("#45CE00"));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's name text, status text, nested list, clickable header container and expand
     * icon, each found once when the row view is created.
     */
    static class NewWorkAdapterHolder extends RecyclerView.ViewHolder {

        private TextView checkName;

        private TextView checkResult;

        private RecyclerView recyclerView;

        private RelativeLayout relativeLayout;

        private ImageView ivExpand;

        public NewWorkAdapterHolder(View itemView) {
            super(itemView);
            checkName = (TextView) itemView.findViewById(R.id.checkName);
            checkResult = (TextView) itemView.findViewById(R.id.checkResult);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_sub_serv);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_serv);
            ivExpand = (ImageView) itemView.findViewById(R.id.iv_expand);
        }
    }
}
