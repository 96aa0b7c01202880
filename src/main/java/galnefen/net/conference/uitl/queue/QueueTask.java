/*
 * Wraps a Runnable. After running it, the worker thread blocks until callbackComplete is called,
 * and then asks its QueueExecutor for the next task.
 */
package galnefen.net.conference.uitl.queue;

import cn.obvolor.log.CustomLog;

import java.util.concurrent.CountDownLatch;

public class QueueTask implements Runnable {
    private final String TAG = "QueueTask";
    private Runnable task;
    private CountDownLatch latch; // 用于等待回调触发的倒计时锁
    private QueueExecutor queueExecutor; // QueueExecutor 实例


    public QueueTask(QueueExecutor queueExecutor,Runnable task) {
        this.task = task;
        this.queueExecutor = queueExecutor;
        // With a count of 1, one callbackComplete releases the wait, even if it comes before run
        // reaches await. Further calls have no effect.
        this.latch = new CountDownLatch(1);
    }


    @Override
    public void run() {
        CustomLog.d(TAG, "run");
        task.run();

        try {
            Thread.sleep(100);
            CustomLog.d(TAG, "await");
            // 等待回调触发，即等待倒计时锁被释放
            latch.await();
            CustomLog.d(TAG, "finish");
        } catch (InterruptedException e) {
            CustomLog.d(TAG, "InterruptedException");
            // Restores the interrupt flag, and the chain still goes on to the next task below.
            Thread.currentThread().interrupt();
        }

        // 通知 QueueExecutor 执行下一个任务
        if (queueExecutor != null) {
            CustomLog.d(TAG, "executeNextTask");
            queueExecutor.executeNextTask();
        }
    }

    public void callbackComplete() {
        CustomLog.d(TAG, "callbackComplete");

        latch.countDown();
    }
}
