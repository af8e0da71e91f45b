// Stand-in for the gray release SDK's Address.
package com.hihonor.grayrelease.bean;

public class Address {
}
