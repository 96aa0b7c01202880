/*
 * Orders participators ascending by joinSeq, comparing the two values with Kotlin's compareValues.
 */
package cn.obvolor.menuview.view

import cn.obvolor.menuview.vo.Participator

class ParticipatorJoinSeqComparator8 : Comparator<Participator> {
    override fun compare(o: Participator, o1: Participator): Int {
        return compareValues(o.joinSeq, o1.joinSeq)
    }
}
