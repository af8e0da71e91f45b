// Stand-in for the on-device search service SDK's SwitchType.
package com.hihonor.searchservice.common.model;

public class SwitchType {
}
