// Stand-in for the secure-component SDK's NativeLib.
package com.hihonor.secure.android.common.toolv2;

public class NativeLib {
}
