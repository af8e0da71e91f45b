// Stand-in for the intelligent cloud access SDK's AccessTokenAuthResp.
package com.hihonor.intellianalytics.unifiedaccess.auth.data;

public class AccessTokenAuthResp {
}
