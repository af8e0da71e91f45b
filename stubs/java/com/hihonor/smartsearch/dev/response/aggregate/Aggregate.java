// Written for the on-device search SDK's Aggregate (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response.aggregate;

public class Aggregate {
}
