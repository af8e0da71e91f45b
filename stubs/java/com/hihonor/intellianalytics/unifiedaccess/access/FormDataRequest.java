// Stand-in for the intelligent cloud access SDK's FormDataRequest.
package com.hihonor.intellianalytics.unifiedaccess.access;

public class FormDataRequest {
}
