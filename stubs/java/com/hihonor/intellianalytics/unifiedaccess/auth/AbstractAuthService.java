// Written for the intelligent cloud access SDK's AbstractAuthService (its package had no first-commit file).
package com.hihonor.intellianalytics.unifiedaccess.auth;

public abstract class AbstractAuthService extends com.hihonor.intellianalytics.unifiedaccess.base.AbstractAccessMethod {
}
