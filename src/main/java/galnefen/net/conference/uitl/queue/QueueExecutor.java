/*
 * Runs QueueTask objects one after another on a single worker thread. Each QueueTask waits for its
 * callback before the thread moves on, and then calls executeNextTask to pull from taskQueue.
 */
package galnefen.net.conference.uitl.queue;

import cn.obvolor.log.CustomLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class QueueExecutor {
    private final String TAG = "QueueExecutor";
    private ExecutorService executorService;
    private BlockingQueue<QueueTask> taskQueue;

    public QueueExecutor() {
        executorService = Executors.newFixedThreadPool(1); // 单线程的线程池
        taskQueue = new LinkedBlockingQueue<>();
    }

    public void addTask(QueueTask queueTask) {
        CustomLog.d(TAG, "addTask");
        taskQueue.add(queueTask);

        executeNextTask();
    }

    public void executeNextTask() {
        Runnable task = taskQueue.poll();
        if (task != null) {
            executorService.execute(task);
        }
    }

    /**
     * After this, execute rejects new work, so a later addTask throws RejectedExecutionException.
     */
    public void shutdown() {
        executorService.shutdown();
    }

    /**
     * Checks only taskQueue, so tasks already handed to executorService are not counted.
     */
    public boolean emptyQueue(){
        return taskQueue.isEmpty();
    }
}
