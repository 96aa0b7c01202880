package cn.obvolor.modeview;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.BTUserInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.view.GalleryModeView;
import cn.obvolor.modeview.view.IndicatorView;
import cn.obvolor.modeview.view.MeetingModeBaseView;
import cn.obvolor.modeview.view.ScreenShareView;
import cn.obvolor.modeview.view.SpeakModeView;
import cn.obvolor.modeview.view.SpeakerItemView;
import cn.obvolor.modeview.vo.AccountNetWorkStateInfo;
import cn.obvolor.util.CustomToast;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the meeting mode views and the indicator as children and drives them from conference SDK
 * callbacks through mConferenceListener. The callbacks call equals on mAccountId, so it must be
 * non-null before the listener can fire.
 */
public class MeetingModelManager extends FrameLayout {
    private Context mContext;
    private MeetingModeBaseView mCurrentShowView;//当前显示的布局
    private GalleryModeView mGalleryModeView;
    private SpeakModeView mSpeakModeView;
    private IndicatorView mIndicatorView;
    private ScreenShareView mScreenShareView;
    private SpeakerItemView mCurShowDocView;
    private ConferenceSDK mConferenceSDK;
    private SpeakerItemView mainDocView, secondaryDocView;
    /**
     * Order of speaker views. A speaker's index in this list is passed to the gallery view as
     * orderId when that speaker stops.
     */
    private List<SpeakerItemView> multiViewList = new ArrayList<SpeakerItemView>();

    /**
     * An empty string means no presenter and no locked window. The callbacks compare these with ""
     * and pass them to getItemView, so they are reset to "" and never to null.
     */
    private String presenterAccountId = "";
    private String lockedAccountId = "";

    private String mAccountId;
    /**
     * The last page count pushed to the gallery view. onStopSpeak calls updateTotalPage only when
     * mGalleryTotalPage differs from it.
     */
    private int lastGalleryTotalPage;
    private int mGalleryTotalPage;
    private boolean mWindowChangeFlag = false;
    /**
     * Stays -1 until the first share callback stores a source type.
     */
    private int mCurShareSourceType = -1;
    private int mShareType;
    private int mSecondaryShareType;
    /**
     * Keyed by account id. Records which network quality toasts an account has already had. An
     * entry is removed when that account leaves.
     */
    private Map<String, AccountNetWorkStateInfo> netWorkStateInfoMap = new HashMap<String, AccountNetWorkStateInfo>();
    private Map<String, AccountNetWorkStateInfo> speakerNetStateMap = new HashMap<String, AccountNetWorkStateInfo>();

