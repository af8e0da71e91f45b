package com.hihonor.collectcenter.db;

import unnamed.y76;

/**
 * Declares no DAOs and adds nothing to its base class.
 */
public abstract  class AppDatabase14 extends y76 {


}
