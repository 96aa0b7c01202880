/*
 * Callback with no arguments, invoked when a RecyclerView item is clicked.
 */
package cn.obvolor.menuview.adapter

/*
 * RecyclerView的item的点击事件回调接口
 * */
interface OnItemClickListener {
    fun onItemClick()
}
