// Stand-in for the intelligent cloud access SDK's AccessUrlManager.
package com.hihonor.intellianalytics.unifiedaccess.url;

public class AccessUrlManager {
}
