/*
 * An empty public class in this package, declaring no fields or methods.
 */
package com.zenvirio.eld.cacheAnalyzer;

public class IoSIXData_$$ExternalSynthetic0 {
}
