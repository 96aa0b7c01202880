package cn.obvolor.datacenter.sptcenter.data;

/**
 * The class has no fields. The keys below document the response and are not read here.
 */
public class SPTNormalRateInfo {
    // 标准日志完善率，接口返回的 data 字段：
    //   zbbs           指派标示
    //   total          总人数
    //   forfinish      未完善
    //   finishing      完善中
    //   finished       已提交
    //   auditing       待审核
    //   auditfinished  已审核
}
