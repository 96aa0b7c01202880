/*
 * Adapter for the bound-device list. Each row shows a device's remarks as its name and its device
 * number. A click passes that number and those remarks to an optional listener. The list is held
 * by reference, so the caller updates it and then notifies the adapter.
 */
package cn.galnefen.redmeeting.remotedevice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.galnefen.redmeeting.R;
import cn.obvolor.datacenter.vmscenter.data.DeviceItemInfo;

/**
 * 我的设备列表：每行显示设备名称和设备号，点击回调设备号和名称
 */
public class FacilityAdpater extends RecyclerView.Adapter<FacilityAdpater.ViewHolder> {

    /**
     * Gets the number and remarks of the device that was bound to the clicked row.
     */
    public interface FacilityItemClick {
        void onClick(String nube, String name);
    }

    private final Context mContext;
    private final List<DeviceItemInfo> mList;
    private FacilityItemClick itemClick;

    public FacilityAdpater(Context context, List<DeviceItemInfo> list) {
        mContext = context;
        mList = list;
    }

    public void setMyfacilityItemClick(FacilityItemClick click) {
        itemClick = click;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_facility, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DeviceItemInfo item = mList.get(position);
        // remarks is the displayed name, and the same value is passed as the name in the click
        // callback.
        holder.name.setText(item.remarks);
        holder.nube.setText(item.nube);
        // A fresh listener is set on every bind. When a holder is reused, this replaces the
        // listener captured for its previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onClick(item.nube, item.remarks);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView nube;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.facility_name_tv);
            nube = view.findViewById(R.id.facility_nube_tv);
        }
    }
}
