/*
 * Enum of two export kinds, FILE and APPLITION, with no fields or behaviour.
 */
package com.hihonor.collectcenter.export;

public enum ExportType {
    // 文件
    FILE,

    // 系统应用
    APPLITION;
}
