/*
 * Integer codes that select a list layout variant; each value is distinct.
 */
package cn.obvolor.menuview.adapter

object ViewType {
    /**
     * 发言管理
     */
    const val SPEAK_MANAGEMENT = 0

    /**
     * IM分组选人
     */
    const val IM_SELECT_PERSON = 1

    /**
     * 不包含参会成员头像的布局
     */
    const val NOT_CONTAIN_ICONS_SPEAK_MANAGEMENT = 2
}
