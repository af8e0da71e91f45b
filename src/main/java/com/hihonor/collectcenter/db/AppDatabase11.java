package com.hihonor.collectcenter.db;

import unnamed.y76;

/**
 * Declares no DAOs; its subclass supplies only open, clear and tracking setup.
 */
public abstract  class AppDatabase11 extends y76 {


}
