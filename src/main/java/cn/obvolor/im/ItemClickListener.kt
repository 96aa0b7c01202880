/*
 * Callback for taps on row widgets, carrying the widget id, row position and direction.
 */
package cn.obvolor.im

interface ItemClickListener {
   fun onItemClick(widgetID: Int, pos: Int, direction: Int)
}
