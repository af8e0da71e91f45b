/*
 * A plain holder with public mutable fields and no logic; hasInsertContact starts false.
 */
package com.hihonor.collectcenter.magicservice.bean;

public class AddContactInfoBean {
    public String contactName;
    public String labelAndContactName;
    public String labelAndPhoneNumber;
    public String phoneNumber;
    public boolean hasInsertContact = false;
}
