// Stand-in for the HONOR ID cloud account SDK's SiteDefaultInfo.
package com.hihonor.cloudservice.honorid.core.data;

public class SiteDefaultInfo {
}
