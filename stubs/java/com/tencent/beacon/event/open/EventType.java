// Stand-in for the Tencent Beacon analytics SDK's EventType (not served by Maven Central).
package com.tencent.beacon.event.open;

public enum EventType {
    NORMAL,
    REALTIME
}
