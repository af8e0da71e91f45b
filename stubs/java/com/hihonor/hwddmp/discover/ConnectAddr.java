// Stand-in for the distributed device (hwddmp) SDK's ConnectAddr.
package com.hihonor.hwddmp.discover;

public class ConnectAddr {
}
