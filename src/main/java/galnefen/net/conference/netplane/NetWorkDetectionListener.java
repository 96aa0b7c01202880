package galnefen.net.conference.netplane;

/**
 * description:网络探测结果回调
 */
public interface NetWorkDetectionListener {
    /**
     * 探测任务回调
     *
     * @param task_id
     * @param task_list
     */
    void detectTasksCallback(int task_id, String task_list);

    /**
     * 获取连接任务结果回调
     *
     * @param task_id
     * @param deteck_sub_task_id
     * @param result
     * @param is_end
     */
    void detectConnectTaskResultCallback(int task_id, int deteck_sub_task_id, String result,
                                         int is_end);

    /**
     * 获取带宽任务结果回调
     *
     * @param task_id
     * @param deteck_sub_task_id
     * @param result
     * @param is_end
     */
    void detectBandwidthTaskResultCallback(int task_id, int deteck_sub_task_id, String result,
                                           int is_end);
}
