// Written for the on-device search SDK's HitDoc (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class HitDoc {
}
