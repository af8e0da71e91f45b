/*
 * Empty interface with no methods, extended by IocrResultParser.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

public interface Icomp {
}
