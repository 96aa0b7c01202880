/*
 * Two protocol version codes, 0x01 and 0x02, told apart by which side forwards the control
 * command.
 */
package jni.sdkDataStructure;

public class RemoteCtrlProtocal {
    public static final int RCP_VERSION1 = 0x01;/**< MG转发,SDK收到MG的控制命令时，错误返回 */
    public static final int RCP_VERSION2 = 0x02;/**< 主持人服务器转发,SDK收到主持人服务器发送的控制命令 */
}
