// Stand-in for the HMF service broker SDK's GetServiceRequest.
package com.hihonor.hmf.orb.aidl.impl;

public class GetServiceRequest {
}
