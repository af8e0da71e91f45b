// Stand-in for the intelligent cloud access SDK's IntelliAccessInnerRsp.
package com.hihonor.intellianalytics.unifiedaccess.access;

public class IntelliAccessInnerRsp {
}
