/*
 * Empty package-private class whose only member is a public no-argument constructor.
 */
package com.hihonor.internal.appmcp;

class AppMcpManagerCompat$1 {
    public AppMcpManagerCompat$1() {
    }
}