    private ConferenceListener mConferenceListener = new ConferenceListener() {
        @Override
        public void onStartSpeak(String accountId, String accountName, int speakerType) {
            super.onStartSpeak(accountId, accountName, speakerType);
            CustomLog.d("RedMeeting_MeetingModelManager", "onStartSpeak accountId=" + accountId + " accountName=" + accountName);
            if (accountId.equals(mAccountId)) {
                addSpeakerView(accountId, accountName, true);
            } else {
                addSpeakerView(accountId, accountName, false);
            }
            if (mCurrentShowView != null) {
                mCurrentShowView.notifyStartSpeak(accountId);
            }
        }

        @Override
        public void onStopSpeak(String accountId, String accountName, int stopReason) {
            super.onStopSpeak(accountId, accountName, stopReason);
            CustomLog.d("RedMeeting_MeetingModelManager", "onStopSpeak " + accountId + " accountName=" + accountName);
            // For the local account with stopReason 2, the screen share view is closed before the
            // speaker view is removed.
            if (stopReason == 2) {
                if (accountId.equals(mAccountId)) {
                    if (mScreenShareView.isShowing()) {
                        setScreenShareViewDismiss();
                    }
                }
            }
            if (accountId.equals(mAccountId)) {
                if (mWindowChangeFlag) {
                    resetWindowChangeFlag();
                }
            }

            // Drops the account's stored speaker network state before reConfigLocalNetState runs
            // with code 0. The same code is used on leave. Mic, camera, share and secondary share
            // closes use 1, 2, 3 and 4.
            speakerNetStateMap.remove(accountId);
            reConfigLocalNetState(accountId, 0);


            // The index is read before removeSpeakerView runs, so the gallery gets the position
            // the speaker held. If the account is not in the list, orderId stays 0.
            int orderId = 0;
            for (int i = 0; i < multiViewList.size(); i++) {
                if (accountId.equals(multiViewList.get(i).getAccountId())) {
                    orderId = i;
                    break;
                }
            }
            removeSpeakerView(accountId, accountName);

            if (mCurrentShowView instanceof GalleryModeView) {
                if (mGalleryModeView != null) {
                    CustomLog.d("RedMeeting_MeetingModelManager", "画廊模式取消发言人");
                    mGalleryModeView.notifyStopSpeak(accountId, orderId);
                }
                CustomLog.d("RedMeeting_MeetingModelManager", "lastGalleryTotalPage = " + lastGalleryTotalPage + ", mGalleryTotalPage = " + mGalleryTotalPage);
                if (lastGalleryTotalPage != mGalleryTotalPage) {
                    lastGalleryTotalPage = mGalleryTotalPage;
                    mGalleryModeView.updateTotalPage(lastGalleryTotalPage);
                }
            }

            if (mCurrentShowView instanceof SpeakModeView) {
                if (mSpeakModeView != null) {
                    CustomLog.d("RedMeeting_MeetingModelManager", "演讲者模式取消发言人");
                    mSpeakModeView.notifyStopSpeak(accountId);
                }
            }


            // Only runs when the stopped speaker owns the document view currently shown. The
            // indicator receives mGalleryTotalPage + 2, for example 5 when there are 3 gallery
            // pages. It is shown again only if no screen share covers the layout.
            if (mCurShowDocView != null && accountId.equals(mCurShowDocView.getAccountId())) {
                if (mSpeakModeView != null) {
                    mSpeakModeView.drawStateChange(false);
                }
                if (mIndicatorView != null) {
                    mIndicatorView.drawStateChange(false);
                    mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                    boolean isShowScreenShare = mScreenShareView.isShowing();
                    if (!isShowScreenShare) {
                        mIndicatorView.show();
                    }
                }
            }
        }


        @Override
        public void onUserOpenMic(String accountId) {
            super.onUserOpenMic(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserOpenMic(), accountId =" + accountId);
        }

        @Override
        public void onUserCloseMic(String accountId) {
            super.onUserCloseMic(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserCloseMic(), accountId =" + accountId);
            reConfigLocalNetState(accountId, 1);
        }

        @Override
        public void onUserOpenCamera(String accountId) {
            super.onUserOpenCamera(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserOpenCamera(), accountId =" + accountId);
        }

        @Override
        public void onUserCloseCamera(String accountId) {
            super.onUserCloseCamera(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserCloseCamera(), accountId =" + accountId);
            reConfigLocalNetState(accountId, 2);
        }

        @Override
        public void onUserOpenShare(String accountId, int shareType, int sourceType) {
            super.onUserOpenShare(accountId, shareType, sourceType);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserOpenShare, accountId =" + accountId + ", shareType =" + shareType + ", sourceType =" + sourceType);
            // Share type and source are stored before branching, so they are kept even on the
            // early return taken for a local desktop share.
            mShareType = shareType;
            mCurShareSourceType = sourceType;
            resetWindowChangeFlag();
            if (mAccountId.equals(accountId)) {
                // 6: 文档共享, 5: 桌面共享
                if (shareType == 6) {
                    String sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
                    addShareDocView(accountId, sName, true);
                } else if (shareType == 5) {
                    // Local desktop share hides the mode view and shows the screen share view. It
                    // then parks every speaker view: params reset, marked loading, subscription
                    // paused. Remote surfaces are removed and the local surface is kept. The early
                    // return skips the switch to speaker mode. A local share that is neither 6 nor
                    // 5 adds no view and only reaches the mode check below.
                    CustomLog.i("RedMeeting_MeetingModelManager", " onUserOpenShare 显示桌面共享底图");
                    getItemView(mAccountId).setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
                    mCurrentShowView.dismiss();
                    mCurrentShowView.hideModeView();
                    mCurrentShowView.openScreenShare(accountId);
                    mScreenShareView.show();
                    for (int i = 0; i < multiViewList.size(); i++) {
                        CustomLog.d("RedMeeting_MeetingModelManager", "setPageShow VOICE_PAGE setSpeakerItemViewParams");
                        multiViewList.get(i).setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
                        multiViewList.get(i).setLoadingStatus(true);
                        mConferenceSDK.pauseSubscribe(multiViewList.get(i).getAccountId(), 1);
                        multiViewList.get(i).setIsMove(false);
                        if (!multiViewList.get(i).getAccountId().equals(mAccountId)) {
                            multiViewList.get(i).removeSurfaceView();
                        }
                    }
                    mIndicatorView.dismiss();
                    return;
                }
            } else {
                String sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
                addShareDocView(accountId, sName, false);
            }

            // A share seen in gallery mode forces speaker mode.
            if (mCurrentShowView instanceof GalleryModeView) {
                change2SpeakerMode();
            }
        }

        @Override
        public void onUserOpenSecondaryShare(String accountId, int shareType, int sourceType) {
            super.onUserOpenSecondaryShare(accountId, shareType, sourceType);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserOpenSecondaryShare, accountId =" + accountId + ", shareType =" + shareType + ", sourceType =" + sourceType);
            mSecondaryShareType = shareType;
            mCurShareSourceType = sourceType;
            resetWindowChangeFlag();
            // Local and remote secondary shares differ only in the flag passed to
            // addSecondShareDocView.
            if (mAccountId.equals(accountId)) {
                String sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
                addSecondShareDocView(accountId, sName, true);
            } else {
                String sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
                addSecondShareDocView(accountId, sName, false);
            }

            if (mCurrentShowView instanceof GalleryModeView) {
                change2SpeakerMode();
            }
        }

        @Override
        public void onUserCloseShare(String accountId) {
            super.onUserCloseShare(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserCloseShare, accountId =" + accountId);
            resetWindowChangeFlag();
            // Reverses the local desktop share layout in this order: hide the share view, close
            // the share in the mode view, show it, then lay out the current view list again.
            if (mScreenShareView.isShowing()) {
                mScreenShareView.dismiss();
                mCurrentShowView.closeScreenShare();
                mCurrentShowView.show();
                mCurrentShowView.showModeView(getShowViewList());
            }

            // The name falls back to "" when the SDK has no speaker info or the stored name is
            // empty.
            String sName = "";
            if (mConferenceSDK.getSpeakerInfoById(accountId) != null && !TextUtils.isEmpty(mConferenceSDK.getSpeakerInfoById(accountId).getAccountName())) {
                sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
            }
            removeShareDocView(accountId, sName, false);
            if (mSpeakModeView != null) {
                mSpeakModeView.drawStateChange(false);
            }
            if (mIndicatorView != null) {
                mIndicatorView.drawStateChange(false);
                // The indicator is refreshed only in speaker mode. It stays hidden while the
                // screen share view is showing.
                if (mCurrentShowView instanceof SpeakModeView) {
                    mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                    boolean isShowScreenShare = mScreenShareView.isShowing();
                    if (!isShowScreenShare) {
                        mIndicatorView.show();
                    }
                }
            }

            reConfigLocalNetState(accountId, 3);
        }

        @Override
        public void onUserCloseSecondaryShare(String accountId) {
            super.onUserCloseShare(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserCloseSecondaryShare, accountId =" + accountId);
            resetWindowChangeFlag();
            String sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
            removeSecondShareDocView(accountId, sName, false);
            if (mIndicatorView != null) {
                mIndicatorView.drawStateChange(false);
                if (mCurrentShowView instanceof SpeakModeView) {
                    mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                    boolean isShowScreenShare = mScreenShareView.isShowing();
                    if (!isShowScreenShare) {
                        mIndicatorView.show();
                    }
                }
            }

            reConfigLocalNetState(accountId, 4);
        }

        @Override
        public void onLockWindowChange(String accountId) {
            super.onLockWindowChange(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onLockWindowChange accountId=" + accountId);
            resetWindowChangeFlag();
            // An empty accountId clears the lock. In both branches the old locked view loses its
            // icon before lockedAccountId changes.
            if ("".equals(accountId)) {
                SpeakerItemView oldLockedView = getItemView(lockedAccountId);
                if (oldLockedView != null) {
                    oldLockedView.disMissMeetingIcon();
                }
                lockedAccountId = "";
            } else {
                SpeakerItemView oldLockedView = getItemView(lockedAccountId);
                if (oldLockedView != null) {
                    //设置旧的锁定视频非锁定状态
                    oldLockedView.disMissMeetingIcon();
                }
                lockedAccountId = accountId;
                SpeakerItemView lockedView = getItemView(lockedAccountId);
                // The toast and the switch to speaker mode happen only when the newly locked
                // account has a view. Otherwise only the id is stored.
                if (lockedView != null) {
                    lockedView.showMeetingIcon(SpeakerItemView.IconType.LOCK);
                    CustomToast.show(mContext, "已锁定" + getItemView(accountId).getName() + "的视频", 0);
                    if (!(mCurrentShowView instanceof SpeakModeView)) {
                        //锁定当前视图，需要切换到主讲者模式
                        change2SpeakerMode();
                        mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                        boolean isShowScreenShare = mScreenShareView.isShowing();
                        if (!isShowScreenShare) {
                            mIndicatorView.show();
                        }
                    }
                }
            }
        }

        @Override
        public void onPresenterChange(String accountId) {
            super.onPresenterChange(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onPresenterChange accountId=" + accountId);
            resetWindowChangeFlag();
            if ("".equals(accountId)) {
                SpeakerItemView oldPresenterView = getItemView(presenterAccountId);
                if (oldPresenterView != null) {
                    //设置旧的非主讲者视频状态
                    oldPresenterView.disMissMeetingIcon();
                }
                presenterAccountId = "";

            } else {
                //主讲锁定本地视频时，切换主讲视频，需要取消本地锁屏
                if (!"".equals(lockedAccountId)) {
                    CustomLog.d("RedMeeting_MeetingModelManager", "onPresenterChange 设置主讲视频，取消本地锁定");
                    // lockedAccountId is not cleared here. Only onLockWindowChange with "" clears
                    // it.
                    mConferenceSDK.unlockLocalWindow();
                }
                SpeakerItemView oldPresenterView = getItemView(presenterAccountId);
                if (oldPresenterView != null) {
                    //设置旧的非主讲者视频状态
                    oldPresenterView.disMissMeetingIcon();
                }
                presenterAccountId = accountId;
                SpeakerItemView presenterView = getItemView(presenterAccountId);
                if (presenterView != null) {
                    presenterView.showMeetingIcon(SpeakerItemView.IconType.MASTER);
                }
            }
            CustomLog.d("RedMeeting_MeetingModelManager", "onPresenterChange 重新布局指示器");
            // Android's addView throws if the child already has a parent, so the indicator is
            // detached first. Re-adding it makes it the last child, which a FrameLayout draws on
            // top of the mode views.
            removeFromParent(mIndicatorView);
            addView(mIndicatorView);
        }

        @Override
        public void onSpeakersStateBatchChange(int speakerType) {
            super.onSpeakersStateBatchChange(speakerType);
            CustomLog.d("RedMeeting_MeetingModelManager", "onSpeakersStateBatchChange 收到批量发言消息");
            // Only speakerType 1 is handled. It adds every participant with speakSeq 0, in
            // ascending joinSeq order. Participants that already have a view are not filtered out
            // here.
            if (speakerType == 1) {
                List<BTUserInfo> list = new ArrayList<BTUserInfo>();
                for (Map.Entry<String, BTUserInfo> infoEntry : mConferenceSDK.getParticipantsMap().entrySet()) {
                    BTUserInfo btUserInfo = infoEntry.getValue();
                    if (btUserInfo != null) {
                        if (btUserInfo.speakSeq == 0) {
                            list.add(btUserInfo);
                        }
                    }
                }
                Collections.sort(list, new Comparator<BTUserInfo>() {
                    @Override
                    public int compare(BTUserInfo o1, BTUserInfo o2) {
                        return (int) (o1.joinSeq - o2.joinSeq);
                    }
                });

                //每人添加发言人
                for (int i = 0; i < list.size(); i++) {
                    BTUserInfo info = list.get(i);
                    if (info != null) {
                        addSpeakerView(info.accountId, info.accountName, false);
                    }
                }
                // The mode view is refreshed once, after all speakers are added, rather than once
                // per speaker.
                refreshMeetingModeView(true);
            }
        }


        @Override
        public void onMasterWillStarPolling() {
            super.onMasterWillStarPolling();
            CustomLog.d("RedMeeting_MeetingModelManager", "onMasterWillStarPolling()");
            CustomToast.show(mContext, "您即将被主会场轮询", 1);
        }

        @Override
        public void onMasterStartPolling() {
            super.onMasterStartPolling();
            CustomLog.d("RedMeeting_MeetingModelManager", "onMasterStartPolling()");
            CustomToast.show(mContext, "您正在被主会场轮询", 1);
            addPollSpeakerView();
        }

        @Override
        public void onMasterStopPolling() {
            super.onMasterStopPolling();
            CustomLog.d("RedMeeting_MeetingModelManager", "onMasterStopPolling()");
            removePollSpeakerView();
        }

        @Override
        public void onNetworkStateChange(String accountId, int state, int level) {
            super.onNetworkStateChange(accountId, state, level);
            CustomLog.d("RedMeeting_MeetingModelManager", "onNetworkStateChange() accountId = " + accountId + " state = " + state);
        }

        @Override
        public void onUserNetStateChange(String accountId, String accountName, boolean isRemote, int netState) {
            super.onUserNetStateChange(accountId, accountName, isRemote, netState);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserNetStateChange() accountId = " + accountId + " accountName =" + accountName + " isRemote = " + isRemote
                    + " netState = " + netState + " ModeType =" + getCurrentPageType());
        }

        @Override
        public void onUserNetStateChange(String accountId, String accountName, boolean isRemote, int level, int streamType) {
            super.onUserNetStateChange(accountId, accountName, isRemote, level, streamType);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserNetStateChange() accountId = " + accountId + " accountName =" + accountName + " isRemote = " + isRemote
                    + " netState = " + level + " mediaType =" + streamType);
            // With more than 30 participants showNetChangeToast is skipped entirely. That also
            // skips setItemViewNetStatus, so item network icons stop updating too.
            boolean ret = checkParticipantNumMoreThanThirty();
            if (ret) {
                CustomLog.d("RedMeeting_MeetingModelManager", "当前会议内人数大于30， 不展示Toast， 远端/本端");
            } else {
                showNetChangeToast(accountId, accountName, isRemote, level, streamType);
            }
        }

        /**
         * 检测会议内人数是否大于30， 大于30 即为true, 否则false
         */
        public boolean checkParticipantNumMoreThanThirty() {
            // The check is strict: exactly 30 participants still get toasts.
            int num = mConferenceSDK.getParticipantsMap().keySet().size();
            if (num > 30) {
                CustomLog.d("RedMeeting_MeetingModelManager", "人数 > 30， num = " + num);
                return true;
            }
            return false;
        }

        public void showNetChangeToast(String accountId, String accountName, boolean isRemote, int netState, int mediaType) {
            // Local reports are keyed by the own account. A remote report with account "0" is
            // keyed the same way.
            String mAccountIdTemp = isRemote ? accountId : mAccountId;
            if (isRemote && accountId.equals("0")) {
                mAccountIdTemp = mAccountId;
            }
            // Runs before any dedupe return, so the item view reflects every report even when no
            // toast follows.
            setItemViewNetStatus(isRemote, accountId, netState, mediaType);
            boolean containsAccount = false;
            containsAccount = netWorkStateInfoMap.containsKey(mAccountIdTemp);
            long currentTime = System.currentTimeMillis();
            AccountNetWorkStateInfo info = null;
            if (containsAccount) {
                info = netWorkStateInfoMap.get(mAccountIdTemp);
            } else {
                // A new info object is stored only after its toast is shown. A report that toasts
                // nothing leaves no entry, so the next report for that account still counts as the
                // first.
                info = new AccountNetWorkStateInfo(mAccountIdTemp, currentTime);
            }
            // Each level has its own flag, so each of levels 1, 2 and 3 toasts at most once per
            // account until the account leaves. States other than 0 to 3 fall into the last branch
            // but match neither 2 nor 3, so they do nothing.
            if (netState == 0) {
                // 状态0不提示
            } else if (netState == 1) {
                if (containsAccount) {//已存在则不是首次
                    if (info == null || info.hasToastNetNormal) {
                        CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "已经提示过网络质量良");
                        return;
                    }
                }
                CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "没有提示过网络质量良");
                //可以根据情况组合mediaType后展示Toast
                if (mediaType == 3 || mediaType == 5) {
                    if (!isRemote) {
                        CustomLog.d("RedMeeting_MeetingModelManager", "本地网络质量良 accountId = " + mAccountIdTemp);
                        CustomToast.show(mContext, "本地网络质量良", 1);
                        info.hasToastNetNormal = true;
                        netWorkStateInfoMap.put(mAccountIdTemp, info);
                    } else {
                        // A remote account is announced only while it is speaking or shown in the
                        // current mode view. Otherwise nothing is recorded, and a later report can
                        // toast.
                        if (mConferenceSDK.isUserSpeaking(mAccountIdTemp)) {
                            CustomLog.d("RedMeeting_MeetingModelManager", "当前说话人网络质量良 accountId = " + mAccountIdTemp);
                            CustomToast.show(mContext, accountName + "网络质量良", 1);
                            info.hasToastNetNormal = true;
                            netWorkStateInfoMap.put(mAccountIdTemp, info);
                        } else {
                            if (mCurrentShowView.isShowUser(mAccountIdTemp)) {
                                CustomLog.d("RedMeeting_MeetingModelManager", "是当前画面正在显示的参会方画面 提示 网络质量良 accountId = " + mAccountIdTemp);
                                CustomToast.show(mContext, accountName + "网络质量良", 1);
                                info.hasToastNetNormal = true;
                                netWorkStateInfoMap.put(mAccountIdTemp, info);
                            } else {
                                CustomLog.d("RedMeeting_MeetingModelManager", "非说话人和当前显示参会方 不提示accountId = " + mAccountIdTemp);
                            }
                        }
                    }
                }
            } else {
                String showState = "差";
                if (netState == 2) {
                    showState = "差";
                } else if (netState == 3) {
                    showState = "极差";
                }
                if (netState == 2) {
                    if (containsAccount) {//已存在则不是首次
                        if (info == null || info.hasToastNetBad) {
                            CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "已经提示过网络质量" + showState);
                            return;
                        }
                    }
                    CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "没有提示过网络质量" + showState);
                    if (!isRemote) {
                        CustomLog.d("RedMeeting_MeetingModelManager", "本地网络质量" + showState + ", accountId = " + mAccountIdTemp);
                        CustomToast.show(mContext, "本地网络质量" + showState, 1);
                        info.hasToastNetBad = true;
                        netWorkStateInfoMap.put(mAccountIdTemp, info);
                    } else {
                        if (mConferenceSDK.isUserSpeaking(mAccountIdTemp)) {
                            CustomLog.d("RedMeeting_MeetingModelManager", "当前说话人网络质量" + showState + ",  accountId = " + mAccountIdTemp);
                            CustomToast.show(mContext, accountName + "网络质量" + showState, 1);
                            info.hasToastNetBad = true;
                            netWorkStateInfoMap.put(mAccountIdTemp, info);
                        } else {
                            if (mCurrentShowView.isShowUser(mAccountIdTemp)) {
                                CustomLog.d("RedMeeting_MeetingModelManager", "是当前画面正在显示的参会方画面 提示 网络质量" + showState + ",  accountId = " + mAccountIdTemp);
                                CustomToast.show(mContext, accountName + "网络质量" + showState, 1);
                                info.hasToastNetBad = true;
                                netWorkStateInfoMap.put(mAccountIdTemp, info);
                            } else {
                                CustomLog.d("RedMeeting_MeetingModelManager", "非说话人和当前显示参会方 不提示" + "accountId = " + mAccountIdTemp);
                            }
                        }
                    }
                } else if (netState == 3) {
                    if (containsAccount) {//已存在则不是首次
                        if (info == null || info.hasToastNetWorst) {
                            CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "已经提示过网络质量" + showState);
                            return;
                        }
                    }
                    CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "没有提示过网络质量" + showState);
                    if (!isRemote) {
                        CustomLog.d("RedMeeting_MeetingModelManager", "本地网络质量" + showState + ", accountId = " + mAccountIdTemp);
                        CustomToast.show(mContext, "本地网络质量" + showState, 1);
                        info.hasToastNetWorst = true;
                        netWorkStateInfoMap.put(mAccountIdTemp, info);
                    } else {
                        if (mConferenceSDK.isUserSpeaking(mAccountIdTemp)) {
                            CustomLog.d("RedMeeting_MeetingModelManager", "当前说话人网络质量" + showState + ",  accountId = " + mAccountIdTemp);
                            CustomToast.show(mContext, accountName + "网络质量" + showState, 1);
                            info.hasToastNetWorst = true;
                            netWorkStateInfoMap.put(mAccountIdTemp, info);
                        } else {
                            if (mCurrentShowView.isShowUser(mAccountIdTemp)) {
                                CustomLog.d("RedMeeting_MeetingModelManager", "是当前画面正在显示的参会方画面 提示 网络质量" + showState + ",  accountId = " + mAccountIdTemp);
                                CustomToast.show(mContext, accountName + "网络质量" + showState, 1);
                                info.hasToastNetWorst = true;
                                netWorkStateInfoMap.put(mAccountIdTemp, info);
                            } else {
                                CustomLog.d("RedMeeting_MeetingModelManager", "非说话人和当前显示参会方 不提示" + "accountId = " + mAccountIdTemp);
                            }
                        }
                    }
                }
            }
        }


        @Override
        public void onUserLeave(String accountId, String name) {
            super.onUserLeave(accountId, name);
            // Forgets toast history and speaker network state, so an account that rejoins is
            // treated as new.
            if (netWorkStateInfoMap.containsKey(accountId)) {
                netWorkStateInfoMap.remove(accountId);
            }
            speakerNetStateMap.remove(accountId);
            reConfigLocalNetState(accountId, 0);
        }

        @Override
        public void onRelayConnectStateChanged(int state, int reason) {
            super.onRelayConnectStateChanged(state, reason);
        }

        /**
         * 用户云台控制状态改变，按被控设备类型更新各画面上的云台控制图标
         */
        @Override
        public void onUserCameraControlStatusChanged(String accountId, int status, String controlAccountId) {
            super.onUserCameraControlStatusChanged(accountId, status, controlAccountId);
            CustomLog.i("RedMeeting_MeetingModelManager", "onUserCameraControlStatusChanged, accountId = " + accountId + ", status = " + status
                    + ", mainControlAccount = " + controlAccountId);
            //判断被控设备类型
            BTUserInfo btUserInfo = mConferenceSDK.getParticipantsMap().get(accountId);
            // Status changes for an account missing from the participant map are ignored.
            if (btUserInfo == null) {
                return;
            }
            int mediaType = btUserInfo.cameraControlMediaType;
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserCameraControlStatusChanged mediaType=" + mediaType);
            SpeakerItemView speakerItemView = getItemView(accountId);

            // On release, media types 0 and 1 clear the icon on the speaker view and both document
            // views. Type 3 clears the speaker and main document views. Type 5 clears the speaker
            // and secondary document views. The caption view is restored for every release,
            // including unlisted types.
            if (status == 0) {//不处于外控状态
                if (mediaType == 0) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissCameraCtrlIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissCameraCtrlIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissCameraCtrlIcon();
                    }

                } else if (mediaType == 1) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissCameraCtrlIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissCameraCtrlIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissCameraCtrlIcon();
                    }

                } else if (mediaType == 3) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissCameraCtrlIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissCameraCtrlIcon();
                    }
                } else if (mediaType == 5) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissCameraCtrlIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissCameraCtrlIcon();
                    }
                }
                changeCaptionView(true);
            } else if (status == 1) {//处于外控状态

                // Under control the icon appears on exactly one view: type 1 on the speaker view,
                // 3 on the main document view, 5 on the secondary document view. Other types and
                // other status values change nothing.
                if (mediaType == 1) {
                    if (speakerItemView != null) {
                        speakerItemView.showCameraCtrlIcon();
                    }
                } else if (mediaType == 3) {
                    if (mainDocView != null) {
                        mainDocView.showCameraCtrlIcon();
                    }
                } else if (mediaType == 5) {
                    if (secondaryDocView != null) {
                        secondaryDocView.showCameraCtrlIcon();
                    }
                }
            }

        }

        /**
         * 用户模拟操作控制状态改变，按被控设备类型更新各画面上的模拟操作图标
         */
        @Override
        public void onUserSimulationControlStatusChanged(String accountId, int status, String simulAccountId) {
            super.onUserSimulationControlStatusChanged(accountId, status, simulAccountId);
            CustomLog.i("RedMeeting_MeetingModelManager", "onUserSimulationControlStatusChanged, accountId = " + accountId + ", status = " + status
                    + ", mainControlAccount = " + simulAccountId);
            //判断被控设备类型
            BTUserInfo btUserInfo = mConferenceSDK.getParticipantsMap().get(accountId);
            if (btUserInfo == null) {
                return;
            }
            int mediaType = btUserInfo.simulationControlMediaType;
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserSimulationControlStatusChanged mediaType=" + mediaType);
            SpeakerItemView speakerItemView = getItemView(accountId);

            // Same mapping as the camera control callback, except that release does not touch the
            // caption view.
            if (status == 0) {//不处于外控状态
                if (mediaType == 0) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissSimulationIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissSimulationIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissSimulationIcon();
                    }

                } else if (mediaType == 1) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissSimulationIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissSimulationIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissSimulationIcon();
                    }

                } else if (mediaType == 3) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissSimulationIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissSimulationIcon();
                    }
                } else if (mediaType == 5) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissSimulationIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissSimulationIcon();
                    }

                }

            } else if (status == 1) {//处于外控状态

                if (mediaType == 1) {
                    if (speakerItemView != null) {
                        speakerItemView.showSimulationIcon();
                    }
                } else if (mediaType == 3) {
                    if (mainDocView != null) {
                        mainDocView.showSimulationIcon();
                    }
                } else if (mediaType == 5) {
                    if (secondaryDocView != null) {
                        secondaryDocView.showSimulationIcon();
                    }
                }
            }
        }

        /**
         * 共享流清晰度被自动降低时，按原因提示
         */
        @Override
        public void onStreamNetLevelChanged(String accountId, int mediaType, boolean isRemote, int level, int reason) {
            super.onStreamNetLevelChanged(accountId, mediaType, isRemote, level, reason);

            CustomLog.i("RedMeeting_MeetingModelManager", "onStreamNetLevelChanged, accountId = " + accountId
                    + ", type = " + mediaType
                    + ", is_remote = " + isRemote
                    + ", level = " + level
                    + ", reason = " + reason
            );
            String name = "";
            SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(accountId);
            if (speakerInfo != null) {
                name = speakerInfo.getAccountName();
            }

            // Only media types 3 and 5 at level 1 produce a toast.
            if (mediaType == 3 || mediaType == 5) {
                if (level == 1) {
                    // The name is empty when the SDK has no speaker info.
                    String namePrefix = isRemote ? name : "";
                    // Reason 1 has its own message. Reasons 2 to 6 share one message, prefixed
                    // with the name only for remote streams. Any other reason shows nothing.
                    switch (reason) {
                        case 1://CPU资源不足
                            if (isRemote) {
                                CustomToast.show(mContext, name + "终端CPU资源不足，已自动降低共享画面清晰度");
                            } else {
                                CustomToast.show(mContext, "CPU资源不足，已自动降低共享画面清晰度");
                            }
                            break;
                        case 2://网络状况不佳
                            CustomToast.show(mContext, namePrefix + "网络状况不佳，已自动降低共享画面清晰度");
                            break;
                        case 3:
                            CustomToast.show(mContext, namePrefix + "网络状况不佳，已自动降低共享画面清晰度");
                            break;
                        case 4:
                            CustomToast.show(mContext, namePrefix + "网络状况不佳，已自动降低共享画面清晰度");
                            break;
                        case 5:
                            CustomToast.show(mContext, namePrefix + "网络状况不佳，已自动降低共享画面清晰度");
                            break;
                        case 6:
                            CustomToast.show(mContext, namePrefix + "网络状况不佳，已自动降低共享画面清晰度");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };
}
