// Stand-in for the on-device search service SDK's AndroidFile.
package com.hihonor.searchservice.transport;

public class AndroidFile {
}
