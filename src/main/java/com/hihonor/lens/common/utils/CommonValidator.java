package com.hihonor.lens.common.utils;

import com.hihonor.lens.common.log.LensLog;

import unnamed.CallbackRegistry3;

/**
 * 通用校验类
 */
public class CommonValidator {
    private CommonValidator() {
        // 默认构造函数
    }

    /**
     * 非空校验
     *
     * @param tag         日志打印标签
     * @param methodName  当前校验方法名
     * @param paramName   当前校验对象名
     * @param targetParam 当前需要校验的对象引用
     * @return 非空校验结果，true表示为空，false表示非空
     */
    public static boolean isParameterNull(String tag, String methodName, String paramName,
                                          Object targetParam) {
        // True means the value is null, so callers stop when this returns true.
        if (targetParam == null) {
            LensLog.warn(tag, CallbackRegistry3.concatFive("methodName: [", methodName, "], paramName: [", paramName,
                "] must be no-null"));
            return true;
        }
        return false;
    }

}
