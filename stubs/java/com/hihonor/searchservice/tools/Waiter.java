// Stand-in for the on-device search service SDK's Waiter.
package com.hihonor.searchservice.tools;

public class Waiter {
}
