// Written for the on-device search SDK's QueryRequest (its package had no first-commit file).
package com.hihonor.searchservice.common.queryu;

public class QueryRequest {
}
