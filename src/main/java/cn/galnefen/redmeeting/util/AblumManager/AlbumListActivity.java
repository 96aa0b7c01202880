/*
 * Lists the device's photo albums in a vertical list with dividers, loaded through
 * AlbumBean.getAllAlbumFromLocalStorage. Tapping an album starts SubAlbumActivity with that
 * AlbumBean, using request code 3. An OK result with data from it is forwarded to this screen's
 * caller, and this screen finishes. Cancel sets result code 5, which AlbumActivity treats as a
 * signal to close itself as well.
 */
package cn.galnefen.redmeeting.util.AblumManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.util.TitleBar;

import java.util.ArrayList;

public class AlbumListActivity extends BaseActivity {

    /**
     * Holds the albums delivered by the load callback. It is the same list the adapter displays.
     */
    private ArrayList<AlbumBean> mAlbumList;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_select_list);
        recyclerView = (RecyclerView) findViewById(R.id.album_list);
        ininTitleBar();

        AlbumBean.getAllAlbumFromLocalStorage(AlbumListActivity.this, new AlbumBean.AlbumListCallback(){
            @Override
            public void onSuccess(ArrayList<AlbumBean> albumList) {
                mAlbumList = albumList;
                // The layout manager, adapter and divider are set up inside the callback, so the
                // RecyclerView stays empty until the albums arrive.
                LinearLayoutManager manager = new LinearLayoutManager(AlbumListActivity.this);
                manager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(manager);
                AlbumListAdaper adaper = new AlbumListAdaper(AlbumListActivity.this,mAlbumList);
                recyclerView.setAdapter(adaper);
                recyclerView.addItemDecoration(new DividerItemDecoration(AlbumListActivity.this,DividerItemDecoration.VERTICAL));
                adaper.setOnItemClickListener(new AlbumListAdaper.OnItemClickListener(){
                    @Override
                    public void onItemClick(View view, int position) {
                        // albumList is the callback's own parameter, the same object stored in
                        // mAlbumList, so the position maps onto the displayed rows.
                        AlbumBean bean = albumList.get(position);
                        Intent intent = new Intent(AlbumListActivity.this,SubAlbumActivity.class);
                        intent.putExtra(SubAlbumActivity.ALBUM_LIST,bean);
                        startActivityForResult(intent,3);
                    }
                });
            }
        });
    }

    /**
     * 初始化titleBar
     * */
    public void ininTitleBar(){
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("相册");
        titleBar.enableRightBtn("取消",0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 5 carries no data. AlbumActivity.onActivityResult finishes on this
                // code, so cancelling here also closes the photo grid behind.
                setResult(5);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is forwarded. Any other result leaves this list
        // open.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK,data);
            finish();
        }
    }

}
