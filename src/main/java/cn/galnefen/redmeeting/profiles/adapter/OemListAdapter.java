/*
 * Binds a list of OEM entries to RecyclerView rows. Each row shows the entry's name and shows a
 * check image only when the entry is flagged as selected. The adapter holds the caller's list by
 * reference, so changes to it appear once the caller notifies the adapter. Row clicks go to an
 * optional listener with the position, id and name.
 */
package cn.galnefen.redmeeting.profiles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.profiles.bean.OemItemBean;

/**
 * OEM 品牌列表：每行一个品牌名称，当前选中的带勾；点击回调位置、id 和名称
 */
public class OemListAdapter extends RecyclerView.Adapter<OemListAdapter.ViewHolder> {

    /**
     * Receives the row's adapter position plus the id and name of the entry bound to that row.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position, String id, String name);
    }

    private final Context mContext;
    private final ArrayList<OemItemBean> mList;
    /**
     * This listener is optional, and clicks are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public OemListAdapter(Context context, ArrayList<OemItemBean> list) {
        mContext = context;
        mList = list;
    }

    public void setmOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_oem, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OemItemBean bean = mList.get(position);
        holder.name.setText(bean.info.getName());
        // INVISIBLE keeps the check image's layout space, so a row's size does not change when its
        // selection flips.
        holder.check.setVisibility(bean.isSelect ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecyclerViewItemClickListener != null) {
                    // The position is read at click time, not at bind time, so it stays current if
                    // rows have moved. It can be NO_POSITION (-1) if the row was just removed.
                    mOnRecyclerViewItemClickListener.onItemClick(holder.getAdapterPosition(),
                            bean.info.getId(), bean.info.getName());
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
        final ImageView check;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.oem_name_tv);
            check = view.findViewById(R.id.oem_check_img);
        }
    }
}
