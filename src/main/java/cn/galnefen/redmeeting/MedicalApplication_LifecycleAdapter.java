/*
 * Routes process lifecycle events to MedicalApplication: ON_STOP calls onMoveToBackground and
 * ON_START calls onMoveToForeground. Every other event, and the onAny pass, is ignored.
 */
package cn.galnefen.redmeeting;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MedicalApplication_LifecycleAdapter implements GeneratedAdapter {

    final MedicalApplication mReceiver;

    MedicalApplication_LifecycleAdapter(MedicalApplication receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        // Without a logger, every matching event calls the receiver; with one, approveCall lets
        // each method run at most once per dispatch.
        boolean hasLogger = logger != null;
        // No handler listens to every event, so the catch-all pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                mReceiver.onMoveToBackground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
