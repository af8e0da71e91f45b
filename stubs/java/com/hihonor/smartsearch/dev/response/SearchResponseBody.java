// Written for the on-device search SDK's SearchResponseBody (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class SearchResponseBody {
}
