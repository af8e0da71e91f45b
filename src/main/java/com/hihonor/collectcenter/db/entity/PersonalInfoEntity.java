/*
 * Subclasses ContactBase, adding no fields or behavior of its own.
 */
package com.hihonor.collectcenter.db.entity;

import unnamed.ContactBase;

public class PersonalInfoEntity extends ContactBase {
}
