// Stand-in for the intelligent cloud access SDK's IntelligentAccessResponse.
package com.hihonor.intellianalytics.unifiedaccess.access;

public class IntelligentAccessResponse {
}
