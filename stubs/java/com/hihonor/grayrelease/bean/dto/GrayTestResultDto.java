// Stand-in for the gray release SDK's GrayTestResultDto.
package com.hihonor.grayrelease.bean.dto;

public class GrayTestResultDto {
}
