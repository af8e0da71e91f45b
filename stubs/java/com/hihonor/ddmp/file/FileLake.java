// Stand-in for the distributed file lake (DDMP) SDK's FileLake.
package com.hihonor.ddmp.file;

public class FileLake {
}
