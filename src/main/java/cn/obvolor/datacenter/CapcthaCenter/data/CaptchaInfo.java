package cn.obvolor.datacenter.CapcthaCenter.data;

/**
 * Reply data filled by GetCaptcha.
 */
public class CaptchaInfo {
    public String id;
    public String img;
}
