package cn.obvolor.network.tcp;

/**
 * processor 运行状态
 */
public enum ProcessorStatus {
    INIT,// 初始化
    /**
     * DESTROY is also the starting state, so init() is accepted only from it.
     */
    DESTROY// 逻辑销毁
}
