// Stand-in for the intelligent cloud access SDK's CertChainStore.
package com.hihonor.intellianalytics.utils.encrypt;

public class CertChainStore {
}
