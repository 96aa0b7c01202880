/*
 * Orders participators ascending by handupTime, comparing the two values with Kotlin's
 * compareValues function.
 */
package cn.obvolor.menuview.view

import cn.obvolor.menuview.vo.Participator

class ParticipatorHandupTimeComparator5 : Comparator<Participator> {
    override fun compare(o: Participator, o1: Participator): Int {
        return compareValues(o.handupTime, o1.handupTime)
    }
}
