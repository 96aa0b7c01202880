package cn.obvolor.menuview.view

import android.Manifest
import android.content.Context
import galnefen.net.conference.ConferenceSDK
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.CustomToast
import cn.obvolor.util.OemUtils
import cn.obvolor.util.PermissionTool

/**
 * Host actions on a selected participator in the meeting menu. Each action is one ConferenceSDK
 * call whose result shows up only in logs and toasts. The only local state changed is
 * isTransferFlag and isTakeBackFlag.
 */
abstract class ParticipatorListView : BaseMenuView {

    private val TAG: String

    private val mContext: Context

    private val mConferenceSDK: ConferenceSDK
    /**
     * The local user's account id. doVideoOperation compares it with participator.accountId to
     * tell the local user from others.
     */
    private val mAccountId: String
    //是否去设置主持人
    private var isTransferFlag: Boolean

    //是否去收回主持人
    private var isTakeBackFlag: Boolean

    private var permissionTool: PermissionTool

    /**
     * 执行收回主持人操作
     * @param participator 选中的参会方
     */
    private fun doTakeBackMasterOperation(participator: Participator) {
        CustomLog.i(TAG, "doTakeBackMasterOperation()")

        // Set before the request and left true even if the request fails. In this class only
        // doTransferHostOperation sets it back to false.
        isTakeBackFlag = true
        val code = mConferenceSDK.meetingCreatorSetMaster(participator.accountId,
            object : ConferenceSDK.MeetingCreatorSetMasterListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "meetingCreatorSetMaster onSuccess()")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    CustomLog.e(
                        TAG,
                        "meetingCreatorSetMaster onFailed(), code =$errorCode, msg =$errorMsg"
                    )
                    CustomToast.show(
                        getMContext(), "收回主持人失败",
                        1
                    )
                }

            })
        CustomLog.i(TAG, "收回主持人接口同步返回值：$code")
        // Failure is reported on two channels. A non-zero synchronous code is handled here, and
        // onFailed handles failures reported later. Code -18 shows the text saying the other
        // side's version is too low; every other non-zero code shows the generic failure text.
        if (code != 0) {
            if (code == -18) {
                CustomToast.show(
                    mContext,
                    OemUtils.getTextName(
                        mContext,
                        R.string.toast_in_meeting_othter_version_too_low_operation_fail,
                        "toast_in_meeting_othter_version_too_low_operation_fail"
                    ),
                    1
                )
            } else {
                CustomToast.show(
                    mContext, "收回主持人失败",
                    1
                )
            }
        }

    }


    /**
     * 取消远端摄像头控制
     * @param accountID 参会方id
     */
    private fun doMasterCancelCameraControl(accountID: String) {
        CustomLog.i(TAG, "doMasterCancelCameraControl()")
        // No listener is passed and the return value is not read, so nothing is reported to the
        // user from here.
        mConferenceSDK.masterCancelCameraCtrl(accountID)
    }

    /**
     * 取消远端模拟摄像头控制
     * @param accountID 参会方id
     */
    private fun doMasterCancelSimulationControl(accountID: String) {
        CustomLog.i(TAG, "doMasterCancelSimulationControl()")
        // Same as doMasterCancelCameraControl: no listener is passed and the return value is not
        // read.
        mConferenceSDK.masterCancelSimulationCtrl(accountID)
    }


    /**
     * 处理打开或者关闭视频的功能
     * @param videoFlag 0：代表打开 1：代表关闭
     */
    private fun doVideoOperation(videoFlag: Int, participator: Participator) {
        CustomLog.i(TAG, "doVideoOperation()")
        val speakerInfo = mConferenceSDK.getSpeakerInfoById(participator.accountId)
        // No speaker info means the participator is not speaking, so no camera request is sent and
        // no toast is shown.
        if (speakerInfo == null) {
            CustomLog.e(TAG, "当前该参会方没有发言，不处理打开或者关闭视频操作")
            return
        }
        val camStatus = speakerInfo.camStatus
        // camStatus 1 means the camera is on and 2 means it is off, so a request for the state the
        // camera is already in is dropped here. A videoFlag other than 0 or 1 is not rejected; the
        // branches below then flip the current state anyway. A camStatus other than 1 or 2 matches
        // no branch below, so nothing is sent.
        if (videoFlag == 0 && camStatus == 1) {
            CustomLog.e(TAG, "当前已经打开了摄像头")
            return
        } else if (videoFlag == 1 && camStatus == 2) {
            CustomLog.e(TAG, "当前已经关闭了摄像头")
            return
        }

        // The local account goes through askForCloseCamera or askForOpenCamera, and anyone else
        // goes through masterOperateUserCamera. In both cases the action comes from camStatus, not
        // from videoFlag, so the call always flips the current state.
        if (mAccountId.equals(participator.accountId)) {
            //本地参会方操作摄像头开关
            when (camStatus) {
                1 -> {
                    mConferenceSDK.askForCloseCamera(object : ConferenceSDK.AskForCloseCameraListener{
                        override fun onSuccess() {
                            CustomLog.d(TAG, "askForCloseCamera, onSuccess")
                        }

                        override fun onFailed(errorCode: Int, errorMsg: String) {
                            CustomLog.e(TAG, "askForCloseCamera, onFailed, code =$errorCode, msg =$errorMsg")

                            CustomToast.show(
                                getMContext(), OemUtils.getTextName(
                                    getMContext(),
                                    R.string.toast_inner_close_camera_fail,
                                    "toast_inner_close_camera_fail"
                                ),
                                0
                            )
                        }
                    })
                }
                2 -> {
                    //有摄像头权限时才打开摄像头
                    if (permissionTool.selfPermissionGranted(
                            mContext,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        mConferenceSDK.askForOpenCamera(object : ConferenceSDK.AskForOpenCameraListener {
                            override fun onSuccess() {
                                CustomLog.d(TAG, "askForOpenCamera, onSuccess")
                            }

                            override fun onFailed(errorCode: Int, errorMsg: String) {
                                CustomLog.e(TAG, "askForOpenCamera, onFailed, code =$errorCode, msg =$errorMsg")

                                CustomToast.show(
                                    getMContext(), OemUtils.getTextName(
                                        getMContext(),
                                        R.string.toast_inner_open_camera_fail,
                                        "toast_inner_open_camera_fail"
                                    ),
                                    0
                                )
                            }

                        })
                    }
                }
            }
        } else {
            //主持人操作其他人摄像头开关
            when (camStatus) {
                1 -> {
                    // The second argument uses the same coding as camStatus: 2 asks the
                    // participator's camera to close here, and 1 in the branch below asks it to
                    // open.
                    mConferenceSDK.masterOperateUserCamera(
                        participator.accountId, 2,
                        object : ConferenceSDK.MasterOperateUserCameraListener {
                            override fun onSuccess() {
                                CustomLog.d(TAG, "masterOperateUserCamera, close video, onSuccess")
                            }

                            override fun onFailed(errorCode: Int, errorMsg: String?) {
                                CustomLog.e(
                                    TAG,
                                    "masterOperateUserCamera, close video, onFailed, code =$errorCode, msg =$errorMsg"
                                )

                                CustomToast.show(
                                    getMContext(), OemUtils.getTextName(
                                        getMContext(),
                                        R.string.toast_inner_close_camera_fail,
                                        "toast_inner_close_camera_fail"
                                    ),
                                    0
                                )
                            }

                        })
                }
                2 -> {
                    mConferenceSDK.masterOperateUserCamera(
                        participator.accountId, 1,
                        object : ConferenceSDK.MasterOperateUserCameraListener {
                            override fun onSuccess() {
                                CustomLog.d(TAG, "masterOperateUserCamera, open video, onSuccess")
                            }

                            override fun onFailed(errorCode: Int, errorMsg: String?) {
                                CustomLog.e(
                                    TAG,
                                    "masterOperateUserCamera, open video, onFailed, code =$errorCode, msg =$errorMsg"
                                )

                                CustomToast.show(
                                    getMContext(), OemUtils.getTextName(
                                        getMContext(),
                                        R.string.toast_inner_open_camera_fail,
                                        "toast_inner_open_camera_fail"
                                    ),
                                    0
                                )
                            }

                        })
                }
            }
        }


    }

    /**
     * 设置/取消联席主持人
     * @param participator 当前选中的参会方
     */
    private fun doCoHostOperation(participator: Participator) {
        CustomLog.i(TAG, "doCoHostOperation()")
        // The action depends on the co-host list at the moment of the tap. A current co-host is
        // removed, and anyone else is made co-host.
        if (mConferenceSDK.getCoHostList().contains(participator.accountId)) {
            // Same two-channel reporting as doTakeBackMasterOperation: the synchronous code below
            // and onFailed can each show a failure toast for one attempt.
            val code =
                mConferenceSDK.masterCancelCoHost(participator.accountId, object : ConferenceSDK.MasterCancelCoHostListener {
                    override fun onSuccess() {
                        CustomLog.d(TAG, "masterCancelCoHost onSuccess")
                        CustomToast.show(
                            getMContext(), OemUtils.getTextName(
                                getMContext(),
                                R.string.toast_inner_cancel_co_host,
                                "toast_inner_cancel_co_host"
                            ),
                            0
                        )
                    }

                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        CustomLog.e(TAG, "masterCancelCoHost onFailed, code =$errorCode, msg =$errorMsg")
                        CustomToast.show(
                            getMContext(), "取消联席主持人失败",
                            1
                        )

                    }

                })
            CustomLog.i(TAG, "取消联席主持人接口同步返回值：$code")
            if (code != 0) {
                if (code == -18) {
                    CustomToast.show(
                        mContext,
                        OemUtils.getTextName(
                            mContext,
                            R.string.toast_in_meeting_othter_version_too_low_operation_fail,
                            "toast_in_meeting_othter_version_too_low_operation_fail"
                        ),
                        1
                    )
                } else {
                    CustomToast.show(
                        mContext, "取消联席主持人失败",
                        1
                    )
                }
            }
        } else {
            val code = mConferenceSDK.masterSetCoHost(
                participator.accountId,
                object : ConferenceSDK.MasterSetCoHostListener {
                    override fun onSuccess() {
                        CustomLog.d(TAG, "masterSetCoHost onSuccess")
                        // The success toast is the participator's name followed by the localized
                        // suffix text. The transfer and kick toasts are built the same way.
                        CustomToast.show(
                            getMContext(),
                            participator.accountName + OemUtils.getTextName(
                                getMContext(),
                                R.string.toast_inner_have_already_been_co_host,
                                "toast_inner_have_already_been_co_host"
                            ),
                            0
                        )

                    }

                    // This onFailed and the synchronous non-zero path below use the same text, so
                    // one failed attempt can show it twice.
                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        CustomLog.e(TAG, "masterSetCoHost onFailed, code =$errorCode, msg =$errorMsg")
                        CustomToast.show(
                            getMContext(), "设为联席主持人失败",
                            0
                        )
                    }

                })
            CustomLog.i(TAG, "设置联席主持人接口同步返回值：$code")
            if (code != 0) {
                if (code == -18) {
                    CustomToast.show(
                        mContext,
                        OemUtils.getTextName(
                            mContext,
                            R.string.toast_in_meeting_othter_version_too_low_operation_fail,
                            "toast_in_meeting_othter_version_too_low_operation_fail"
                        ),
                        1
                    )
                } else {
                    CustomToast.show(
                        mContext, "设为联席主持人失败",
                        1
                    )
                }
            }
        }

    }

    /**
     * 执行主持人进行的视频操作：设为主屏或取消主屏
     * @param participator 选中的参会方
     */
    private fun doMasterVideoOperation(participator: Participator) {
        CustomLog.i(TAG, "doMasterVideoOperation()")
        val presenterId = mConferenceSDK.getPresenterId()
        // A null or an empty presenter id both mean there is no main screen. Choosing the current
        // presenter cancels it. Choosing anyone else calls masterSetPresenter directly, which
        // replaces the current presenter without cancelling it first.
        if (presenterId.isNullOrEmpty()) {
            //当前无主屏
            mConferenceSDK.masterSetPresenter(participator.accountId, object : ConferenceSDK.MasterSetPresenterListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "masterSetPresenter, onSuccess")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    CustomLog.e(TAG, "masterSetPresenter, onFailed, code =$errorCode, msg =$errorMsg")
                    CustomToast.show(
                        getMContext(), OemUtils.getTextName(
                            getMContext(),
                            R.string.toast_inner_set_master_fail,
                            "toast_inner_set_master_fail"
                        ),
                        0
                    )
                }

            })
        } else if (presenterId == participator.accountId) {
            //当前主屏即选中的参会方
            mConferenceSDK.masterCancelPresenter(object : ConferenceSDK.MasterCancelPresenterListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "masterCancelPresenter, onSuccess")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    CustomLog.e(TAG, "masterCancelPresenter, onFailed, code =$errorCode, msg =$errorMsg")
                    CustomToast.show(
                        getMContext(), OemUtils.getTextName(
                            getMContext(),
                            R.string.toast_inner_cancel_master_fail,
                            "toast_inner_cancel_master_fail"
                        ),
                        0
                    )
                }

            })
        } else {
            //当前主屏不是选中的参会方
            mConferenceSDK.masterSetPresenter(participator.accountId, object : ConferenceSDK.MasterSetPresenterListener {
                override fun onSuccess() {
                    CustomLog.d(TAG, "masterSetPresenter, onSuccess")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    CustomLog.e(TAG, "masterSetPresenter, onFailed, code =$errorCode, msg =$errorMsg")
                    CustomToast.show(
                        getMContext(), OemUtils.getTextName(
                            getMContext(),
                            R.string.toast_inner_set_master_fail,
                            "toast_inner_set_master_fail"
                        ),
                        0
                    )
                }

            })
        }
    }

    /**
     * 执行视频锁定功能  1、锁定远端 2、取消锁定远端
     * @param participator 选中的参会方
     */
    private fun doLockVideoOperation(participator: Participator) {
        CustomLog.i(TAG, "doLockVideoOperation()")
        // Both locking and unlocking need the participator to be speaking; otherwise the tap is
        // only logged.
        if (!isSpeaking(participator.accountId)) {
            CustomLog.e(TAG, "当前该参会方没有发言，不处理设置或者取消视频锁定操作")
            return
        }

        //获取到lockAccountId
        val lockId = mConferenceSDK.getLockWindowId()
        // A new lock is refused while a presenter is set, but unlocking the participator that is
        // already locked is allowed whether or not there is a presenter.
        if (lockId.isNullOrEmpty()) {
            //若主屏不为空 不可以锁定窗口
            val presenterId = mConferenceSDK.getPresenterId()
            if (presenterId.isNotEmpty()) {
                CustomToast.show(
                    mContext, OemUtils.getTextName(
                        mContext,
                        R.string.toast_inner_unable_lock_video,
                        "toast_inner_unable_lock_video"
                    ),
                    0
                )
                return
            }
            //当前无锁定窗口
            mConferenceSDK.lockLocalWindow(participator.accountId)
        } else if (lockId == participator.accountId) {
            //当前锁定窗口是选中的用户
            mConferenceSDK.unlockLocalWindow()
        } else {
            //当前锁定窗口不是选中的用户
            //若主屏不为空 不可以锁定窗口
            val presenterId = mConferenceSDK.getPresenterId()
            // Moving the lock to a different participator is also refused while there is a
            // presenter, and it shows a different message than the no-lock case.
            if (presenterId.isNotEmpty()) {
                CustomToast.show(
                    mContext, OemUtils.getTextName(
                        mContext,
                        R.string.toast_inner_unable_lock_video_yourself,
                        "toast_inner_unable_lock_video_yourself"
                    ),
                    0
                )
                return
            }
            // The new lock replaces the old one without calling unlockLocalWindow first.
            mConferenceSDK.lockLocalWindow(participator.accountId)
        }
    }

    /**
     * 执行转让主持人操作
     * @param participator 选中的参会方
     */
    private fun doTransferHostOperation(participator: Participator) {
        CustomLog.i(TAG, "doTransferHostOperation()")
        // Starting a transfer clears the take-back flag and sets the transfer flag, both before
        // the request. Neither flag is reset in onFailed.
        isTakeBackFlag = false
        isTransferFlag = true
        // The return value is not read, so a failure is shown only if onFailed is called.
        mConferenceSDK.masterTransferMasterId(participator.accountId, object :
            ConferenceSDK.MasterTransferMasterIdListener {
            override fun onSuccess() {
                CustomLog.d(TAG, "masterTransferMasterId, onSuccess")
                CustomToast.show(
                    getMContext(),
                    participator.accountName + OemUtils.getTextName(
                        getMContext(),
                        R.string.toast_inner_have_already_been_master,
                        "toast_inner_have_already_been_master"
                    ),
                    0
                )
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                CustomLog.d(TAG, "masterTransferMasterId, onFailed, code =$errorCode, msg =$errorMsg")
                CustomToast.show(
                    getMContext(), OemUtils.getTextName(
                        getMContext(),
                        R.string.toast_inner_transfer_host_failed,
                        "toast_inner_transfer_host_failed"
                    ),
                    0
                )
            }

        })


    }

    /**
     * 执行踢出操作
     * @param participator 参会方对象
     */
    private fun doKickOperation(participator: Participator) {
        CustomLog.i(TAG, "doKickOperation()")
        mConferenceSDK.masterKickUser(participator.accountId, object : ConferenceSDK.MasterKickUserListener {
            override fun onSuccess() {
                CustomLog.d(TAG, "masterKickUser, onSuccess")
                CustomToast.show(
                    getMContext(),
                    participator.accountName + OemUtils.getTextName(
                        getMContext(),
                        R.string.toast_inner_have_kick_out_meeting,
                        "toast_inner_have_kick_out_meeting"
                    ),
                    0
                )
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                CustomLog.e(TAG, "masterKickUser, onFailed, code =$errorCode, msg =$errorMsg")
                CustomToast.show(
                    getMContext(), OemUtils.getTextName(
                        getMContext(),
                        R.string.toast_inner_please_fail,
                        "toast_inner_please_fail"
                    ),
                    0
                )
            }

        })

    }


}
