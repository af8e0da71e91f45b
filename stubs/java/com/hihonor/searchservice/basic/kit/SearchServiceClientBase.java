// Stand-in for the on-device search service SDK's SearchServiceClientBase.
package com.hihonor.searchservice.basic.kit;

public class SearchServiceClientBase {
}
