// Written for the intelligent cloud access SDK's AbstractAccessService (its package had no first-commit file).
package com.hihonor.intellianalytics.unifiedaccess.access;

public abstract class AbstractAccessService extends com.hihonor.intellianalytics.unifiedaccess.base.AbstractAccessMethod {
}
