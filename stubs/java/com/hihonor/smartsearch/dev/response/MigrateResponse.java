// Written for the on-device search SDK's MigrateResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class MigrateResponse {

    public static class Builder {
    }
}
