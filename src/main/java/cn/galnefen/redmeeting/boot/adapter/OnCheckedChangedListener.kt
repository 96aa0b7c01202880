/*
 * Callback for a tapped NPS row, giving its adapter position and the requested checked state.
 */
package cn.galnefen.redmeeting.boot.adapter

/**
 * NPS 列表中一行被点选
 */
interface OnCheckedChangedListener {
    fun onChecked(pos: Int, isChecked: Boolean)
}
