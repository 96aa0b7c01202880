/*
 * Shows local photos as a four-column vertical staggered grid, either the list returned by
 * PictureAdapter.get500PhotoFromLocalStorage or the photos of one AlbumBean passed in the intent,
 * chosen by the ALBUM_TYPE extra. Tapping a photo opens ShowPhotoActivity with its path. Any
 * RESULT_OK with data that comes back is passed to this screen's caller, and this screen then
 * finishes. In the all-photos mode the back button opens AlbumListActivity instead of closing. Its
 * cancel result, code 5, also closes this screen.
 */
package cn.galnefen.redmeeting.util.AblumManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.util.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity{
    /**
     * Intent extra keys read in onCreate. ALBUM_TYPE carries SHOW_ALL_TAG or SHOW_PART_TAG, and
     * ALBUM_LIST carries a serializable AlbumBean.
     */
    public static String ALBUM_TYPE = "albumType";
    public static String ALBUM_LIST = "bundleList";
    public static int SHOW_ALL_TAG = 1;
    public static int SHOW_PART_TAG = 2;


    /**
     * Backs the current adapter and is indexed by click positions. It is replaced each time a load
     * callback delivers a new list.
     */
    private List<String> mPhotoList;

    private List<AlbumBean> mAlbumBeanList;
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    /**
     * Stays 0 when the extra is missing. Neither branch in onCreate then runs, so no title is set
     * and no photos load.
     */
    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_select_list);
        recyclerView = (RecyclerView) findViewById(R.id.album_list);
        // type must be assigned before ininTitleBar runs, because that method branches on the
        // field, not on a parameter.
        type = getIntent().getIntExtra(ALBUM_TYPE,0);
        if (type == SHOW_ALL_TAG) {
            ininTitleBar("相册胶卷");
            initShowAllData();
        } else if(type == SHOW_PART_TAG) {
            // Part mode requires the caller to put an AlbumBean under ALBUM_LIST. Its folderName
            // becomes the title.
            AlbumBean bean = (AlbumBean)getIntent().getSerializableExtra(ALBUM_LIST);
            ininTitleBar(bean.folderName);
            initShowPartData(bean);
        }
    }

    /**
     * 初始化titileBar
     * */
    public void ininTitleBar(String title) {
        titleBar = getTitleBar();
        titleBar.setTitle(title);
         if (type == SHOW_ALL_TAG) {
            // Replaces the normal back action: the back button opens the album list, and whatever
            // it returns is handled in onActivityResult under request code 3.
            titleBar.setBack(null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AlbumActivity.this,AlbumListActivity.class);
                    startActivityForResult(intent,3);
                }
            });
        } else if(type == SHOW_PART_TAG) {
            titleBar.enableBack();
        }
        // The right button only finishes the activity. It sets no result, so the caller receives
        // its default cancelled result.
        titleBar.enableRightBtn("取消",0,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化全部数据系列
     * */
    public void initShowAllData() {
        PictureAdapter.get500PhotoFromLocalStorage(AlbumActivity.this, new PictureAdapter.LookUpPhotosCallback(){
            @Override
            public void onSuccess(ArrayList<String> photoArrayList) {
                // The list is stored before the adapter is built so the click handler below reads
                // the same list the grid shows.
                mPhotoList = photoArrayList;
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                PictureAdapter adapter = new PictureAdapter(AlbumActivity.this, mPhotoList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(AlbumActivity.this, ShowPhotoActivity.class);
                        // position comes from the adapter's click, so it indexes mPhotoList
                        // directly.
                        intent.putExtra(ShowPhotoActivity.IMAGE_PATH, mPhotoList.get(position));
                        // Request code 2 is matched in onActivityResult to forward the viewer's
                        // result.
                        startActivityForResult(intent, 2);
                    }
                });
            }
        });
    }

    /**
     * 初始化部分数据
     * */
    public void initShowPartData(AlbumBean mBean) {
        AlbumBean.getAlbumPhotosFromLocalStorage(AlbumActivity.this, mBean, new AlbumBean.AlbumPhotosCallback(){
            @Override
            public void onSuccess(ArrayList<String> photos) {
                mPhotoList = photos;
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                PictureAdapter adapter = new PictureAdapter(AlbumActivity.this, mPhotoList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(AlbumActivity.this, ShowPhotoActivity.class);
                        intent.putExtra(ShowPhotoActivity.IMAGE_PATH, mPhotoList.get(position));
                        // This uses request code 3, which onActivityResult handles the same way as
                        // 2: an OK result with data is forwarded and the screen finishes.
                        startActivityForResult(intent, 3);
                    }
                });
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK,data);
            finish();
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK	& data != null) {
            setResult(Activity.RESULT_OK,data);
            finish();
        }

        // Code 5 is what AlbumListActivity sets on cancel. It closes this screen too, so a cancel
        // in the album list unwinds both screens.
        if (resultCode == 5 ) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
