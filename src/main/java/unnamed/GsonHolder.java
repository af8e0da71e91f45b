/*
 * Holds one shared Gson instance created when the class first loads.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * @description: Gson工具类
 */
public abstract class GsonHolder {
    public static final Gson gson = new Gson();

}
