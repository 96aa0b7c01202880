/*
 * Integer codes for participant type and microphone and camera state; 0 means speaker or opened.
 */
package cn.obvolor.menuview.constant

object ParticipatorConstant {

    const val USER_TYPE_SPEAK = 0

    const val USER_TYPE_OTHERS = 1

    const val MICRO_OPENED = 0

    const val MICRO_CLOSED = 1

    const val CAMERA_OPENED = 0

    const val CAMERA_CLOSED = 1

}
