// Stand-in for the on-device search service SDK's SharedMemoryTool.
package com.hihonor.searchservice.tools;

public class SharedMemoryTool {
}
