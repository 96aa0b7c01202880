package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUSubmitEstimate.
 */
public class Evaluation {
    public String advice;
    public String destUserId;
    public String review;
    public String score;
}
