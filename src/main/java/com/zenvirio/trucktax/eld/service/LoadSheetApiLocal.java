/*
 * Declares LoadSheetApiLocal, which has no fields or methods.
 */
package com.zenvirio.trucktax.eld.service;

public class LoadSheetApiLocal {
}
