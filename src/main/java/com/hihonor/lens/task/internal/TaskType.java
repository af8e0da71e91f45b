/*
 * Integer codes that pick the pool for a task, plus the label used in thread names; only IO and
 * SINGLE have both a pool and a label.
 */
package com.hihonor.lens.task.internal;

/**
 * 线程池标签
 */
public class TaskType {
    private TaskType() {
    }

    /**
     * IO耗时
     */
    public static final int IO = 0;
    /**
     * 单个任务只能单个线程处理的
     */
    public static final int SINGLE = 1;
    /**
     * CPU密集型
     */
    static final int COMPUTATION = 2;

    /**
     * 依据类型返回挂载到该类型的任务的线程名称
     */
    public static String getName(int type) {
        String result = "";
        switch (type) {
            case TaskType.IO:
                result = "IO";
                break;
            case TaskType.SINGLE:
                result = "SINGLE";
                break;
            // COMPUTATION, like any unknown code, keeps the empty label, giving thread names such
            // as LensTask[]-1.
            case TaskType.COMPUTATION:
                break;
            default:
                break;
        }
        return result;
    }
}
