// Stand-in for the intelligent cloud access SDK's AccessTokenAuthReqByPki.
package com.hihonor.intellianalytics.unifiedaccess.auth.data;

public class AccessTokenAuthReqByPki {
}
