// Stand-in for the intelligent cloud access SDK's AccessChallengeResp.
package com.hihonor.intellianalytics.unifiedaccess.auth.data;

public class AccessChallengeResp {
}
