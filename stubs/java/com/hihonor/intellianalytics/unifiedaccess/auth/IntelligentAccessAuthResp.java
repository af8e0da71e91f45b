// Stand-in for the intelligent cloud access SDK's IntelligentAccessAuthResp.
package com.hihonor.intellianalytics.unifiedaccess.auth;

public class IntelligentAccessAuthResp {
}
