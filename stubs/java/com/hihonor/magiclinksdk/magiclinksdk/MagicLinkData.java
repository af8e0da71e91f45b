// Stand-in for the MagicLink SDK's MagicLinkData.
package com.hihonor.magiclinksdk.magiclinksdk;

public class MagicLinkData {
}
