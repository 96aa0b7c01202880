/*
 * Callback that ignores its argument and makes the captured view call notifyDataSetChanged.
 */
package cn.obvolor.menuview.view

internal class NotifyParticipatorListChanged(private val view: ParticipatorListView) :
    (ParticipatorListView) -> Unit {
    override fun invoke(it: ParticipatorListView) {
        view.notifyDataSetChanged()
    }
}
