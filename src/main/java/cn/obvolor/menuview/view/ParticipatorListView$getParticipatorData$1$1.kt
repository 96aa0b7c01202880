/*
 * Callback that ignores its argument and makes the captured view rerun buildParticipatorListData.
 */
package cn.obvolor.menuview.view

internal class RebuildParticipatorListData(private val view: ParticipatorListView) :
    (ParticipatorListView) -> Unit {
    override fun invoke(it: ParticipatorListView) {
        view.buildParticipatorListData()
    }
}
