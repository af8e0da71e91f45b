/*
 * Orders ServiceBean objects by ascending getSortType value, using Integer.compare so extreme
 * values cannot overflow.
 */
package com.hihonor.collectcenter.magicservice;

import com.hihonor.collectcenter.magicservice.bean.ServiceBean;

import java.util.Comparator;

public class ServiceComparator implements Comparator<ServiceBean> {
    @Override
    public int compare(ServiceBean serviceBean, ServiceBean serviceBean2) {
        return Integer.compare(serviceBean.getSortType(), serviceBean2.getSortType());
    }
}
