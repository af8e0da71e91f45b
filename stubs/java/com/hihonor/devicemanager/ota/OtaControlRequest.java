// Stand-in for the device manager service SDK's OtaControlRequest.
package com.hihonor.devicemanager.ota;

public class OtaControlRequest {
}
