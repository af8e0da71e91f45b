// Stand-in for the on-device search service SDK's ConsumerEx.
package com.hihonor.searchservice.common.util;

public interface ConsumerEx<T> {
}
