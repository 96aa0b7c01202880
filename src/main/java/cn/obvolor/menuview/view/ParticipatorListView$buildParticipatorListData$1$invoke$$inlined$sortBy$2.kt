/*
 * Orders participators ascending by speakSeq, comparing the two values with Kotlin's
 * compareValues.
 */
package cn.obvolor.menuview.view

import cn.obvolor.menuview.vo.Participator

class ParticipatorSpeakSeqComparator2 : Comparator<Participator> {
    override fun compare(o: Participator, o1: Participator): Int {
        return compareValues(o.speakSeq, o1.speakSeq)
    }
}
