// Stand-in for the on-device search service SDK's RunnableEx.
package com.hihonor.searchservice.common.util;

public interface RunnableEx {
}
