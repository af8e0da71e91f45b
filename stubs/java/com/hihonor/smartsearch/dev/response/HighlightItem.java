// Written for the on-device search SDK's HighlightItem (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class HighlightItem {
}
