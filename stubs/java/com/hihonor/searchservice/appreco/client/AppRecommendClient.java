// Stand-in for the on-device search service SDK's AppRecommendClient.
package com.hihonor.searchservice.appreco.client;

public class AppRecommendClient {
}
