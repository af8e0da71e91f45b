// Stand-in for the gray release SDK's ExtendConfig.
package com.hihonor.grayrelease.bean;

public class ExtendConfig {
}
