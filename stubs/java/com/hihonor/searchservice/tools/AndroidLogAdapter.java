// Stand-in for the on-device search service SDK's AndroidLogAdapter.
package com.hihonor.searchservice.tools;

public class AndroidLogAdapter {
}
