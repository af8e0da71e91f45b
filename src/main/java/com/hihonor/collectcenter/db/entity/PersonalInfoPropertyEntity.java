package com.hihonor.collectcenter.db.entity;

import unnamed.PersonalInfoPropertyRow;

/**
 * 联系人属性信息表
 */
public class PersonalInfoPropertyEntity extends PersonalInfoPropertyRow {
    /**
     * 创建一个PersonalInfoPropertyEntity对象
     */
    public PersonalInfoPropertyEntity() {
    }
}
