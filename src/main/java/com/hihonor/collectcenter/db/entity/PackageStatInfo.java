/*
 * Pairs a source package name with its row count and compares such pairs by both values.
 */
package com.hihonor.collectcenter.db.entity;

import java.util.Objects;

/**
 * 按来源来统计box表数据辅助类
 */
public class PackageStatInfo {
    /**
     * 按来源来统计box表数据
     */
    public static final String SELECT_PACKAGE_COUNT = "SELECT from_pkg, COUNT(*) AS count";
    /**
     * 数据条数
     */
    public int count;
    /**
     * 来源包名
     */
    public String packageName;

    /**
     * Two instances are equal when their counts match and their package names are either both null
     * or equal strings.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (!(obj instanceof PackageStatInfo)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        PackageStatInfo packageStatInfo = (PackageStatInfo) obj;
        String otherPackageName = packageStatInfo.packageName;
        if (otherPackageName == null) {
            if (this.packageName == null && packageStatInfo.count == this.count) {
                isEqual = true;
            }
            return isEqual;
        }
        if (otherPackageName.equals(this.packageName) && packageStatInfo.count == this.count) {
            isEqual = true;
        }
        return isEqual;
    }

    /**
     * Objects.hash over packageName and the boxed count, the same two values equals checks, so
     * equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.packageName, Integer.valueOf(this.count)});
    }
}
