/*
 * Requests a group's QR code as a data stream and returns it as raw bytes. getPersonQrCodeUrl
 * posts the token and group id to the stream endpoint and passes back exec's code.
 * parseContentBody decodes the reply's data string from Base64. hex2byte is a standalone helper
 * that turns a hexadecimal string into bytes.
 */
package cn.obvolor.datacenter.medicalcenter;

import android.util.Base64;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** 截屏分享二维码下载接口
 */

public class MDSAppGetGroupQrCodeBytes extends MDSAbstractBusinessData<byte[]> {

    public int getPersonQrCodeUrl(String token,String groupId){
        JSONObject jo = new JSONObject();
        // A JSONException here is only printed; the request still goes out.
        try {
            jo.put("token", token);
            jo.put("groupId",groupId);
        }catch (JSONException e){
            e.printStackTrace();
        }

        String url = ConstConfig.getMedicalCenterUrl() +"group/qrcodestream";
        return  exec(url,jo.toString());
    }

    @Override
    protected byte[] parseContentBody(JSONObject jo) throws InvalidateResponseException {
        String hex=null;
        // A missing data field is reported as InvalidateResponseException and no decoding is
        // attempted.
        try{
             hex = jo.getString("data");
        }catch (JSONException e){
            e.printStackTrace();
            throw new InvalidateResponseException();
        }

        return Base64.decode(hex,Base64.DEFAULT);
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }

    /**
     * Reads two characters at a time, prefixes each pair with 0X and parses it with
     * Integer.decode. For example, "0aff" has length 4 and gives a 2-byte array holding 10, then
     * 255, which byteValue stores as -1. Null input, input that is empty after trimming,
     * odd-length input, and any pair that is not valid hex all return null.
     */
    public static byte[] hex2byte(final String hex) {

        final int len;
        final byte[] bytes;
        final int LEN_MIN = 0;
        final int LEN_ODD_MOD = 2;
        final int UNIT_MOVE = 2;
        final String UNIT_PRE = "0X";
        final int PRE_LEN = 2;
        final int BYTE_DIV = 2;
        if (hex == null) return null;

        String reg_hex = hex.trim();
        len = reg_hex.length();

        if (len == LEN_MIN || len % LEN_ODD_MOD == 1) return null;

        bytes = new byte[len / BYTE_DIV];

        try {
            for (int i = 0; i < reg_hex.length(); i += UNIT_MOVE) {
                bytes[i / BYTE_DIV] = Integer.decode(UNIT_PRE + reg_hex.substring(i, i + PRE_LEN)).byteValue();
            }
        } catch (Exception e) {
            return null;
        }
        return bytes;

    }
}
