// Stand-in for the HMF service broker SDK's ReferenceTypeImpl (outside code, no registry serves it): a registry key and
// the object it stands for, resolved lazily.
package com.hihonor.hmf.services.ui.internal;

public class ReferenceTypeImpl {
    public Long key;
    public Object value;
}
