// Stand-in for the HMF service broker SDK's ReferenceTypeImpl (outside code, no registry serves it): a registry key and
// the object it stands for, resolved lazily. Only the key travels in an intent: the object stays in this process.
package com.hihonor.hmf.services.ui.internal;

public class ReferenceTypeImpl {
    public Long key;
    public transient Object value;
}
