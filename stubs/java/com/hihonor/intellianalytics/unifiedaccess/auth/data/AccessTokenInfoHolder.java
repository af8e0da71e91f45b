// Stand-in for the intelligent cloud access SDK's AccessTokenInfoHolder.
package com.hihonor.intellianalytics.unifiedaccess.auth.data;

public class AccessTokenInfoHolder {
}
