// Stand-in for the on-device search service SDK's IIndexChangeListener.
package com.hihonor.searchservice.basic.kit.listener;

public interface IIndexChangeListener {
}
