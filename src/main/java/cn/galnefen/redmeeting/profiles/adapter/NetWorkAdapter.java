/*
 * Shows network check items in a RecyclerView, each row giving a check name and its result. The
 * result string sets both the text and the colour: empty means waiting, "start" means running,
 * "fail" shows dashes, the "异常" marker shows a localized abnormal text, and any other value is
 * shown as is in green. The adapter keeps the caller's list itself, so later changes appear once
 * the caller notifies it.
 */
package cn.galnefen.redmeeting.profiles.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.profiles.bean.NetWorkBean;
import cn.galnefen.redmeeting.util.oem.OemManager;

import java.util.List;

public class NetWorkAdapter extends RecyclerView.Adapter<NetWorkAdapter.NewWorkAdapterHolder> {

    private Context mContext;
    private List<NetWorkBean> list;

    public NetWorkAdapter(Context context, List<NetWorkBean> list){
        this.mContext=context;
        this.list=list;
    }

    @Override
    public NewWorkAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(mContext);
        // Inflating with a null parent means the root's layout_ attributes from network_item are
        // not applied to the row.
        View view=inflater.inflate(R.layout.network_item,null);
        NewWorkAdapterHolder holder=new NewWorkAdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewWorkAdapterHolder holder, int position) {
        holder.checkName.setText(list.get(position).getCheckName());
        // TextUtils.isEmpty also treats null as empty, so the equals checks below never run on a
        // null result.
        if(TextUtils.isEmpty(list.get(position).getCheckResult())){
            // OemManager supplies the text and is given both the resource id and the resource
            // name.
            holder.checkResult.setText(OemManager.getInstance().getTextName(R.string.network_detection_waiting,"network_detection_waiting"));
            holder.checkResult.setTextColor(Color.parseColor("#999999"));
        }else if(list.get(position).getCheckResult().equals("start")){
            holder.checkResult.setText(OemManager.getInstance().getTextName(R.string.network_detection_ing,"network_detection_ing"));
            holder.checkResult.setTextColor(Color.parseColor("#333333"));
        }else if(list.get(position).getCheckResult().equals("fail")){
            holder.checkResult.setText("--");
            holder.checkResult.setTextColor(Color.parseColor("#FF2C2C"));
        }else if(list.get(position).getCheckResult().equals("异常")){
            holder.checkResult.setText(OemManager.getInstance().getTextName(R.string.network_detection_abnormal,"network_detection_abnormal"));
            holder.checkResult.setTextColor(Color.parseColor("#FF2C2C"));
        }else{
            holder.checkResult.setText(list.get(position).getCheckResult());
            holder.checkResult.setTextColor(Color.parseColor("#45CE00"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class NewWorkAdapterHolder extends RecyclerView.ViewHolder{
        private TextView checkName,checkResult;
        public NewWorkAdapterHolder(View itemView) {
            super(itemView);
            checkName=(TextView)itemView.findViewById(R.id.checkName);
            checkResult=(TextView)itemView.findViewById(R.id.checkResult);
        }
    }
}
