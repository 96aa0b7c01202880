/*
 * Binds a list of AlbumBean to rows that show the album name, its image count in parentheses, and
 * a cover image loaded asynchronously by AlxImageLoader from topImagePath. The screen width is
 * read whenever a view holder is created. Binding uses it to cap the name at half the screen and
 * to request the cover at a quarter. Row taps are passed to the listener set through
 * setOnItemClickListener, which must be set before any row is tapped.
 */
package cn.galnefen.redmeeting.util.AblumManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galnefen.redmeeting.R;

import java.util.List;

public class AlbumListAdaper extends RecyclerView.Adapter<AlbumListAdaper.ViewHolder>{
    private List<AlbumBean> mList;
    AlxImageLoader imageLoader;
    int screenWidth;
    Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The list is kept by reference, so the rows reflect whatever list the caller passed in.
     */
    public AlbumListAdaper(Context context,List<AlbumBean> list) {
        mList = list;
        imageLoader = new AlxImageLoader(context);
        mContext = context;
    }


    @Override
    public AlbumListAdaper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.multi_bucket_chooser_item,parent,false);
        WindowManager wm = (WindowManager)parent.getContext().getSystemService(Context.WINDOW_SERVICE);
        // screenWidth is refreshed here, and a holder is always created before it is bound, so
        // binding never sees the initial 0. For a 1080-pixel display, names are capped at 540 and
        // covers are requested at 270.
        screenWidth = wm.getDefaultDisplay().getWidth();
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }

    public void onBindViewHolder(final AlbumListAdaper.ViewHolder holder, int position) {
        final AlbumBean bean = mList.get(position);
        // Integer arithmetic, so an odd width rounds down: 1081 gives 540.
        holder.albumName.setMaxWidth(screenWidth*1/2);
        holder.albumName.setText(bean.folderName);
        holder.albumCount.setText("("+bean.imageCounts+")");
        // The requested size is a quarter of the screen width. The three flags are passed through
        // unchanged to AlxImageLoader.
        imageLoader.setAsyncBitmapFromSD(bean.topImagePath,holder.imageView, screenWidth/4, false, false, true);
        holder.albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not taken from the bind, so the index
                // matches the row's current place in the layout.
                int position = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView,position);
            }
        });
    }

    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the row's child views, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View albumView;
        ImageView imageView;
        TextView albumName;
        TextView albumCount;

        public ViewHolder(View view) {
            super(view);
            // albumView is the whole row, so a tap anywhere on it counts as a click.
            albumView = view;
            imageView = (ImageView)view.findViewById(R.id.image_target);
            albumName = (TextView)view.findViewById(R.id.bucket_name);
            albumCount =(TextView)view.findViewById(R.id.bucket_count);
        }
    }

    /**
     * item的点击事件
     * */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
