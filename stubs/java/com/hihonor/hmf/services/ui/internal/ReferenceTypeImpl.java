// Stand-in for the HMF service broker SDK's ReferenceTypeImpl.
package com.hihonor.hmf.services.ui.internal;

public class ReferenceTypeImpl {
}
