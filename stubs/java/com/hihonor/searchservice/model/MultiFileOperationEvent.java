// Stand-in for the on-device search service SDK's MultiFileOperationEvent.
package com.hihonor.searchservice.model;

public class MultiFileOperationEvent {
}
