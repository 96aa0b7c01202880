/*
 * Stores and reads lists as JSON arrays in one private preferences file. Writes serialize the
 * whole list with Gson. Reads parse the array and convert each element to the class passed in,
 * which is needed because the generic element type is erased at runtime.
 */
package cn.galnefen.redmeeting.callreminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 工具类：列表数据以 JSON 数组保存
 */
public class GalnefenSpUtil {

    private static final String SP_NAME = "galnefen_sp_data";

    /**
     * 保存列表数据，null 保存为空列表
     */
    public static <T> void setDataList(Context context, String key, List<T> dataList) {
        String json = new Gson().toJson(dataList == null ? new ArrayList<T>() : dataList);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate read sees the new list.
        getSp(context).edit().putString(key, json).apply();
    }

    /**
     * 读取列表数据，没有数据时返回空列表
     */
    public static <T> List<T> getDataList(Context context, String key, Class<T> cls) {
        List<T> dataList = new ArrayList<>();
        String json = getSp(context).getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return dataList;
        }
        Gson gson = new Gson();
        // A stored value that is not a JSON array throws here instead of giving an empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            dataList.add(gson.fromJson(element, cls));
        }
        return dataList;
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
