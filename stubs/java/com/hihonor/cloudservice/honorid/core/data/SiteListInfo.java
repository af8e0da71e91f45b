// Stand-in for the HONOR ID cloud account SDK's SiteListInfo.
package com.hihonor.cloudservice.honorid.core.data;

public class SiteListInfo {
}
