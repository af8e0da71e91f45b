// Stand-in for the on-device search service SDK's SupplierEx.
package com.hihonor.searchservice.common.util;

public interface SupplierEx<T> {
}
