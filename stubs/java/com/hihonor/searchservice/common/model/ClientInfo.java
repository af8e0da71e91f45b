// Stand-in for the on-device search service SDK's ClientInfo.
package com.hihonor.searchservice.common.model;

public class ClientInfo {
}
