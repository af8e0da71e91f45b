// Stand-in for the on-device search service SDK's OnRecommendCallBack.
package com.hihonor.searchservice.appreco.client;

public interface OnRecommendCallBack {
}
