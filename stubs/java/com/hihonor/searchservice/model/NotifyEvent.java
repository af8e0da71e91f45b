// Stand-in for the on-device search service SDK's NotifyEvent.
package com.hihonor.searchservice.model;

public class NotifyEvent {
}
